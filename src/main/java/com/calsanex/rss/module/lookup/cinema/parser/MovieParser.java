/*
 * Builds a MovieInfo from one XML item by copying thirteen child element texts, each trimmed, into
 * its setters. Any exception along the way discards the partly filled object and returns null, so
 * a caller gets either every field set or nothing.
 */
package com.calsanex.rss.module.lookup.cinema.parser;

import com.calsanex.rss.parse.ElementParser;
import com.calsanex.rss.e.store.XmlStore;
import com.calsanex.rss.module.lookup.cinema.model.MovieInfo;

import org.w3c.dom.Element;

public class MovieParser implements ElementParser {
	
	@Override
	public Object parse(Element item) {
		MovieInfo m;
		try {
			m = new MovieInfo();
			
			m.setCast(XmlStore.getElementText(item, "Actor").trim());			
			m.setGenre(XmlStore.getElementText(item, "Category").trim());
			m.setPlot(XmlStore.getElementText(item, "Description").trim());
			m.setDirector(XmlStore.getElementText(item, "Director").trim());
			m.setName(XmlStore.getElementText(item, "MovieName").trim());						
			// The only numeric field: " 7 " trims and parses to 7, while "7a" throws
			// NumberFormatException, which the catch below turns into a null movie.
			m.setNumberOfImage(Integer.parseInt(XmlStore.getElementText(item, "NumberOfImage").trim()));			
			m.setPoster(XmlStore.getElementText(item, "PosterUrl").trim());
			m.setProducer(XmlStore.getElementText(item, "Production").trim());
			m.setServerValue(XmlStore.getElementText(item, "ServerValue").trim());
			m.setTrailer480Url(XmlStore.getElementText(item, "Trailer480Url").trim());
			m.setTrailer720Url(XmlStore.getElementText(item, "Trailer720Url").trim());
			m.setTrailerThumb(XmlStore.getElementText(item, "TrailerThumb").trim());
			m.setUuid(XmlStore.getElementText(item, "UUID").trim());
		} catch (Exception e) {
			System.out.println(e.getMessage());
			m = null;
		}
		
		return m;
	}
}
