/*
 * Menu screen whose FIFA and UEFA images open RankingActivity, passing "type" to pick the starting
 * tab and "data" with the matching cached ranking text. On creation it runs the same web-service
 * fetch as RankingActivity and stores both rankings in shared preferences, so they are cached
 * before a ranking is opened.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixvetec.developer.android.utilities.AppConstans;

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

public class RankingManuType extends Activity {
	private ImageView fifa, uefa;
	public String errorMsgAPI;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranktype);
		fifa = (ImageView)findViewById(R.id.fifa);
		uefa = (ImageView)findViewById(R.id.uefa);
		fifa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cache is read at click time, so it holds whatever the background task has
				// stored by then.
				Intent i = new Intent(RankingManuType.this, RankingActivity.class);
				i.putExtra("data",AppConstans.getDataFromPref("fifaranking",RankingManuType.this));
				// RankingActivity compares this value with "uefa", and any other value, such as
				// this one, leaves it on the FIFA tab.
				i.putExtra("type", "fifa");
				startActivity(i);
			}
		});
		
		uefa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RankingManuType.this, RankingActivity.class);
				i.putExtra("data",AppConstans.getDataFromPref("uefaranking",RankingManuType.this));
				i.putExtra("type", "uefa");
				startActivity(i);
			}
		});
		
		// Runs on every creation of this screen, and the loading indicator from onPreExecute stays
		// up until onPostExecute.
		new APICall().execute();
	}

	/**
	 * Same request and parsing as RankingActivity.APICall: a GET with a basic-auth header and
	 * 30000 ms connection and 31000 ms read timeouts. On success it writes "fifaranking" and
	 * "uefaranking"; on any network or JSON failure it logs and leaves both entries untouched.
	 */
	public class APICall extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AppConstans.showLoading(RankingManuType.this);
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

			// Both keys must parse before either write, so a response with only one ranking
			// updates nothing.
			try {
				JSONObject parent = new JSONObject(responseData);
				JSONObject parent1 = new JSONObject(parent.getString("rankings"));
				JSONArray fifaRanking = new JSONArray(parent1.getString("FIFA"));
				JSONArray uefaRanking = new JSONArray(parent1.getString("UEFA"));
				
				AppConstans.putDataSharedPreferences("fifaranking", fifaRanking.toString(),RankingManuType.this);
				AppConstans.putDataSharedPreferences("uefaranking", uefaRanking.toString(),RankingManuType.this);
				

			} catch (JSONException e) {
				Log.e("", ""+e);
				e.printStackTrace();
			}

			return responseData;
		}

		@Override
		protected void onPostExecute(String result) {
			// The response text is not used here, and only the cached preferences carry the
			// result.
			super.onPostExecute(result);
		
			AppConstans.hideLoading(RankingManuType.this);
		}
	}
}
