/*
 * Background task that posts one comment as a UTF-8 form to the modify-comment URL. It reports
 * Success only when the server's whole reply, upper-cased, is S_OK. The constructor captures every
 * form value. doInBackground ignores its arguments and runs postThread, which builds the form,
 * sends it with a fresh HttpClient, reads the body into memory and shuts the client down.
 */
package com.calsanex.rss.module.setting.thread.task;

import android.annotation.SuppressLint;

import com.calsanex.rss.coreapp.CoreApp;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ThreadPostTask extends CallbackTask {

	private String token;
	private int apiVersion;
	private String deviceId;
	private String email;
	private String phone;
	private String title;
	private String comment;
	private String userName;
	private String threadId;
	/**
	 * No setter changes this, so every post is sent with Action ADD.
	 */
	private String action = "ADD";

	public ThreadPostTask(String token, int apiVersion, String deviceId, String email, String phone, String title,
			String comment, String threadId, String userName) {
		this.token = token;
		this.apiVersion = apiVersion;

		this.deviceId = deviceId;
		this.email = email;
		this.phone = phone;
		this.title = title;
		this.comment = comment;
		this.threadId = threadId;
		this.userName = userName;
	}

	@SuppressLint("DefaultLocale")
	protected OperationResult postThread(Void... unused) {
		OperationResult r = new OperationResult();
		// The status starts as Disconnected, so an exception or any reply other than S_OK leaves
		// it that way.
		r.setStatus(ResultStatus.Disconnected);
		HttpClient http = new DefaultHttpClient();
		try {
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			// These keys are the form field names the server receives; renaming one changes the
			// request it sees.
			params.add(new BasicNameValuePair("Token", this.token));
			params.add(new BasicNameValuePair("API", String.valueOf(this.apiVersion)));
			params.add(new BasicNameValuePair("DeviceID", this.deviceId));
			params.add(new BasicNameValuePair("Email", this.email));
			params.add(new BasicNameValuePair("Phone", this.phone));
			params.add(new BasicNameValuePair("Title", this.title));
			params.add(new BasicNameValuePair("Comment", this.comment));
			params.add(new BasicNameValuePair("UserName", this.userName));
			params.add(new BasicNameValuePair("ThreadID", this.threadId));
			params.add(new BasicNameValuePair("Action", this.action));

			HttpPost httppost = new HttpPost(CoreApp.getUrls().getModifyCommentUrl());
			// Encoding as utf-8 keeps non-ASCII titles, comments and names intact in the form
			// body.
			httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			HttpResponse response = http.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream in = entity.getContent();
			
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies the body 4096 bytes at a time until read returns -1 at end of stream.
			while ((n = in.read(buf)) != -1) {
				output.write(buf, 0, n);
			}
			in.close();
			output.flush();
			output.close();
			byte[] bytes = output.toByteArray();
			String responseText = new String(bytes, "utf-8");
			System.out.println(responseText);
			// The comparison covers the entire body, so extra text counts as failure. For example,
			// "s_ok" passes, but "S_OK" followed by a newline does not.
			if (responseText.toUpperCase(Locale.getDefault()).equals("S_OK")) {
				r.setStatus(ResultStatus.Success);
			}

		} catch (Exception e) {
			// The failure is only printed; the caller sees it through the Disconnected status set
			// earlier.
			System.err.println(e.getMessage());
		} finally {
			// Also closes a response that a failed read left open.
			http.getConnectionManager().shutdown();
		}

		return r;
	}

	@Override
	protected Object doInBackground(Object... params) {

		return postThread();
	}

}
