/*
 * Builds a ThreadEntry from one thread element, copying element texts into fields with other
 * names. ThreadID goes into content, which CommentListAdapter and ThreadActivity.getThreadUuid use
 * as the thread's id. NumberOfComment goes into level, IsOpen into pinned and ExpiredDate into
 * updateTime, which ThreadListAdapter turns into counts and status.
 */
package com.calsanex.rss.module.setting.thread.parser;

import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.setting.thread.model.ThreadEntry;
import com.calsanex.rss.parse.ElementParser;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Element;

public class ThreadParser implements ElementParser {

	@Override
	public Object parse(Element node) {
		try {

			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",
					Locale.getDefault());
			ThreadEntry item = new ThreadEntry();
			item.setDate(df.parse(XmlStore.getElementText(node, "DateCreated")
					.trim()));
			item.setTitle(XmlStore.getElementText(node, "Email"));
			item.setUpdateTime(df.parse(XmlStore.getElementText(node,
					"ExpiredDate").trim()));
			// NumberOfComment must be a plain integer; blank or non-numeric text throws
			// NumberFormatException and the entry is lost.
			item.setLevel(Integer.parseInt(XmlStore.getElementText(node,
					"NumberOfComment")));
			// Boolean.parseBoolean gives true only for "true" in any letter case, so any other
			// IsOpen text, such as "1", marks the thread closed.
			item.setPinned(Boolean.parseBoolean(XmlStore.getElementText(node,
					"IsOpen")));
			item.setAuthor(XmlStore.getElementText(node, "PhoneNumber"));
			item.setSummary(XmlStore.getElementText(node, "ThreadContent"));
			item.setContent(XmlStore.getElementText(node, "ThreadID"));
			item.setLink(XmlStore.getElementText(node, "ThreadTitle"));
			item.setCategory(XmlStore.getElementText(node, "UserCreate"));

			return item;
		} catch (Exception ex) {
			// On any failure the stack trace is printed and null is returned in place of the
			// entry.
			ex.printStackTrace();
			return null;
		}
	}

}
