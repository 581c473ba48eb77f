/*
 * Lists clubs from a JSON array cached in shared preferences under "squadsclubs", and opens
 * ClubInfoActivity for the tapped row. onCreate shows the cached array at once and starts LoadData
 * in the background. LoadData downloads an XML document, reads the root element's text as JSON,
 * and stores the "matches" array of the first "contents" entry back under the same key.
 * onPostExecute then re-reads the preferences and replaces the adapter. The click handler reads
 * squadDataList by position, so it always indexes the list the newest adapter was built with.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvetec.developer.android.adapters.SquadAdapter;
import com.ixvetec.developer.android.entities.Squads;
import com.ixvetec.developer.android.utilities.AppConstans;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class SquadsActivity extends Activity {

	/**
	 * Replaced, not cleared, each time the preferences are read.
	 */
	private ArrayList<Squads> squadDataList;
	private ListView squadList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_squads);

		squadList = (ListView) findViewById(R.id.squad);

		// Starting the task before the list exists is fine: onPostExecute runs on the UI thread,
		// so it cannot run until onCreate has returned.
		new LoadData().execute();

		squadDataList = new ArrayList<Squads>();
		
		// If the stored value does not parse as a JSON array, the error is swallowed and the empty
		// list from the line above stays.
		loadDataFromPreferences();

		try {
			SquadAdapter adapter = new SquadAdapter(SquadsActivity.this,
					squadDataList);
			squadList.setAdapter(adapter);
		} catch (Exception e) {
		}

		squadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Intent i = new Intent(SquadsActivity.this,
						ClubInfoActivity.class);
				// ClubInfoActivity receives the row's file name under "teamname" and its display
				// name under "name".
				i.putExtra("teamname", squadDataList.get(position).getFileName());
				i.putExtra("name", squadDataList.get(position).getName());
				startActivity(i);

			}
		});

	}
	
	private void loadDataFromPreferences() {
		
		JSONArray squadsDataArray = null;
		
		try {
			squadsDataArray = new JSONArray(AppConstans.getDataFromPref("squadsclubs", SquadsActivity.this));
		
			JSONObject mainObject;
			
			// The list is replaced only after the whole string has parsed; an element that fails
			// midway leaves the list holding the entries read before it.
			squadDataList = new ArrayList<Squads>();
			
			for(int i=0; i<squadsDataArray.length(); i++) {
				// Each element is read as a string and parsed again as an object.
				mainObject = new JSONObject(squadsDataArray.getString(i));
				
				squadDataList.add(new Squads(mainObject));
			}
			
		} catch (Exception e) {
		}
		
	}

	// Load club information from the XML file
	private class LoadData extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {

			AppConstans.showLoading(SquadsActivity.this);
			try {

				String urls = "http://football-api.example/football/clubs/clubs.xml";
				URL url = new URL(urls);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Refuse DOCTYPE declarations where the parser supports it
				try {
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new InputSource(url.openStream()));
				// Merges adjacent text nodes so the root's text content comes back as one piece.
				doc.getDocumentElement().normalize();

				// The root element's entire text is treated as JSON of the form
				// {"contents":[{"matches":[...]}]}, and only the first contents entry is used.
				String data = doc.getChildNodes().item(0).getTextContent();
				JSONObject mainObject = new JSONObject(data);
				Log.e("", "" + mainObject.toString());

				JSONArray jArray = new JSONArray(
						mainObject.getString("contents"));
				JSONObject matchJson = new JSONObject(jArray.getString(0));

				// Written only after every step above succeeds; any failure leaves the previously
				// cached array untouched.
				AppConstans.putDataSharedPreferences("squadsclubs", new JSONArray(matchJson.getString("matches")).toString(), SquadsActivity.this);
				
			} catch (Exception e) {
				Log.e("", "" + e);
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			try {
				AppConstans.hideLoading(SquadsActivity.this);
				// Runs whether or not the download succeeded, so a failed download simply
				// redisplays the cached data.
				loadDataFromPreferences();
				SquadAdapter adapter = new SquadAdapter(SquadsActivity.this,
						squadDataList);
				squadList.setAdapter(adapter);
			} catch (Exception e) {
			}
		}

	}

}
