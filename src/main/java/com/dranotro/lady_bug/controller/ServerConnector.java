/*
 * Talks to the game's score and friend server over HTTP POST. Each method builds a new client,
 * sends its arguments as form fields to one fixed endpoint and blocks until the server answers, so
 * it should not be called on the UI thread. Calls that only change data ignore the reply. The
 * score and friend reads hand the reply text to ScoreDataListConvertor or FriendDataListConvertor,
 * while addFriend reads it as a number. Network failures reach the caller as IOException or
 * ClientProtocolException.
 */
package com.dranotro.lady_bug.controller;

import android.util.Log;

import com.dranotro.lady_bug.datas.FriendData;
import com.dranotro.lady_bug.datas.ScoreData;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ServerConnector {

	private static final String TAG = "ServerConnector";

	/**
	 * Numeric codes sent back by the server; FRIEND_EXISTS and UPDATE_FAIL share the value -1.
	 */
	public static final int FRIEND_EXISTS = -1;
	public static final int FRIEND_ADD_SUCCESS = 1;
	public static final int UPDATE_FAIL = -1;
	public static final int UPDATE_SUCCESS = 1;

	/**
	 * Sends one score entry. Text values are URL-encoded here before UrlEncodedFormEntity encodes
	 * the form body, so the server gets them encoded twice; the score is sent as a plain number.
	 */
	public static void postScore(String phoneId, String nickName,
			long highScore, String country) throws ClientProtocolException,
			IOException {
		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(
				"http://game-server.example/game/ladyBug/insertScore_new.php");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		String encodedPhoneId = URLEncoder.encode(phoneId, "UTF-8");
		String encodedNickName = URLEncoder.encode(nickName, "UTF-8");
		String encodedCountry = URLEncoder.encode(country, "UTF-8");

		nameValuePairs.add(new BasicNameValuePair("name", encodedPhoneId));
		nameValuePairs.add(new BasicNameValuePair("nick_name", encodedNickName));
		nameValuePairs.add(new BasicNameValuePair("score", String
				.valueOf(highScore)));
		nameValuePairs.add(new BasicNameValuePair("country", encodedCountry));

		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		// The reply is not read; only transport failures reach the caller.
		httpclient.execute(httppost);
	}

	public static List<ScoreData> getHighScores()
			throws ClientProtocolException, IOException {

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(
				"http://game-server.example/game/ladyBug/getHighScores_new.php");

		HttpResponse response = httpclient.execute(httppost);

		String scores = EntityUtils.toString(response.getEntity());

		List<ScoreData> scoreDataList = null;

		// An empty body means no scores and yields an empty list without calling the parser.
		if (scores.length() == 0) {
			scoreDataList = new ArrayList<ScoreData>();
		} else {
			// Parsed as is, in the four-field name, nick name, score, country form, without the
			// URL decoding that getFriendsScores applies.
			scoreDataList = ScoreDataListConvertor
					.scoresStringToScoreDataList(scores);
		}

		return scoreDataList;
	}

	/**
	 * Asks the server to remove the score matching both name and nick name; the reply is ignored.
	 */
	public static void deleteScore(String name, String nickName)
			throws ClientProtocolException, IOException {

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(
				"http://game-server.example/game/ladyBug/deleteScore_new.php");

		String encodedName = URLEncoder.encode(name, "UTF-8");
		String encodedNickName = URLEncoder.encode(nickName, "UTF-8");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("name", encodedName));
		nameValuePairs.add(new BasicNameValuePair("nick_name", encodedNickName));

		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		httpclient.execute(httppost);
	}

	public static List<ScoreData> getFriendsScores()
			throws ClientProtocolException, IOException {

		// The user is identified by the phone id stored in PreferenceManager, so no argument is
		// needed.
		PreferenceManager preferenceManager = PreferenceManager.getInstance();

		String userId = preferenceManager.getPhoneId();
		String encodedUserId = URLEncoder.encode(userId, "UTF-8");

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(
				"http://game-server.example/game/ladyBug/getMyFriendsScores_new.php");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

		nameValuePairs.add(new BasicNameValuePair("name", encodedUserId));

		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		HttpResponse response = httpclient.execute(httppost);

		String scores = EntityUtils.toString(response.getEntity());

		Log.e(TAG, "score = " + scores);

		List<ScoreData> scoreDataList = null;

		if (scores.length() == 0) {
			scoreDataList = new ArrayList<ScoreData>();
		} else {

			// The friends reply is URL-decoded with the platform default charset before it is
			// parsed into four-field entries.
			String decodedScores = URLDecoder.decode(scores);

			scoreDataList = ScoreDataListConvertor
					.scoresStringToScoreDataList(decodedScores);
		}

		return scoreDataList;

	}

	/**
	 * Returns false only when the server replies FRIEND_EXISTS (-1); any other number counts as
	 * success. A reply that is not an integer throws NumberFormatException.
	 */
	public static boolean addFriend(String userName, String friendName)
			throws ClientProtocolException, IOException {

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(
				"http://game-server.example/game/ladyBug/addFriend_new.php");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

		String encodedUserName = URLEncoder.encode(userName, "UTF-8");
		nameValuePairs.add(new BasicNameValuePair("name", encodedUserName));

		String encodedFriendName = URLEncoder.encode(friendName, "UTF-8");
		nameValuePairs.add(new BasicNameValuePair("friend_name",
				encodedFriendName));

		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		HttpResponse response = httpclient.execute(httppost);

		String resultEntity = EntityUtils.toString(response.getEntity());

		int result = Integer.parseInt(resultEntity);

		if (result == FRIEND_EXISTS) {
			return false;
		}

		return true;
	}

	/**
	 * Asks the server to remove one friend link for the user; the reply is ignored.
	 */
	public static void deleteFriend(String userName, String friendName)
			throws ClientProtocolException, IOException {

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(
				"http://game-server.example/game/ladyBug/deleteFriend_new.php");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

		String encodedUserName = URLEncoder.encode(userName, "UTF-8");

		nameValuePairs.add(new BasicNameValuePair("name", encodedUserName));

		String encodedFriendName = URLEncoder.encode(friendName, "UTF-8");

		nameValuePairs.add(new BasicNameValuePair("friend_name",
				encodedFriendName));

		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		httpclient.execute(httppost);

	}

	/**
	 * Returns the user's friends parsed by FriendDataListConvertor, or an empty list for an empty
	 * reply; unlike the friends' scores, the reply is not URL-decoded first.
	 */
	public static List<FriendData> getMyFriends(String userName)
			throws ClientProtocolException, IOException {

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(
				"http://game-server.example/game/ladyBug/getMyFriends_new.php");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

		String encodedUserName = URLEncoder.encode(userName, "UTF-8");

		nameValuePairs.add(new BasicNameValuePair("name", encodedUserName));

		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		HttpResponse response = httpclient.execute(httppost);

		String friends = EntityUtils.toString(response.getEntity());

		List<FriendData> friendDataList = null;

		if (friends.length() == 0) {
			friendDataList = new ArrayList<FriendData>();

		} else {

			friendDataList = FriendDataListConvertor
					.friendsStringToFriendDataList(friends);
		}

		return friendDataList;
	}
}
