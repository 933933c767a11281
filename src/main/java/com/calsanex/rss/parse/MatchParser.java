package com.calsanex.rss.parse;

import com.calsanex.rss.model.FeedInfo;
import com.calsanex.rss.e.store.XmlStore;

import org.w3c.dom.Element;

public class MatchParser implements ElementParser{

	@Override
	public Object parse(Element element) {
		FeedInfo info = null;
		try{
			info = new FeedInfo();
			info.setPath(XmlStore.getElementText(element, "AwayTeam").trim());
			info.setImageTitle(XmlStore.getElementText(element, "AwayTeamLogoUrl").trim());
			info.setOwner(XmlStore.getElementText(element, "AwayTeamName").trim());
			info.setDescription(XmlStore.getElementText(element, "CompetitionID").trim());
			info.setImageLink(XmlStore.getElementText(element, "CompetitionName").trim());
			info.setImageDescription(XmlStore.getElementText(element, "CompetitionLogoUrl").trim());
			info.setCategory(XmlStore.getElementText(element, "FullMatchVideoUrl").trim());
			info.setPublisher(XmlStore.getElementText(element, "HighLightVideoUrl").trim());
			info.setUrl(XmlStore.getElementText(element, "HomeTeam").trim());
			info.setImageUrl(XmlStore.getElementText(element, "HomeTeamLogoUrl").trim());
			info.setLicense(XmlStore.getElementText(element, "HomeTeamName").trim());
			// The match date is stored as raw text, so no date format is checked here.
			info.setLanguage(XmlStore.getElementText(element, "MatchDate").trim());
			info.setName(XmlStore.getElementText(element, "MatchID").trim());
			info.setAuthor(XmlStore.getElementText(element, "MatchRel").trim());
			info.setHeadline(XmlStore.getElementText(element, "Round").trim());
			// The score is kept as text, so forms like "2 - 1" pass through unchanged.
			info.setCopyright(XmlStore.getElementText(element, "Score").trim());
			info.setSubtitle(XmlStore.getElementText(element, "ThumbUrl").trim());
		}catch(Exception e){
			System.out.println(e.getMessage());
			info = null;
		}
		return info;
	}

}
