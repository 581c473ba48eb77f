/*
 * Lets the user pick a league (epl, laliga or uefa) and then opens either fixtures or results for
 * it. Each of the three image buttons stores its league key in the shared static
 * AppConstans.leagueType and also passes it as the outgoing "type" extra, so later screens can
 * read it either way. The destination depends on the "type" extra this activity was started with:
 * "fixture" leads to FixturesActivity, and any other value leads to ResultsActivity.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixvetec.developer.android.utilities.AppConstans;

public class LeagueType extends Activity {
	
	ImageView Epl;
	ImageView laliga;
	ImageView uefa;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaguetype);
		Epl=(ImageView)findViewById(R.id.eplBtn);
		laliga=(ImageView)findViewById(R.id.laligaBtn);
		uefa=(ImageView)findViewById(R.id.uefaBtn);
		
		Epl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppConstans.leagueType="epl";
				Intent i;
				// Requires the launching intent to carry a "type" extra: when it is absent,
				// getStringExtra returns null and this call throws a NullPointerException.
				if(getIntent().getStringExtra("type").equals("fixture")){
				 i =new Intent(LeagueType.this,FixturesActivity.class);
				 i.putExtra("type", "epl");
				}
				else {
					 i =new Intent(LeagueType.this,ResultsActivity.class);
					 i.putExtra("type", "epl");
				}
				startActivity(i);
			}
		});
		
		laliga.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AppConstans.leagueType="laliga";
				Intent i;
				if(getIntent().getStringExtra("type").equals("fixture")){
					i= new Intent(LeagueType.this,FixturesActivity.class);
					i.putExtra("type", "laliga");
					
				}
				else{
					 i =new Intent(LeagueType.this,ResultsActivity.class);
					 i.putExtra("type", "laliga");
				}
				startActivity(i);
			}
		});
		
		uefa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AppConstans.leagueType="uefa";
				Intent i;
				if(getIntent().getStringExtra("type").equals("fixture")){
				i=new Intent(LeagueType.this,FixturesActivity.class);
				i.putExtra("type", "uefa");
				}
				else{
					i=new Intent(LeagueType.this,ResultsActivity.class);
					i.putExtra("type", "uefa");
				}
				startActivity(i);
			}
		});
	}
}
