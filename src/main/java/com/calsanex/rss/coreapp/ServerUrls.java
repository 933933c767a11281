/*
 * Builds request URLs for a single news backend host, one method per endpoint, by formatting
 * parameters into fixed paths. Formatting uses Locale.US so numbers come out as ASCII digits.
 * Tokens and device IDs go through encodeParam; other string parameters, such as dates, server
 * values, keys and actions, are inserted as given. Dates are written as ddMMyyyy, and announcement
 * dates as ddMMyyyyHHmmss.
 */
package com.calsanex.rss.coreapp;

import com.calsanex.rss.provider.UrlProvider;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class ServerUrls implements UrlProvider {

	/**
	 * URL-encodes as UTF-8, so "a b&c" becomes "a+b%26c". Any exception is swallowed and the input
	 * is returned unchanged.
	 */
	private static String encodeParam(String param) {
		try {
			param = URLEncoder.encode(param, "utf-8");
		}
		catch (Exception e) { }

		return param;
	}
	
	public String getCategoryUrl(int paperKey) {
		// GetListCategory is sent with an empty value; key 12 gives
		// ...PaperID=12&GetListCategory=.
		return String.format(Locale.US, "http://news-backend.example/RequestCategory.ashx?PaperID=%d&GetListCategory=", paperKey);
	}
	public String getArticleUrlByCategory(int categoryKey) {
		return String.format(Locale.US, "http://news-backend.example/RequestArticle.ashx?CategoryID=%d", categoryKey);
	}
	public String getArticleUrlByVersion(int categoryKey, int fromVersion, int toVersion) {
		// Both version bounds are passed through as given; their order is not checked.
		return String.format(Locale.US, "http://news-backend.example/RequestArticle.ashx?CategoryID=%d&FromVersion=%d&ToVersion=%d", categoryKey, fromVersion, toVersion);
	}
	public String getArticleUrlByDate(int categoryKey, String date) {
		// date is inserted unencoded, so it must already be in the form the endpoint expects.
		return String.format(Locale.US, "http://news-backend.example/RequestArticle.ashx?CategoryID=%d&PubDate=%s", categoryKey, date);
	}
	public String getArticleImageUrl(String ndkey) {
		return String.format(Locale.US, "http://news-backend.example/RequestArticleImage.ashx?Key=%s", ndkey);
	}
	
	public String getAuthenticateUrl(String deviceId, int api) {
		// deviceId is encoded, so a value containing spaces or & stays a single parameter.
		return "http://news-backend.example/AuthenticDevice.ashx"+ String.format(Locale.US, "?DeviceID=%s&API=%d", encodeParam(deviceId), api);
	}
	
	public String getTheaterForCityUrl(String token, int api, int cityid) {
		return "http://news-backend.example/RequestTheaterForCity.ashx" + String.format(Locale.US, "?Token=%s&API=%d&CityID=%d",encodeParam(token), api, cityid);
	}
	
	public String getTheaterPlayMovieUrl(String token, int api, int cityid, String serverValue) {
		// Only the token is encoded; serverValue is inserted raw.
		return "http://news-backend.example/RequestTheaterPlayMovie.ashx"+ String.format(Locale.US, "?Token=%s&API=%d&CityID=%d&ServerValue=%s",encodeParam(token), api, cityid, serverValue);
	}
	public String getMovieForTheaterUrl(String token, int api, String serverValue) {
		return "http://news-backend.example/RequestMovieForTheater.ashx"+ String.format(Locale.US, "?Token=%s&API=%d&ServerValue=%s",encodeParam(token), api, serverValue);
	}
	public String getScheduleForMovieUrl(String token, int api, String theaterServerValue, String movieServerValue) {
		return "http://news-backend.example/RequestScheduleForMovie.ashx"+ String.format(Locale.US, "?Token=%s&API=%d&TheaterServerValue=%s&MovieServerValue=%s", encodeParam(token), api, theaterServerValue, movieServerValue);
	}
	/**
	 * threadid is inserted raw. action and date are appended only when non-null.
	 */
	public String getCommentForThreadUrl(String token, int api, String threadid, String action, Date date) {
		String url = "http://news-backend.example/RequestCommentForThread.ashx"+ String.format(Locale.US, "?Token=%s&API=%d&ThreadID=%s",encodeParam(token), api, threadid);
		if(action!=null) url+="&Action="+action;
		if(date!=null)
		{
			// Formats day, month and four-digit year, zero-padded to eight digits.
			SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy",Locale.US);
			url += "&FromDate=" + dateFormat.format(date);
		}
		return url;
	}
	public String getTodayLotteryUrl(Calendar cal){
		// Only the date part of the calendar's time is sent, and SimpleDateFormat uses the default
		// time zone, not the calendar's zone.
		return String.format(Locale.US, "http://news-backend.example/RequestTodayLottery.ashx?LotteryDate=%s", new SimpleDateFormat("ddMMyyyy",Locale.US).format(cal.getTime()));
	}
	
	public String getAnnouncementUrl(Date afterDate) {
		// Null leaves the PubDate filter off; otherwise the date is sent down to the second as
		// ddMMyyyyHHmmss.
		if(afterDate==null)
			return "http://news-backend.example/RequestAnouncementv2.ashx";
		else return "http://news-backend.example/RequestAnouncementv2.ashx?PubDate="+
						new SimpleDateFormat("ddMMyyyyHHmmss",Locale.US).format(afterDate);
		
	}
	public String getPaperUrl() {
		return "http://news-backend.example/RequestPaperv2.ashx";
	}

	public String getCategoryIndexUrl() {
		return "http://news-backend.example/RequestCategoryIndex.ashx";
	}

	public String getArticleIndexUrl(int categoryKey, int fromVersion, int toVersion) {
		return String.format(Locale.US, "http://news-backend.example/RequestArticleIndex.ashx?CategoryID=%d&FromVersion=%d&ToVersion=%d", categoryKey, fromVersion, toVersion);
	}
	public String getArticleIndexByDateUrl(int categoryKey, String date) {
		return String.format(Locale.US, "http://news-backend.example/RequestArticleIndex.ashx?CategoryID=%d&PubDate=%s", categoryKey, date);
	}
	public String getPaperHotNewsUrl(String nkey) {
		// nkey is appended by concatenation without encoding.
		return "http://news-backend.example/RequestPaperHotNews.ashx?PaperID="+nkey;
	}
	
	public String getMovieCityUrl(String token, int api){
		return "http://news-backend.example/RequestMovieCity.ashx"+ String.format(Locale.US, "?Token=%s&API=%d",encodeParam(token), api);
	}
	public String getMovieForCityUrl(String token, int api, int cityid){
		return "http://news-backend.example/RequestMovieForCity.ashx"+ String.format(Locale.US, "?Token=%s&API=%d&CityID=%d",encodeParam(token), api, cityid);
	}
	public String getCategoryIndexVersionUrl() {
		// GetVersion is sent with an empty value, as in getCategoryVersionUrl.
		return "http://news-backend.example/RequestCategoryIndex.ashx?GetVersion=";
	}
	public String getCategoryVersionUrl(int paperKey){
		return String.format(Locale.US,"http://news-backend.example/RequestCategory.ashx?PaperID=%d&GetVersion=", paperKey);
	}
	public String getHotNewsImageUrl(String imageKey) {
		// imageKey is appended without encoding.
		return "http://news-backend.example/RequestHotNewsImage.ashx?ArticleIdentifier="+imageKey;
	}
	public String getThreadUrl(String token,int api) {
		return "http://news-backend.example/RequestThread.ashx"+ String.format(Locale.US, "?Token=%s&API=%d",encodeParam(token), api);
	}
	public String getTvChannelUrl(String token,int api) {
		return "http://news-backend.example/RequestTVChannel.ashx"+ String.format(Locale.US, "?Token=%s&API=%d",encodeParam(token), api);
	}
	public String getTvScheduleUrl(String token,int api,int channelId) {
		return "http://news-backend.example/RequestTVScheduleForChannel.ashx"+ String.format(Locale.US, "?Token=%s&API=%d&TVChannelID=%d",encodeParam(token), api,channelId);
	}
	public String getModifyCommentUrl() {
		return "http://news-backend.example/RequestModifyComment.ashx";
	}
	
	public String getArticleIndexUrlByCategory( int categoryKey) {
		// Uses the same endpoint as getArticleIndexUrl, but without version bounds.
		return String.format(Locale.US, "http://news-backend.example/RequestArticleIndex.ashx?CategoryID=%d", categoryKey);
	}

	@Override
	public String getAppVersionUrl() {
		return "http://news-backend.example/RequestServerAppVersion.ashx";
	}
}
