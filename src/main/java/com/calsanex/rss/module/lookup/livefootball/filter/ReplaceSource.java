/*
 * Literal search-and-replace clip step whose output can be recorded in the shared result list,
 * passed on to the next step, or both.
 */
package com.calsanex.rss.module.lookup.livefootball.filter;

import java.util.List;

import org.w3c.dom.Element;

import com.calsanex.rss.e.store.XmlStore;

public class ReplaceSource extends ClipSource {
	private String oldString;
	private String newString;
	private boolean optimizeParent;
	private boolean returnResult;
	
	@Override
	public String applyTo(String source, List savedResult) {
		// String.replace swaps every literal occurrence with no regex; e.g. old "a", new "b" on
		// "aXa" gives "bXb".
		String result = source.replace(oldString, newString);
		if(returnResult){
			savedResult.add(result);
		}
		// Without optimizeParent the replaced text is only recorded, and the next step receives
		// the original source.
		if(optimizeParent){
			return result;
		}
		return source;
	}

	@Override
	public boolean readFrom(Element xmlNode) {
		try {
			// Both strings are trimmed, so leading or trailing spaces in OldString or NewString
			// are never matched or inserted.
			oldString = XmlStore.getElementText(xmlNode, "OldString").trim();
			newString = XmlStore.getElementText(xmlNode, "NewString").trim();
			optimizeParent = Boolean.parseBoolean(XmlStore.getElementText(xmlNode, "IsOptimizeParent").trim());
			returnResult = Boolean.parseBoolean(XmlStore.getElementText(xmlNode, "IsReturnResult").trim());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
