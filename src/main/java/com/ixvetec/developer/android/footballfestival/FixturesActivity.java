/*
 * Lists match fixtures stored in a local ORMLite table and filters them by competition or search
 * text. onCreate shows the stored rows at once. APICall then downloads the fixture JSON in the
 * background, clears the table and inserts every EPL, LALIGA and UEFA match through fillFixtures;
 * when it finishes, it reruns the segment listener for the selected tab. Every view rebuilds
 * fixtureArray from a date-ordered query and binds a new FixtureAdapter, so the list and adapter
 * are replaced together rather than changed in place.
 */
package com.ixvetec.developer.android.footballfestival;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ixvetec.developer.android.adapters.FixtureAdapter;
import com.ixvetec.developer.android.entities.Fixtures;
import com.ixvetec.developer.android.footballfestival.ormlite.DatabaseHelper;
import com.ixvetec.developer.android.footballfestival.ormlite.FixturesDataORM;
import com.ixvetec.developer.android.utilities.AppConstans;
import com.ixvetec.developer.android.utilities.SegmentedButton;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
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

@SuppressLint("SimpleDateFormat")
public class FixturesActivity extends Activity{

	private EditText search;
	private ListView fixtureLV;
	private CharSequence errorMsgAPI="";
	private SegmentedButton segmentedButtons;
	public String methodResponse;
	private FixtureAdapter adapter;
	/**
	 * Replaced, not cleared, by each load; the adapter created afterwards receives the new list.
	 */
	private ArrayList<Fixtures> fixtureArray;
	public String alertMessage;
	/**
	 * epl, laliga and the uefa field declared below hold the last parsed arrays and are assigned
	 * on the background thread in doInBackground.
	 */
	JSONArray epl;
	JSONArray laliga;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_fixtures);
		fixtureArray = new ArrayList<Fixtures>();
		adapter  = new FixtureAdapter(FixturesActivity.this, fixtureArray);
		search = (EditText) findViewById(R.id.search);
		fixtureLV = (ListView) findViewById(R.id.fixtureLV);
		fixtureLV.setAdapter(adapter);
		segmentedButtons = (SegmentedButton) findViewById(R.id.segmentedButtonId);// 0.All || 1.UEFA || 2.EPL || 3.Laliga
		segmentedButtons.clearButtons();
		segmentedButtons.addButtons("All","UEFA","EPL","Laliga");
		// Segment 0 starts selected, and its drawables are set by hand here because the listener
		// is not called for this first state.
		segmentedButtons.setPushedButtonIndex(0);
		segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left_selected);
		segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
		segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center);
		segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right);
		segmentedButtons.setOnClickListener(segmenteListener);
		loadDataFromPreferences();
		// The download runs alongside the local query below; its results appear only when
		// onPostExecute reruns the listener.
		new APICall().execute();
		loadAllData();
		searchMatches();
		// LeagueType names the league to open on
		int league = Arrays.asList("uefa", "epl", "laliga").indexOf(getIntent().getStringExtra("type")) + 1;
		if (league > 0) {
			segmentedButtons.setPushedButtonIndex(league);
			// The listener is called directly so the segment styling and the league query follow
			// the chosen index.
			segmenteListener.onClick(league);
		}
	}
	
	private void loadDataFromPreferences() {
		try {
			adapter  = new FixtureAdapter(FixturesActivity.this, fixtureArray);
			fixtureLV.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	private void searchMatches() {
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filtering applies to whichever adapter is current; the setText("") in the
				// listener also passes through here with empty text.
				adapter.filter(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Each index restyles all four segments so that exactly one shows its selected drawable, then
	 * rebuilds fixtureArray and binds a new adapter; an index outside 0 to 3 only clears the
	 * search text.
	 */
	SegmentedButton.OnClickListenerSegmentedButton segmenteListener = new SegmentedButton.OnClickListenerSegmentedButton() {
		@Override
		public void onClick(int index) {
			search.setText("");
			switch (index) {
			case 0:
				segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left_selected);
				segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
				segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center);
				segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right);
				// loadAllData already binds a new adapter, so the lines after it bind the same
				// list a second time.
				loadAllData();
				try {
					adapter  = new FixtureAdapter(FixturesActivity.this, fixtureArray);
					fixtureLV.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {}
				break;
			case 1:
				segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left);
				segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center_selected);
				segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center);
				segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right);
				try {
					DatabaseHelper dbHelper = OpenHelperManager.getHelper(FixturesActivity.this, DatabaseHelper.class);
					Dao<FixturesDataORM, Integer> fixtureDao = dbHelper.getFixtureDao();
					
					QueryBuilder<FixturesDataORM, Integer> builder = fixtureDao.queryBuilder();
					builder.orderBy("date", true);
					// Only rows whose type column equals "UEFA" exactly are returned, ascending by
					// date; a match depends on fillFixtures having stored the server's entry_type
					// text unchanged. The "EPL" and "LALIGA" cases follow the same pattern.
					builder.where().eq("type", "UEFA");
					List<FixturesDataORM> rows = fixtureDao.query(builder.prepare());
					
					fixtureArray = new ArrayList<Fixtures>();
					for(FixturesDataORM fix:rows){
						// Flag keys are rebuilt from the stored display names by removing spaces
						// and lowercasing, as fillFixtures does on insert.
						Fixtures obj = new Fixtures(fix.getMatchNo(), fix.getTeam1(), fix.getTeam2(), fix.getVanue(), fix.getTeam1DName().replace(" ", "").toLowerCase(), fix.getTeam2DName().replace(" ", "").toLowerCase(), fix.getTeam1DName(), fix.getTeam2DName(), fix.getDate(),fix.getType());
						fixtureArray.add(obj);
					}
					fixtureDao.closeLastIterator();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					adapter = new FixtureAdapter(FixturesActivity.this, fixtureArray);
					fixtureLV.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				break;
			case 2:
				try {
					segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left);
					segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
					segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center_selected);
					segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right);
					DatabaseHelper dbHelper = OpenHelperManager.getHelper(FixturesActivity.this, DatabaseHelper.class);
					Dao<FixturesDataORM, Integer> fixtureDao = dbHelper.getFixtureDao();
					
					QueryBuilder<FixturesDataORM, Integer> builder = fixtureDao.queryBuilder();
					builder.orderBy("date", true);
					builder.where().eq("type", "EPL");
					List<FixturesDataORM> rows = fixtureDao.query(builder.prepare());
					
					fixtureArray = new ArrayList<Fixtures>();
					for(FixturesDataORM fix:rows){
						Fixtures obj = new Fixtures(fix.getMatchNo(), fix.getTeam1(), fix.getTeam2(), fix.getVanue(), fix.getTeam1DName().replace(" ", "").toLowerCase(), fix.getTeam2DName().replace(" ", "").toLowerCase(), fix.getTeam1DName(), fix.getTeam2DName(), fix.getDate(),fix.getType());
						fixtureArray.add(obj);
					}
					fixtureDao.closeLastIterator();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					adapter  = new FixtureAdapter(FixturesActivity.this, fixtureArray);
					fixtureLV.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {}
				break;
			case 3:
				segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left);
				segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
				segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center);
				segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right_selected);
				try {
					DatabaseHelper dbHelper = OpenHelperManager.getHelper(FixturesActivity.this, DatabaseHelper.class);
					Dao<FixturesDataORM, Integer> fixtureDao = dbHelper.getFixtureDao();
					
					QueryBuilder<FixturesDataORM, Integer> builder = fixtureDao.queryBuilder();
					builder.orderBy("date", true);
					builder.where().eq("type", "LALIGA");
					List<FixturesDataORM> rows = fixtureDao.query(builder.prepare());
					fixtureArray = new ArrayList<Fixtures>();
					for(FixturesDataORM fix:rows){
						Fixtures obj = new Fixtures(fix.getMatchNo(), fix.getTeam1(), fix.getTeam2(), fix.getVanue(), fix.getTeam1DName().replace(" ", "").toLowerCase(), fix.getTeam2DName().replace(" ", "").toLowerCase(), fix.getTeam1DName(), fix.getTeam2DName(), fix.getDate(),fix.getType());
						fixtureArray.add(obj);
					}
					fixtureDao.closeLastIterator();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					adapter = new FixtureAdapter(FixturesActivity.this, fixtureArray);
					fixtureLV.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	};


	public class APICall extends AsyncTask<String , Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AppConstans.showLoading(FixturesActivity.this);
		}// end of onPreExecute()
		
		@Override
		protected String doInBackground(String... params) {
			String responseData = "";
			errorMsgAPI = "";
			
			try {
				HttpParams httpParameters = new BasicHttpParams();
				// The connection must open within 30 seconds, and each read may wait up to 31
				// seconds.
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				int timeoutSocket = 31000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
					HttpGet httpGet = new HttpGet("http://football-data.example/webservices/getFixtures");
				httpGet.setHeader("Content-type", "application/json");
				// Sends a preemptive Basic Authorization header built from the fixed credentials,
				// encoded as UTF-8.
				httpGet.addHeader(BasicScheme.authenticate(
						new UsernamePasswordCredentials("YWRtaW4", "YWxp"),
						"UTF-8", false));
				HttpResponse httpResponse = null;
				try {
					httpResponse = httpClient.execute(httpGet);
				} catch (Exception e) {
					
				}
				// If execute throws, httpResponse stays null, this line throws into the outer
				// catch, and responseData stays empty.
				responseData = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
				httpClient.getConnectionManager().shutdown();
				Log.d("Response", ""+responseData);
			} catch (Exception ex) {
				Log.d("EXCEPTION IS", ""+ex.getMessage());
			}
			try {
				// An empty or non-JSON body makes this throw, which skips the table clear and the
				// inserts, so the stored fixtures are kept after a failed download.
				JSONObject parent = new JSONObject(responseData);
				// "matches" is itself stored as a JSON string, holding one array for each
				// competition key.
				JSONObject parent1 = new JSONObject(parent.getString("matches"));
				epl = new JSONArray(parent1.getString("EPL"));
				laliga = new JSONArray(parent1.getString("LALIGA"));
				uefa = new JSONArray(parent1.getString("UEFA"));
				// This list is not what gets shown; the listener in onPostExecute rebuilds the
				// shown list from the database.
				fixtureArray = new ArrayList<Fixtures>();
				try {
					DatabaseHelper dbHelper = OpenHelperManager.getHelper(FixturesActivity.this, DatabaseHelper.class);
					ConnectionSource connectionSource = new AndroidConnectionSource(dbHelper);
					// Every stored fixture is deleted before the fresh set is inserted, so rows do
					// not pile up across downloads. If clearing fails, the inserts still go on top
					// of the old rows.
					TableUtils.clearTable(connectionSource, FixturesDataORM.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Insert order does not affect what is shown, because every view queries with
				// orderBy on date.
				fillFixtures(epl);
				
				fillFixtures(laliga);
				
				fillFixtures(uefa);
			} catch (JSONException e) {
				Log.e("", ""+e);
				e.printStackTrace();
			}
			return responseData;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			AppConstans.hideLoading(FixturesActivity.this);
			try {
				// Rerunning the listener for the current segment reloads that view from the newly
				// written table and clears any search text.
				segmenteListener.onClick(segmentedButtons.getPushedButtonIndex());
			} catch (Exception e) {}
		}
	}

	JSONArray uefa;
	
	/**
	 * Inserts one row for each element of the array; each element is a JSON object string with
	 * match, team1, team2, venue, team1Dname, team2Dname and entry_type.
	 */
	private void fillFixtures(JSONArray fixtures) {
		try {
			DatabaseHelper dbHelper = OpenHelperManager.getHelper(FixturesActivity.this, DatabaseHelper.class);
			Dao<FixturesDataORM, Integer> fixtureDao = dbHelper.getFixtureDao();
			for(int i=0;i<fixtures.length();i++) {
				long milliseconds = 0;
				JSONObject mainObject = new JSONObject(fixtures.getString(i));
				Date d = null;
				try {
					// The date is the part of "venue" before the first '|'
					String date = mainObject.getString("venue");
					// split takes a regex, so the pipe is bracketed to match it literally; a venue
					// with no pipe yields the whole string as the date part.
					String[] venues=date.split("[|]");
					date = venues[0];
					// The pattern expects the full English weekday name, two-digit day, full month
					// name and four-digit year. Any other form falls into the catch and leaves d
					// null and milliseconds 0 for that row.
					SimpleDateFormat f = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
					d = f.parse(date);
					milliseconds = d.getTime();
				} catch (Exception e) {
					// The failure is logged with the entry type and match, and the row is still
					// inserted.
					Log.e("", mainObject.getString("entry_type")+"    "+mainObject.getString("match"));
				}
				
				// A missing key throws JSONException here, which reaches the outer catch and drops
				// the rest of this array; rows already created stay.
				Fixtures obj = new Fixtures(mainObject.getString("match"),mainObject.getString("team1"),mainObject.getString("team2"),mainObject.getString("venue"),mainObject.getString("team1Dname").replace(" ", "").toLowerCase(Locale.ENGLISH),mainObject.getString("team2Dname").replace(" ", "").toLowerCase(Locale.ENGLISH),mainObject.getString("team1Dname"),mainObject.getString("team2Dname"),d,mainObject.getString("entry_type"));
					try {
						// The stored row takes the parsed milliseconds rather than d; a failed
						// insert skips only this fixture.
						fixtureDao.create(new FixturesDataORM(obj.getMatchNo(), obj.getTeam1(), obj.getTeam2(), obj.getFlag1(), obj.getFlag2(), obj.getTeam1Dname(), obj.getTeam2Dname(), obj.getVanue(), obj.getType(),milliseconds));
						fixtureDao.closeLastIterator();
					} catch (SQLException e) {
						e.printStackTrace();
					}
			}
			
			
			
		} catch (Exception e) {
			Log.e("", "" + e);
		}
	}
	
	/**
	 * Loads every stored fixture of any type, ascending by date, then binds a new adapter. On a
	 * database error the adapter is still bound, to whatever fixtureArray holds at that point.
	 */
	public void loadAllData() {
		try {
			DatabaseHelper dbHelper = OpenHelperManager.getHelper(FixturesActivity.this, DatabaseHelper.class);
			Dao<FixturesDataORM, Integer> fixtureDao = dbHelper.getFixtureDao();

			QueryBuilder<FixturesDataORM, Integer> builder = fixtureDao.queryBuilder();
			builder.orderBy("date", true);
			List<FixturesDataORM> rows = fixtureDao.query(builder.prepare());
			fixtureArray = new ArrayList<Fixtures>();
			for(FixturesDataORM fix:rows){
				Fixtures obj = new Fixtures(fix.getMatchNo(), fix.getTeam1(), fix.getTeam2(), fix.getVanue(), fix.getTeam1DName().replace(" ", "").toLowerCase(), fix.getTeam2DName().replace(" ", "").toLowerCase(), fix.getTeam1DName(), fix.getTeam2DName(), fix.getDate(),fix.getType());
				fixtureArray.add(obj);
			}
			fixtureDao.closeLastIterator();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			adapter  = new FixtureAdapter(FixturesActivity.this, fixtureArray);
			fixtureLV.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
}
