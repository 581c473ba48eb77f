/*
 * Shows match results in a list that a four-way segmented control filters by league, with a search
 * box that filters the current list further. On creation a background task downloads the results
 * JSON, empties the ResultDataORM table and re-inserts every match from the EPL, LALIGA and UEFA
 * arrays. Meanwhile the list is filled at once from the rows the database already holds. When the
 * download ends, the listener for the pushed segment runs again, so the list reloads from the
 * refreshed table. Each load queries newest date first, rebuilds resultArray and replaces
 * resultAdapter.
 */
package com.ixvetec.developer.android.footballfestival;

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
import com.ixvetec.developer.android.adapters.ResultsAdapter;
import com.ixvetec.developer.android.entities.Result;
import com.ixvetec.developer.android.footballfestival.ormlite.DatabaseHelper;
import com.ixvetec.developer.android.footballfestival.ormlite.ResultDataORM;
import com.ixvetec.developer.android.utilities.AppConstans;
import com.ixvetec.developer.android.utilities.SegmentedButton;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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

public class ResultsActivity extends Activity {

	ListView listviewResult;
	private EditText search;
	public ResultsAdapter resultAdapter;
	/**
	 * A fresh list is assigned on every load rather than cleared in place, so each adapter keeps
	 * the list it was built with.
	 */
	private ArrayList<Result> resultArray;
	/**
	 * Reset to empty at the start of every download.
	 */
	public String errorMsgAPI;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard down on opening even though the search field is on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_results);
		listviewResult = (ListView)findViewById(R.id.resultsLV);
		search = (EditText) findViewById(R.id.search);
		resultArray = new ArrayList<Result>();
		
		// The order of addButtons fixes the indices the listener switches on: 0 shows all rows, 1
		// UEFA, 2 EPL and 3 LALIGA.
		segmentedButtons = (SegmentedButton) findViewById(R.id.segmentedButtonId);
		segmentedButtons.clearButtons();
		segmentedButtons.addButtons("All","UEFA","EPL","Laliga");
		segmentedButtons.setPushedButtonIndex(0);
		
		
        // Backgrounds are painted by hand so that the pushed index 0 shows as selected; the outer
        // buttons use the left and right shapes, the inner two the center shape.
        segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left_selected);
        segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
        segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center);
        segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right);
		
        segmentedButtons.setOnClickListener(segmenteListener);
        
        // The download runs asynchronously, so the loadAllData call below shows the cached rows
        // first; onPostExecute reloads them once the table is refreshed.
        new APICall().execute();
  
        loadAllData();
        // The watcher reads resultAdapter on every keystroke, so it always filters whichever
        // adapter the latest load created.
        searchMatches();
		// LeagueType names the league to open on
		int league = Arrays.asList("uefa", "epl", "laliga").indexOf(getIntent().getStringExtra("type")) + 1;
		if (league > 0) {
			segmentedButtons.setPushedButtonIndex(league);
			// The listener is called directly so the backgrounds and the list switch right away,
			// not only the pushed index.
			segmenteListener.onClick(league);
		}
	}
	
	private SegmentedButton segmentedButtons;
	
	SegmentedButton.OnClickListenerSegmentedButton segmenteListener = 
			new SegmentedButton.OnClickListenerSegmentedButton() {
		
		@Override
		public void onClick(int index) {
			
			// Clearing the box first fires the watcher with an empty string on the outgoing
			// adapter, so a stale search term is not left showing over the new list.
			search.setText("");
			
			switch (index) {
				case 0:
				
				    // Each case repaints all four buttons, so exactly one shows a selected
				    // background.
				    segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left_selected);
			        segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
			        segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center);
			        segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right);
			        
					loadAllData();
					
					break;
				case 1:
					
					Log.e("", "1");
					  segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left);
				        segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center_selected);
				        segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center);
				        segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right);
				        
				        try {
				            
				        	DatabaseHelper databaseHelper = OpenHelperManager.getHelper(ResultsActivity.this, DatabaseHelper.class); // get my DB helper
				        	Dao<ResultDataORM, Integer> resultDao = databaseHelper.getResultDao();
				        	QueryBuilder<ResultDataORM, Integer> queryBuilder = resultDao.queryBuilder();
				        	// Rows come back newest date first, keeping only those whose type
				        	// column equals "UEFA" exactly.
				        	queryBuilder.orderBy("date", false);
				        	queryBuilder.where().eq("type", "UEFA");
				        	List<ResultDataORM> rows = resultDao.query(queryBuilder.prepare());
							// The list is replaced only after the query succeeds; if it throws,
							// the previous resultArray survives and is wrapped in the new adapter
							// below.
							resultArray = new ArrayList<Result>();
							
							for (ResultDataORM row : rows) {

								Result obj = new Result( row);
								resultArray.add(obj);
															
							}
							
							// Closes the iterator left open by the last DAO query before the next
							// query is made.
							resultDao.closeLastIterator();
				        	
						} catch (Exception e1) {
							e1.printStackTrace();
						}
				        
				        try {
				        	
							resultAdapter = new ResultsAdapter(ResultsActivity.this, resultArray);
							listviewResult.setAdapter(resultAdapter);
							resultAdapter.notifyDataSetChanged();				
						} catch (Exception e) {
						}
					
					break;
				case 2:
					Log.e("", "2");
					segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left);
			        segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
			        segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center_selected);
			        segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right);
			        
			        try {
			            
			        	DatabaseHelper databaseHelper = OpenHelperManager.getHelper(ResultsActivity.this, DatabaseHelper.class); // get my DB helper
			        	Dao<ResultDataORM, Integer> resultDao = databaseHelper.getResultDao();
			        	
			        	QueryBuilder<ResultDataORM, Integer> queryBuilder = resultDao.queryBuilder();
			        	queryBuilder.orderBy("date", false);
			        	// Same query as the UEFA case, restricted to type "EPL".
			        	queryBuilder.where().eq("type", "EPL");
			        	List<ResultDataORM> rows = resultDao.query(queryBuilder.prepare());
						resultArray = new ArrayList<Result>();
						
						for (ResultDataORM row : rows) {

							Result obj = new Result(row);
							resultArray.add(obj);
														
						}
						
						resultDao.closeLastIterator();
			        	
					} catch (Exception e1) {
						e1.printStackTrace();
					}
			        
		        try {
		        	
					resultAdapter = new ResultsAdapter(ResultsActivity.this, resultArray);
					listviewResult.setAdapter(resultAdapter);
					resultAdapter.notifyDataSetChanged();				
				} catch (Exception e) {
				}
					
					break;
				case 3:
					
					   segmentedButtons.getChildAt(0).setBackgroundResource(R.drawable.left);
				        segmentedButtons.getChildAt(1).setBackgroundResource(R.drawable.center);
				        segmentedButtons.getChildAt(2).setBackgroundResource(R.drawable.center);
				        segmentedButtons.getChildAt(3).setBackgroundResource(R.drawable.right_selected);
				        
				        try {
				            
				        	DatabaseHelper databaseHelper = OpenHelperManager.getHelper(ResultsActivity.this, DatabaseHelper.class); // get my DB helper
				        	Dao<ResultDataORM, Integer> resultDao = databaseHelper.getResultDao();
				        	QueryBuilder<ResultDataORM, Integer> queryBuilder = resultDao.queryBuilder();
				        	queryBuilder.orderBy("date", false);
				        	// The stored type value is "LALIGA", not the button label "Laliga", so
				        	// the filter compares against the value written by the download.
				        	queryBuilder.where().eq("type", "LALIGA");
				        	List<ResultDataORM> rows = resultDao.query(queryBuilder.prepare());
							resultArray = new ArrayList<Result>();
							
							for (ResultDataORM row : rows) {

								Result obj = new Result(row);
								resultArray.add(obj);
															
							}
							
							resultDao.closeLastIterator();
				        	
						} catch (Exception e1) {
							e1.printStackTrace();
						}
				        
				        try {
				        	
							resultAdapter = new ResultsAdapter(ResultsActivity.this, resultArray);
							listviewResult.setAdapter(resultAdapter);
							resultAdapter.notifyDataSetChanged();				
						} catch (Exception e) {
						}
						
						break;
	
			// Any other index changes neither the backgrounds nor the list.
			default:
				break;
			}
		}
	};
	
	// Downloads the results, stores them in the database and shows them
	
	public class APICall extends AsyncTask<String, Void, String>{
		  
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// The loading indicator goes up on the UI thread before the request starts;
			// onPostExecute takes it down.
			AppConstans.showLoading(ResultsActivity.this);
			
		}

		  @Override
		  protected String doInBackground(String... params) {
			  
			  JSONObject parent = null;
			  
			  Log.e("", "1");  
				    String responseData = "";
			        Log.e("", "2");
			        // Cleared so a value from an earlier run does not carry over.
			        errorMsgAPI = "";
			        Log.e("", "3");
                    try {

                        HttpParams defaultParameters = new BasicHttpParams();
                        
                        // Set the timeout in milliseconds until a connection is established.
                        int timeoutConnection = 30000;
                        HttpConnectionParams.setConnectionTimeout(defaultParameters, timeoutConnection);
                        // Set the default socket timeout (SO_TIMEOUT) 
                        // in milliseconds which is the timeout for waiting for data.
                        int timeoutSocket = 31000;
                        HttpConnectionParams.setSoTimeout(defaultParameters, timeoutSocket);
                        
                        HttpClient httpClient = new DefaultHttpClient(defaultParameters);
                        
                        HttpGet httpGet = new HttpGet("http://football-api.example/webservices/getResults");
                        httpGet.setHeader("Content-type", "application/json");
                        // Adds a Basic Authorization header built from the credentials up front,
                        // instead of waiting for the server to challenge.
                        httpGet.addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials("YWRtaW4","YWxp"), "UTF-8", false));
                        
                        HttpResponse response = null;
                        // If execute throws, response stays null and the next line throws into the
                        // outer catch. responseData then stays empty, the JSON parse below fails,
                        // and the table is never cleared, so the cached results survive a failed
                        // download.
                        try {
                        	
                        	response = httpClient.execute(httpGet);
  						} catch (Exception e) {
  						}

                        responseData = EntityUtils.toString(response.getEntity(), "UTF-8");	                        
                        // Releases the client's connections once the body has been read into a
                        // string.
                        httpClient.getConnectionManager().shutdown();
                        Log.d("Response", responseData + "");
                    } catch (Exception ex) {
                    	Log.d("EXCEPTION IS", ex.getMessage() +"");
                    }
				
			  
			  JSONArray eplArray = null;
			  JSONArray uefaArray = null;
			  JSONArray laligaArray = null;
			  JSONObject firstJsonObj = null;
			  
			  try {
				
				  // Expects an object whose "matches" value holds EPL, LALIGA and UEFA arrays. All
				  // three are parsed before the table is cleared, so a missing key throws before
				  // any row is deleted.
				  firstJsonObj = new JSONObject(responseData);
				  parent = new JSONObject(firstJsonObj.getString("matches"));
				  eplArray = new JSONArray(parent.getString("EPL"));
				  laligaArray = new JSONArray(parent.getString("LALIGA"));
				  uefaArray = new JSONArray(parent.getString("UEFA"));
				  
				  	try {
			            
			        	DatabaseHelper databaseHelper = OpenHelperManager.getHelper(ResultsActivity.this, DatabaseHelper.class); // get my DB helper
			        	ConnectionSource connectionSource = new AndroidConnectionSource(databaseHelper);
			        	// Deletes every stored result. A failure here is only printed, and the
			        	// inserts below still run on top of the old rows.
			        	TableUtils.clearTable(connectionSource, ResultDataORM.class);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				
				  // fillResults writes only to the database; the on-screen list is rebuilt from
				  // the table in onPostExecute.
				  resultArray = new ArrayList<Result>();
				  
					// Each call has its own try, so a bad entry that aborts one league's array
					// still lets the other leagues be stored.
					fillResults(eplArray);
					fillResults(laligaArray);
					fillResults(uefaArray);

		
			} catch (JSONException e) {
				Log.e("", e+"");
				e.printStackTrace();
			}
			  
			  // The raw response is handed to onPostExecute, which does not read it.
			  return responseData;
		}
		  
		  @Override
		  protected void onPostExecute(String result) {
			  super.onPostExecute(result);
			  
			  
			  AppConstans.hideLoading(ResultsActivity.this);
			  
			  
			try {
				  
				  // Re-running the listener for the pushed segment reloads that segment's rows
				  // from the refreshed table and clears the search text.
				  segmenteListener.onClick(segmentedButtons.getPushedButtonIndex());
				
			} catch (Exception e1) {
			}
				  
		  }
		  
	}
	
	/**
	 * Inserts one ResultDataORM row per element of the given array. A failed insert skips only
	 * that row. A JSON error ends the loop, so the rest of that array is dropped, while rows
	 * already created stay in the table.
	 */
	private void fillResults(JSONArray resultDataArray) {
		try {

			DatabaseHelper databaseHelper = OpenHelperManager.getHelper(ResultsActivity.this, DatabaseHelper.class); // get my DB helper
        	Dao<ResultDataORM, Integer> resultDao = databaseHelper.getResultDao();
			
			for(int i=0; i<resultDataArray.length(); i++) {
				// Elements are read as strings and parsed again as objects.
				JSONObject mainObject = new JSONObject(resultDataArray.getString(i));
					
				// Sometimes data has wrong entry . So it will catch the error and Show it on Log 
				try {
					String d = mainObject.getString("venue");
					// Splitting on a literal pipe keeps the text before the first one; with no
					// pipe the whole venue string is used. That text must match weekday, day, full
					// month name and year in English, and the parsed value is discarded.
					String[] d2 = d.split("[|]");
					d = d2[0];
					SimpleDateFormat f = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
					f.parse(d).getTime();
				} catch (Exception e) {
					Log.e("", mainObject.getString("entry_type") + "    " + mainObject.getString("match"));
				}
				
					// A row whose venue date fails the check is still converted and saved; the
					// check only logs it.
					Result obj = new Result(mainObject);
				// Save to database
					
					try {
						
						// The getters are passed positionally, so this order must match the
						// ResultDataORM constructor's parameter order.
						resultDao.create(new ResultDataORM(obj.getMatch(),obj.getTeam1(),obj.getTeam2(),obj.getTeam1goals(), obj.getTeam2goals(),obj.getTeam1Dname(),obj.getTeam2Dname(),
								obj.getTeam1goalsdetails(),obj.getTeam2goalsdetails(),obj.getVenue(),obj.getType(), obj.getResult(),obj.getTime(), obj.getDate()));
						// Closes any iterator the DAO left open before the next insert.
						resultDao.closeLastIterator();
						
					} catch (SQLException e) {
						e.printStackTrace();
					}	
			}
			
		} catch (Exception e) {
			Log.e("", "" + e);
		}
	}
	
	/*
	 * FILTER FOR SEARCH
	 */
    private void searchMatches(){
		
		// The list is filtered after each change of the search text
        search.addTextChangedListener(new TextWatcher(){
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Filters the adapter of the most recent load, since the field is read on each
				// change.
				resultAdapter.filter(s.toString());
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
     * Runs the same query as the league segments without a type condition, so All lists every
     * stored row newest first.
     */
    public void loadAllData(){
    	
        try {
            
        	DatabaseHelper databaseHelper = OpenHelperManager.getHelper(ResultsActivity.this, DatabaseHelper.class); // get my DB helper
        	Dao<ResultDataORM, Integer> resultDao = databaseHelper.getResultDao();
        	QueryBuilder<ResultDataORM, Integer> queryBuilder = resultDao.queryBuilder();
        	queryBuilder.orderBy("date", false);
        	List<ResultDataORM> rows = resultDao.query(queryBuilder.prepare());
			resultArray = new ArrayList<Result>();
			
			for (ResultDataORM row : rows) {

				Result obj = new Result(row);
				resultArray.add(obj);
											
			}
			
			resultDao.closeLastIterator();
        	
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        
        try {
        	
			// The adapter is rebuilt even when the query failed. On the first load that means the
			// empty list created in onCreate; on later loads it is the list from the previous
			// load.
			resultAdapter = new ResultsAdapter(ResultsActivity.this, resultArray);
			listviewResult.setAdapter(resultAdapter);
			resultAdapter.notifyDataSetChanged();				
		} catch (Exception e) {
		}
    }
	
}
