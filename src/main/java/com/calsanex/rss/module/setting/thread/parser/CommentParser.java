/*
 * Turns one comment element into a ThreadDetail by copying child element texts into fields with
 * other names: Comment into threadId, Email into title, PhoneNumber into summary, Title into
 * imageUrl, UserName into author and UUID into link.
 */
package com.calsanex.rss.module.setting.thread.parser;

import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.setting.thread.model.ThreadDetail;
import com.calsanex.rss.parse.ElementParser;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Element;

public class CommentParser implements ElementParser {

	@Override
	public Object parse(Element node) {
		try {

			// A new formatter on each call means no SimpleDateFormat, which is not thread-safe, is
			// shared between calls.
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",
					Locale.getDefault());
			ThreadDetail item = new ThreadDetail();
			item.setThreadId(XmlStore.getElementText(node, "Comment"));
			item.setPostTime(df.parse(XmlStore.getElementText(node,
					"DateCreated").trim()));
			item.setTitle(XmlStore.getElementText(node, "Email"));
			item.setSummary(XmlStore.getElementText(node, "PhoneNumber"));
			item.setImageUrl(XmlStore.getElementText(node, "Title"));
			item.setAuthor(XmlStore.getElementText(node, "UserName"));
			item.setLink(XmlStore.getElementText(node, "UUID"));
			return item;
		} catch (Exception ex) {

			// Any exception drops the whole comment, for example DateCreated text that doesn't
			// match the pattern; only the message is printed and null is returned.
			System.out.println(ex.getMessage());
			return null;
		}
	}

}
