/*
 * Shows a club's heading, introduction and squad list, first from text cached in preferences and
 * then again after a background download refreshes that cache. onCreate binds the views, sets the
 * heading from the "name" extra, starts LoadData and at once renders whatever cached JSON exists.
 * LoadData fetches an XML document whose root text is JSON, saves the first entry of its
 * "contents" array under the team key, and its onPostExecute renders again. Both paths build the
 * cache key from the "teamname" extra plus "squadsclubs", so the two must stay identical.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetec.developer.android.imageloader.ImageLoader;
import com.ixvetec.developer.android.utilities.AppConstans;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ClubInfoActivity extends Activity implements View.OnClickListener{

	private TextView heading,teamIntro;
	private String intro = "";

	private LinearLayout container;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teamplayers);
		// loadUI must run before the heading is set and before loadPlayers, since both use the
		// views it looks up.
		loadUI();
		Intent intent = getIntent();
		heading.setText(intent.getStringExtra("name"));
		LoadData ld = new LoadData();
		ld.execute();
		// Runs while the download is still pending, so a squad cached on an earlier visit shows at
		// once; until LoadData finishes, the list shows only what the cache already held.
		loadPlayers();
	}
	
	private void loadPlayers() {
		try {
			// Each call clears and rebuilds the player rows from the cached object, whose "intro"
			// string and "teamplayers" array of JSON object strings drive the screen.
			JSONObject obj = new JSONObject(AppConstans.getDataFromPref(getIntent().getStringExtra("teamname")+"squadsclubs",ClubInfoActivity.this));
			intro = obj.getString("intro");
			JSONArray jArray = new JSONArray(obj.getString("teamplayers"));
			ImageLoader il = new ImageLoader(ClubInfoActivity.this);
				container.removeAllViews();
				for(int i=0;i<jArray.length();i++) {
					obj = new JSONObject(jArray.getString(i));
					View v = getLayoutInflater().inflate(R.layout.listview_player, null);
					TextView name,bio,dob,nt,no;
					ImageView img;
					name = (TextView) v.findViewById(R.id.name);
					bio = (TextView) v.findViewById(R.id.description);
					dob = (TextView) v.findViewById(R.id.dob);
					nt = (TextView) v.findViewById(R.id.nt);
					no = (TextView) v.findViewById(R.id.n0);
					img = (ImageView) v.findViewById(R.id.img);
					name.setText(obj.getString("name"));
					bio.setText(obj.getString("bio"));
					dob.setText(obj.getString("dob"));
					nt.setText(obj.getString("NT"));
					// An empty "No" blanks the field; otherwise a prefix is added, so "7" shows as
					// "No: 7".
					if(obj.getString("No").equals("")) {
						no.setText("");
					} else {
						no.setText("No: "+obj.getString("No"));
					}
					il.DisplayImage(obj.getString("img"), img);
					container.addView(v);
				}
		} catch (JSONException e) {
			// A parse failure stops adding further rows, but rows already added stay and the intro
			// below is still applied, with whatever value intro held before.
			e.printStackTrace();
		}
		teamIntro.setText(intro);
	
	}	

	private void loadUI() {
		teamIntro = (TextView) findViewById(R.id.teamIntro);
		container = (LinearLayout) findViewById(R.id.container);
		heading = (TextView) findViewById(R.id.heading);
	}
	
	@Override
	public void onClick(View v) {
	}
	

    
    private class LoadData extends AsyncTask<Void, Void, Void> {
        @Override
    	protected Void doInBackground(Void... params) {
    		AppConstans.showLoading(ClubInfoActivity.this);

    		try {
      
    		// The file name is the teamname extra with spaces removed and lowercased, so "Some
    		// Team" requests someteam.xml.
    		String urlstring = "http://football-data.example/football/clubs/"+getIntent().getStringExtra("teamname").replace(" ", "").toLowerCase()+".xml";
    		
    		
          URL url = new URL(urlstring);
          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
          DocumentBuilder db = dbf.newDocumentBuilder();
          Document doc = db.parse(new InputSource(url.openStream()));
          doc.getDocumentElement().normalize();
          // The root element's text holds the JSON payload
          JSONObject mainObject = new JSONObject(doc.getChildNodes().item(0).getTextContent());
          Log.e("", ""+mainObject.toString());
          JSONArray jArray = new JSONArray(mainObject.getString("contents"));
      
          // Only the first element of "contents" is cached, and that object is what loadPlayers
          // reads.
          JSONObject obj = new JSONObject(jArray.getString(0));
          
          AppConstans.putDataSharedPreferences(getIntent().getStringExtra("teamname")+"squadsclubs", obj.toString(),ClubInfoActivity.this);
      
          } catch (Exception e) {
          Log.e("", ""+ e);
          }
          return null;
        }// end of method doInBackground(Void... params)

        @Override
        public void onPostExecute(Void result) {
            try {
                AppConstans.hideLoading(ClubInfoActivity.this);              
                loadPlayers();
            } catch (Exception e) {
            }
        }// end of method onPostExecute(Void result)
    }// end of class LoadData

	
}
