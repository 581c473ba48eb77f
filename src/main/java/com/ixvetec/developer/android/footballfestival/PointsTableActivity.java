/*
 * Shows league standings for three competitions, chosen with a three-segment control. Each table
 * is built from JSON cached in shared preferences, so something can be shown before the network
 * answers. On create the UEFA table is built from the cache and attached. A background task then
 * fetches all three tables in one response and writes each into preferences. When the task
 * finishes, the listener for the pushed segment is called again, so the visible list is rebuilt
 * from the new data.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.ixvetec.developer.android.adapters.PointTableAdapter;
import com.ixvetec.developer.android.entities.PointTable;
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

public class PointsTableActivity extends Activity {
	ListView clubListViewRanking;
	/**
	 * Rows given to the adapter. The loader appends to whatever list this field holds, so callers
	 * assign a new list before each load.
	 */
	private ArrayList<PointTable> clubRankingList;
	private PointTableAdapter adapter;
	private SegmentedButton segmentedButtons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);

		clubListViewRanking = (ListView) findViewById(R.id.rankingList);
		clubRankingList = new ArrayList<PointTable>();
		// If the stored text is not a JSON array, loading is skipped and the list stays empty (not
		// even a header row) until the fetch completes.
		try {
			JSONArray pointsTableDataArray = new JSONArray(
					AppConstans.getDataFromPref("uefapoints", this));
			loadDatafromPreferences(pointsTableDataArray, "uefa");
		} catch (JSONException error) {
			error.printStackTrace();
		}
		try {
			adapter = new PointTableAdapter(PointsTableActivity.this,
					clubRankingList);
			clubListViewRanking.setAdapter(adapter);
			clubListViewRanking.setClickable(false);
			adapter.notifyDataSetChanged();
		} catch (Exception ex) {

		}
		// Started after the adapter is attached, so cached standings stay visible while the
		// request runs.
		new APICall().execute();
		segmentedButtons = (SegmentedButton) findViewById(R.id.segmentedButtonId);
		segmentedButtons.clearButtons();
		segmentedButtons.addButtons("UEFA", "EPL", "Laliga");
		segmentedButtons.setPushedButtonIndex(0);
		// Child indices 0, 1 and 2 are the left, center and right segments; the drawable ending in
		// "selected" marks the pushed one. This code assumes exactly the three buttons added
		// above.
		segmentedButtons.getChildAt(0).setBackgroundResource(
				R.drawable.left_selected);
		segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
		segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.right);
		segmentedButtons.setOnClickListener(segmenteListener);
	}

	/**
	 * Each case moves the selected drawable to the tapped segment. It then reads that league's key
	 * ("uefapoints", "eplpoints" or "laligapoints"), loads the rows into a fresh list and attaches
	 * a new adapter. Any other index does nothing.
	 */
	SegmentedButton.OnClickListenerSegmentedButton segmenteListener = new SegmentedButton.OnClickListenerSegmentedButton() {

		@Override
		public void onClick(int index) {
			switch (index) {
			case 0:
				segmentedButtons.getChildAt(0).setBackgroundResource(
						R.drawable.left_selected);
				segmentedButtons.getChildAt(1).setBackgroundResource(
						R.drawable.center);
				segmentedButtons.getChildAt(2).setBackgroundResource(
						R.drawable.right);
				// A new list keeps rows from the previously shown league from being appended to.
				clubRankingList = new ArrayList<PointTable>();
				try {
					JSONArray pointsTableDataArray = new JSONArray(
							AppConstans.getDataFromPref("uefapoints",
									PointsTableActivity.this));
					loadDatafromPreferences(pointsTableDataArray, "uefa");
				} catch (JSONException error) {
					error.printStackTrace();
				}

				adapter = new PointTableAdapter(PointsTableActivity.this,
						clubRankingList);
				clubListViewRanking.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case 1:
				segmentedButtons.getChildAt(0).setBackgroundResource(
						R.drawable.left);
				segmentedButtons.getChildAt(1).setBackgroundResource(
						R.drawable.center_selected);
				segmentedButtons.getChildAt(2).setBackgroundResource(
						R.drawable.right);
				clubRankingList = new ArrayList<PointTable>();
				try {
					JSONArray pointsTableDataArray = new JSONArray(
							AppConstans.getDataFromPref("eplpoints",
									PointsTableActivity.this));
					loadDatafromPreferences(pointsTableDataArray, "epl");
				} catch (JSONException error) {
					error.printStackTrace();
				}

				adapter = new PointTableAdapter(PointsTableActivity.this,
						clubRankingList);
				clubListViewRanking.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case 2:
				segmentedButtons.getChildAt(0).setBackgroundResource(
						R.drawable.left);
				segmentedButtons.getChildAt(1).setBackgroundResource(
						R.drawable.center);
				segmentedButtons.getChildAt(2).setBackgroundResource(
						R.drawable.right_selected);
				clubRankingList = new ArrayList<PointTable>();
				try {
					JSONArray pointsTableDataArray = new JSONArray(
							AppConstans.getDataFromPref("laligapoints",
									PointsTableActivity.this));
					loadDatafromPreferences(pointsTableDataArray, "laliga");
				} catch (JSONException error) {
					error.printStackTrace();
				}

				adapter = new PointTableAdapter(PointsTableActivity.this,
						clubRankingList);
				clubListViewRanking.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Group whose header row was emitted most recently; used only for UEFA loads.
	 */
	String groupName = "Group A";

	// For UEFA a header row is inserted whenever the group changes.
	private void loadDatafromPreferences(JSONArray data, String Type) {
		// Any missing field or bad element ends the load at that point, and the rows added so far
		// are kept.
		try {
			// Reset so a previous UEFA load does not carry its last group over. The first header
			// is already labelled "Group A", so a leading team in Group A gets no second header.
			// For groups A, A, B the rows are: header A, team, team, header B, team.
			groupName = "Group A";
			String empimg = "empimg";
			if (Type.equals("uefa")) {
				PointTable objhead = new PointTable("#", empimg, "Team", "GP",
						"W", "D", "L", "GF", "GA", "GD", "PTS", "Group A");
				clubRankingList.add(objhead);
			} else {
				// Non-UEFA tables get one header row with an empty group label.
				PointTable objhead = new PointTable("#", empimg, "Team", "GP",
						"W", "D", "L", "GF", "GA", "GD", "PTS", "");
				clubRankingList.add(objhead);
			}
			for (int i = 0; i < data.length(); i++) {
				// Each element is read as a string and parsed again, so elements may be nested
				// objects or JSON-encoded strings.
				JSONObject mainObject = new JSONObject(
						data.getString(i));
				// Turns the flag name into an image key by removing spaces and lowercasing with a
				// fixed locale, so "Real Madrid" gives "realmadrid" on any device.
				String flag = mainObject.getString("flag_name").replace(" ", "")
						.toLowerCase(Locale.ENGLISH);
				// Rank is the element's position plus one, so it follows array order; the third
				// element shows "3" and header rows do not shift it.
				PointTable obj = new PointTable((i + 1) + "", flag,
						mainObject.getString("name"),
						mainObject.getString("games_played"),
						mainObject.getString("wins"),
						mainObject.getString("draws"),
						mainObject.getString("loses"),
						mainObject.getString("goals_for"),
						mainObject.getString("goals_against"),
						mainObject.getString("goals_difference"),
						mainObject.getString("points"), "");
				if (Type.equals("uefa")) {
					String newGroupName = mainObject.getString("group_name");
					if (!groupName.equals(newGroupName)) {
						// Added before the team row, so the header sits above the first team of
						// the new group.
						PointTable obj2 = new PointTable("#", empimg, "Team",
								"GP", "W", "D", "L", "GF", "GA", "GD", "PTS",
								mainObject.getString("group_name"));
						clubRankingList.add(obj2);
						groupName = newGroupName;
					}
				}

				clubRankingList.add(obj);

			}

		} catch (Exception ex) {

		}
	}

	/**
	 * Cleared at the start of each fetch.
	 */
	public String errorMsgAPI;

	public class APICall extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AppConstans.showLoading(PointsTableActivity.this);
		}

		@Override
		protected String doInBackground(String... args) {
			String responseData = "";
			errorMsgAPI = "";
			try {
				final HttpParams httpParameters = new BasicHttpParams();
				// 30-second connect timeout and 31-second read timeout.
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				int timeoutSocket = 31000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				HttpGet httpGet = new HttpGet(
						"http://points.example/webservices/getPoints");
				httpGet.setHeader("Content-type", "application/json");
				// Basic authentication header encoded as UTF-8; false marks it as a server header,
				// not a proxy header.
				httpGet.addHeader(BasicScheme.authenticate(
						new UsernamePasswordCredentials("YOUR_USERNAME",
								"YOUR_PASSWORD"), "UTF-8", false));
				HttpResponse httpResponse = null;
				// If execution fails, the next line throws, the outer catch logs the error,
				// responseData stays empty, and the parse below fails without storing anything.
				try {
					httpResponse = httpClient.execute(httpGet);
				} catch (Exception ex) {

				}
				responseData = EntityUtils.toString(httpResponse.getEntity(),
						"UTF-8");
				// Shut down only after the body has been read into a string.
				httpClient.getConnectionManager().shutdown();
				Log.d("Response", "" + responseData);
			} catch (Exception ex) {
				Log.d("EXCEPTION IS", "" + ex.getMessage());
			}

			try {
				// Expects an object whose "points" value holds EPL, LALIGA and UEFA arrays. Writes
				// happen in that order, so a missing UEFA key still leaves the EPL and LALIGA
				// tables saved.
				JSONObject parent = new JSONObject(responseData);
				JSONObject parent1 = new JSONObject(parent.getString("points"));
				JSONArray epl = new JSONArray(parent1.getString("EPL"));
				AppConstans.putDataSharedPreferences("eplpointtable",
						epl.toString(), PointsTableActivity.this);
				JSONArray laliga = new JSONArray(parent1.getString("LALIGA"));
				AppConstans.putDataSharedPreferences("lalogapointtable",
						laliga.toString(), PointsTableActivity.this);
				JSONArray uefa = new JSONArray(parent1.getString("UEFA"));
				AppConstans.putDataSharedPreferences("uefapointtable",
						uefa.toString(), PointsTableActivity.this);
				// Only the keys ending in "points" are read in this class.
				AppConstans.putDataSharedPreferences("uefapoints",
						uefa.toString(), PointsTableActivity.this);
				AppConstans.putDataSharedPreferences("laligapoints",
						laliga.toString(), PointsTableActivity.this);
				AppConstans.putDataSharedPreferences("eplpoints",
						epl.toString(), PointsTableActivity.this);
			} catch (JSONException error) {
				Log.e("", "" + error);
				error.printStackTrace();
			}
			// The result is not used by onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(String results) {
			super.onPostExecute(results);

			AppConstans.hideLoading(PointsTableActivity.this);
			try {
				// Replays the current segment's handler so the shown list is rebuilt from the
				// preferences just written.
				segmenteListener.onClick(segmentedButtons.getPushedButtonIndex());
			} catch (Exception ex) {

			}
		}
	}

}
