/*
 * Carries an operation's outcome: a ResultStatus, an int code, an optional payload and an item
 * list. The static checks test success and the presence of data in one call that also accepts a
 * null result.
 */
package com.calsanex.rss.model;

import java.util.ArrayList;
import java.util.List;

public class OperationResult {

	public static boolean isSucceededWithItems(OperationResult result) {
		return result != null && result.getStatus() == ResultStatus.Success && result.getItems() != null;
	}
	public static boolean isSucceededWithPayload(OperationResult result) {
		return result != null && result.getStatus() == ResultStatus.Success && result.getPayload() != null;
	}
	
	private ResultStatus status; private int code; 
	private Object payload; private List items = new ArrayList();
	
	public ResultStatus getStatus() {
		return status;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setStatus(ResultStatus status) {
		this.status = status;
	}
	public void setPayload(Object payload) {
		this.payload = payload;
	}
	/**
	 * A null argument is ignored and the current list, initially an empty ArrayList, is kept, so
	 * getItems does not return null and isSucceededWithItems is true for a successful result with
	 * zero items.
	 */
	public void setItems(List items) {
		if (items != null)
			this.items = items;
	}
	public int getCode() {
		return code;
	}
	public List getItems() {
		return items;
	}
	public Object getPayload() {
		return payload;
	}
	
}
