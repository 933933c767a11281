/*
 * Declares the builders of the server addresses the app requests: category and article indexes by
 * version or date, images, movie, theater, TV, comment and lottery endpoints, announcements and
 * the app version. The theater, movie, TV, thread and comment-for-thread builders take a token and
 * an api number, and getAuthenticateUrl takes a device id with the api number.
 */
package com.calsanex.rss.provider;

import java.util.Calendar;
import java.util.Date;

/**
 * The server addresses the app requests; ServerUrls builds them.
 */
public interface UrlProvider {
	String getCategoryUrl(int paperKey);
	String getArticleUrlByCategory(int categoryKey);
	String getArticleUrlByVersion(int categoryKey, int fromVersion, int toVersion);
	/**
	 * The date comes as an already formatted string, whereas getCommentForThreadUrl and
	 * getAnnouncementUrl take a Date.
	 */
	String getArticleUrlByDate(int categoryKey, String date);
	String getArticleImageUrl(String ndkey);
	String getAuthenticateUrl(String deviceId, int api);
	String getTheaterForCityUrl(String token, int api, int cityid);
	String getTheaterPlayMovieUrl(String token, int api, int cityid, String serverValue);
	String getMovieForTheaterUrl(String token, int api, String serverValue);
	String getScheduleForMovieUrl(String token, int api, String theaterServerValue, String movieServerValue);
	String getCommentForThreadUrl(String token, int api, String threadid, String action, Date date);
	String getTodayLotteryUrl(Calendar cal);
	String getAnnouncementUrl(Date afterDate);
	String getPaperUrl();
	String getCategoryIndexUrl();
	String getArticleIndexUrl(int categoryKey, int fromVersion, int toVersion);
	String getArticleIndexByDateUrl(int categoryKey, String date);
	String getPaperHotNewsUrl(String nkey);
	String getMovieCityUrl(String token, int api);
	String getMovieForCityUrl(String token, int api, int cityid);
	String getCategoryIndexVersionUrl();
	String getCategoryVersionUrl(int paperKey);
	String getHotNewsImageUrl(String imageKey);
	String getThreadUrl(String token, int api);
	String getTvChannelUrl(String token, int api);
	String getTvScheduleUrl(String token, int api, int channelId);
	String getModifyCommentUrl();
	String getArticleIndexUrlByCategory(int categoryKey);
	String getAppVersionUrl();
}
