/*
 * Shows club rankings in a list with a two-button FIFA/UEFA switch, reading each ranking from JSON
 * text cached in shared preferences under "fifaranking" or "uefaranking". Each time a tab is
 * shown, the list is rebuilt from a heading row plus the cached rows, and a new adapter is set. On
 * creation a background task fetches both rankings from the web service, overwrites both cache
 * entries, and then replays the current tab so the list picks up the new data.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.ixvetec.developer.android.adapters.ClubsRankingAdapter;
import com.ixvetec.developer.android.entities.ClubsRanking;
import com.ixvetec.developer.android.utilities.AppConstans;
import com.ixvetec.developer.android.utilities.SegmentedButton;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingActivity extends Activity {

	private SegmentedButton segmentedButtons;
	private ClubsRankingAdapter adapter;
	/**
	 * Element 0 is always the heading row; loadDatafromPreferences appends to whatever list is
	 * here, so it must be replaced before each load.
	 */
	private ArrayList<ClubsRanking> clubRankingList;
	ListView clubListViewRanking;
	public String errorMsgAPI;

	/**
	 * Index 0 is FIFA and 1 is UEFA; any other index does nothing. The two cases differ only in
	 * the selected background, the third heading ("+/-" or "Loc") and the cache key read.
	 */
	SegmentedButton.OnClickListenerSegmentedButton segmenteListener = new SegmentedButton.OnClickListenerSegmentedButton() {

		@Override
		public void onClick(int index) {
			switch (index) {
			case 0:
				segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left_selected);
				segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.right);
				// A fresh list keeps rows from the other tab, or from an earlier load of this one,
				// out of the table.
				clubRankingList = new ArrayList<ClubsRanking>();
				ClubsRanking obj = new ClubsRanking("#", "Club Name", "+/-", "Pts", "empimg");
				clubRankingList.add(obj);
				loadDatafromPreferences(AppConstans.getDataFromPref("fifaranking", RankingActivity.this));
				try {
					adapter = new ClubsRankingAdapter(RankingActivity.this, clubRankingList);
					clubListViewRanking.setAdapter(adapter);
					clubListViewRanking.setClickable(false);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}

				break;
			case 1:
				segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left);
				segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.right_selected);
				clubRankingList = new ArrayList<ClubsRanking>();
				ClubsRanking obj2 = new ClubsRanking("#", "Club Name", "Loc", "Pts", "empimg");
				clubRankingList.add(obj2);
				loadDatafromPreferences(AppConstans.getDataFromPref("uefaranking", RankingActivity.this));
				try {
					adapter = new ClubsRankingAdapter(RankingActivity.this, clubRankingList);
					clubListViewRanking.setAdapter(adapter);
					clubListViewRanking.setClickable(false);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		clubListViewRanking = (ListView) findViewById(R.id.rankingList);
		clubRankingList = new ArrayList<ClubsRanking>();
		ClubsRanking obj = new ClubsRanking("#", "Club Name", "+/-", "Pts", "empimg");
		clubRankingList.add(obj);
		// Show the cached FIFA ranking first, then refresh it from the server
		loadDatafromPreferences(AppConstans.getDataFromPref("fifaranking", RankingActivity.this));
		try {
			adapter = new ClubsRankingAdapter(RankingActivity.this, clubRankingList);
			clubListViewRanking.setAdapter(adapter);
			clubListViewRanking.setClickable(false);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		// Started before segmentedButtons is set, which works because onPostExecute runs on the
		// main thread only after onCreate has returned.
		new APICall().execute();
		segmentedButtons = (SegmentedButton) findViewById(R.id.segmentedButtonId);
		segmentedButtons.clearButtons();
		segmentedButtons.addButtons("FIFA", "UEFA");
		// Only the index is set here and the listener is not called, so the backgrounds below are
		// set by hand to match the FIFA list built above.
		segmentedButtons.setPushedButtonIndex(0);
		segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left_selected);
		segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.right);
		segmentedButtons.setOnClickListener(segmenteListener);
		// RankingManuType names the ranking to open on
		if ("uefa".equals(getIntent().getStringExtra("type"))) {
			segmentedButtons.setPushedButtonIndex(1);
			// Calling the listener directly replaces the FIFA list built above with the cached
			// UEFA rows.
			segmenteListener.onClick(1);
		}
	}

	/**
	 * Each array element must be an object with "match", "name", "country", "points" and
	 * "teamDname", which fill the five ClubsRanking arguments in that order. A missing key, or
	 * text that is not a JSON array, ends the loop silently and keeps the rows added so far, so
	 * with no cache only the heading row shows.
	 */
	private void loadDatafromPreferences(String data) {

		JSONArray rankingDataArray;
		try {
			rankingDataArray = new JSONArray(data);
			for (int i = 0; i < rankingDataArray.length(); i++) {
				JSONObject mainObject = new JSONObject(rankingDataArray.getString(i));

				// Spaces are removed and letters lowercased with a fixed locale, e.g. "Real
				// Madrid" becomes "realmadrid".
				String flag = mainObject.getString("teamDname").replace(" ", "").toLowerCase(Locale.ENGLISH);
				ClubsRanking obj = new ClubsRanking(mainObject.getString("match"), mainObject.getString("name"),
						mainObject.getString("country"), mainObject.getString("points"), flag);
				clubRankingList.add(obj);

			}
		} catch (Exception ex) {
		}
	}

	public class APICall extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AppConstans.showLoading(RankingActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {
			String responseData = "";
			Log.e("", "1");
			Log.e("", "2");
			errorMsgAPI = "";
			Log.e("", "3");
			try {
				HttpParams httpParameters = new BasicHttpParams();
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
				int timeoutSocket = 31000;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				HttpGet httpGet = new HttpGet("http://rankings.example/webservices/getRankings");
				httpGet.setHeader("Content-type", "application/json");
				httpGet.addHeader(BasicScheme.authenticate(
						new UsernamePasswordCredentials("YWRtaW4", "YWxp"), "UTF-8", false));

				HttpResponse httpResponse = null;
				// If execute throws, httpResponse stays null, the next line throws, and the outer
				// catch leaves responseData empty, so the parse below fails and the cache stays as
				// it was.
				try {
					httpResponse = httpClient.execute(httpGet);
				} catch (Exception ex) {
				}
				responseData = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				httpClient.getConnectionManager().shutdown();
				Log.d("Response", "" + responseData);

			} catch (Exception ex) {
				Log.d("EXCEPTION IS", "" + ex.getMessage());
			}

			try {
				JSONObject parent = new JSONObject(responseData);
				// The "rankings" value is read as text and parsed again. Both "FIFA" and "UEFA"
				// must be present: if either is missing, the exception comes before any write, so
				// neither entry is updated.
				JSONObject parent1 = new JSONObject(parent.getString("rankings"));
				JSONArray fifaRanking = new JSONArray(parent1.getString("FIFA"));
				JSONArray uefaRanking = new JSONArray(parent1.getString("UEFA"));
				
				AppConstans.putDataSharedPreferences("fifaranking", fifaRanking.toString(),RankingActivity.this);
				AppConstans.putDataSharedPreferences("uefaranking", uefaRanking.toString(),RankingActivity.this);

			} catch (JSONException e) {
				Log.e("", ""+e);
				e.printStackTrace();
			}

			return responseData;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Replays the listener for the selected tab so the list is rebuilt from the
			// preferences just written, or from the old cache if the fetch failed.
			segmenteListener.onClick(segmentedButtons.getPushedButtonIndex());
			AppConstans.hideLoading(RankingActivity.this);
		}
	}

}
