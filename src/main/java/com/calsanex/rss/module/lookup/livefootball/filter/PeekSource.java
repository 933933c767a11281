/*
 * Regex clip step that looks for the first match of a configured pattern in the incoming text.
 * readFrom must succeed before applyTo is called, because applyTo compiles the pattern field that
 * readFrom sets.
 */
package com.calsanex.rss.module.lookup.livefootball.filter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import com.calsanex.rss.e.store.XmlStore;

public class PeekSource extends ClipSource {
	private String pattern;
	private boolean optimizeParent;
	private boolean returnResult;
	
	@Override
	public String applyTo(String source, List savedResult) {
		String result = source;
		// The pattern is compiled on every call; if nothing matches, the input is returned
		// unchanged and nothing is recorded.
		Pattern regexPat = Pattern.compile(pattern);
		Matcher match = regexPat.matcher(source);
		if(match.find()){
			String matchstr = source.substring(match.start(),match.end());
			if(returnResult){
				savedResult.add(matchstr);
			}
			// With optimizeParent true, the next step sees only the matched text; e.g. pattern \d+
			// on "ab12cd" passes on "12".
			if(optimizeParent){
				result = matchstr;
			}
		}
		return result;
	}

	@Override
	public boolean readFrom(Element xmlNode) {
		try {
			// Boolean.parseBoolean gives true only for "true" in any letter case, so other text
			// turns the flag off. Any exception while reading is caught and reported as false.
			pattern = XmlStore.getElementText(xmlNode, "Pattern").trim();
			optimizeParent = Boolean.parseBoolean(XmlStore.getElementText(xmlNode, "IsOptimizeParent").trim());
			returnResult = Boolean.parseBoolean(XmlStore.getElementText(xmlNode, "IsReturnResult").trim());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
