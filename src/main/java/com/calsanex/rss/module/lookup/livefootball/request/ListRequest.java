/*
 * Background task that chooses one of several highlight or match list endpoints from its flags and
 * ids, downloads the list, and parses each Item element with MatchParser. The setters must be
 * called before the task runs, because fetch reads the fields only while building the URL.
 */
package com.calsanex.rss.module.lookup.livefootball.request;

import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.parse.MatchParser;
import com.calsanex.rss.e.store.XmlStore;

import java.io.ByteArrayInputStream;

public class ListRequest extends CallbackTask {

	private String matchRel;
	private boolean popularTeam;
	private boolean popularCompetition;
	private boolean last24h;
	private String teamId;
	private String competitionId;
	
	/**
	 * All three flags start false, so by default the all-latest highlights endpoint is used.
	 */
	public ListRequest() {
		popularTeam = false;
		popularCompetition = false;
		last24h = false;
	}

	protected OperationResult fetch(Void... params) {
		String url = "http://feeds.example/LiveFootball/GetAllLatestHighLights.ashx";
		// Only the first true flag counts, checked in the order popularTeam, popularCompetition,
		// last24h.
		if (popularTeam)
			url = "http://feeds.example/LiveFootball/GetLatestHighLightsPopularTeam.ashx";
		else if (popularCompetition)
			url = "http://feeds.example/LiveFootball/GetLatestHighLightsPopularCompetition.ashx";
		else if(last24h)
			url = "http://feeds.example/LiveFootball/Request24hClip.ashx";

		// matchRel is appended as a query to the endpoint already chosen. A teamId or
		// competitionId instead replaces the whole URL and discards any flag choice; e.g.
		// popularTeam with teamId "7" requests RequestMatchForTeam.ashx?TeamID=7. Values are
		// appended without URL encoding.
		if (matchRel != null)
			url += "?MatchRel=" + matchRel;
		else if (teamId != null)
			url = "http://feeds.example/LiveFootball/RequestMatchForTeam.ashx?TeamID=" + teamId;
		else if (competitionId != null)
			url = "http://feeds.example/LiveFootball/RequestMatchForCompetition.ashx?CompetitionID="
					+ competitionId;

		final OperationResult operationResult = new OperationResult();
		operationResult.setStatus(ResultStatus.Disconnected);

		try {
			final byte[] xmlData = ArticleFiles.download(url);
			// A null response, or one of 100 bytes or fewer, is not parsed and the status stays
			// Disconnected. Exceptions are swallowed with the same result and nothing is printed.
			if ((xmlData != null) && (100 < xmlData.length)) {
				operationResult.setItems(XmlStore.parseAllItems("Item",
						new MatchParser(), new ByteArrayInputStream(xmlData)));
				operationResult.setStatus(ResultStatus.Success);
			}
		} catch (final Exception exception) {
		}

		return operationResult;
	}

	public String getMatchRel() {
		return matchRel;
	}

	public void setMatchRel(String matchRel) {
		this.matchRel = matchRel;
	}

	public void setPopularTeam(boolean popularTeam) {
		this.popularTeam = popularTeam;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setPopularCompetition(boolean popularCompetition) {
		this.popularCompetition = popularCompetition;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public void setLast24h(boolean last24h) {
		this.last24h = last24h;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetch((Void[]) params);
	}

}
