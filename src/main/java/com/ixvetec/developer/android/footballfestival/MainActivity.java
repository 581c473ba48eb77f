/*
 * Home screen: it records the app open with Parse analytics, shows a banner ad and opens one
 * feature screen per public handler taking a View, the signature Android's onClick layout
 * attribute calls. share builds a translucent dialog for sharing one promotional message via
 * Facebook, Twitter, Google+, SMS or email. Facebook and Twitter go through a SocialAuthAdapter: a
 * button calls authorize and records providerName, ResponseListener.onComplete calls Events,
 * Events posts the status, and MessageListener reports the HTTP result. Google+ reports back
 * through onActivityResult, while SMS and email hand the text to other apps.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.plus.PlusShare;
import com.parse.ParseAnalytics;
import com.ixvetec.developer.android.utilities.Network;

import java.net.HttpURLConnection;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class MainActivity extends Activity {

	/**
	 * Static so that getSocialAuthAdapter can return it; share replaces it with a new adapter on
	 * every call.
	 */
	private static SocialAuthAdapter adapter;
	/**
	 * Set by the Facebook and Twitter buttons; ResponseListener and Events read it to decide
	 * whether to post and whether to show an error.
	 */
	private static String providerName;
	Dialog shareDialog;
	/**
	 * Text for the SMS, email and Facebook/Twitter posts; the Google+ share builds its own copy of
	 * the text and link.
	 */
	private String message ="Download this app to unlock all coverage of EPL, Fifa World cup, Laliga, UEFA. http://goo.gl/nMFCet";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ParseAnalytics.trackAppOpened(getIntent());
		loadAds();
	}
	
	/**
	 * Sends "fixture" as the type extra, while resultAction sends "result", to the screens they
	 * open.
	 */
	public void fixturesAction(View e){
		Intent i=new Intent(MainActivity.this,FixturesActivity.class);
		i.putExtra("type", "fixture");
		startActivity(i);
	}
	
	public void resultAction(View e){
		Intent i=new Intent(MainActivity.this,ResultsActivity.class);
		i.putExtra("type", "result");
		startActivity(i);
		
	}
	
	public void rankingAction(View e) {
		Intent i=new Intent(MainActivity.this,RankingActivity.class);
		startActivity(i);
	}
	
	public void clubAction(View e) {
		Intent i=new Intent(MainActivity.this,ClubsActivity.class);
		startActivity(i);
	}
	
	public void squadAction(View e) {
		Intent i=new Intent(MainActivity.this,SquadsActivity.class);
		startActivity(i);
	}
	
	public void moreAction(View e) {
		Intent i=new Intent(MainActivity.this,MoreActivity.class);
		startActivity(i);
	}
	public void disclaimerAction(View e) {
		Intent i=new Intent(MainActivity.this,DisclaimerActivity.class);
		startActivity(i);
	}
	
	
	public void galleryAction(View e) {
		Intent i=new Intent(MainActivity.this,GalleryActivity.class);
		startActivity(i);
	}
	public void hostAction(View e) {
		Intent i=new Intent(MainActivity.this,HostActivity.class);
		startActivity(i);
	}

	public void stadiumAction(View e) {
		Intent i=new Intent(MainActivity.this,StadiumsActivity.class);
		startActivity(i);
	}

	public void updatesAction(View e) {
		Intent i=new Intent(MainActivity.this,UpdatesActivity.class);
		startActivity(i);
	}

	public void moversAction(View e) {
		Intent i=new Intent(MainActivity.this,MoversActivity.class);
		startActivity(i);
	}
	public void statsAction(View e) {
		Intent i=new Intent(MainActivity.this,StatsActivity.class);
		startActivity(i);
	}
	public void standingAction(View e) {
		Intent i=new Intent(MainActivity.this,PointsTableActivity.class);
		startActivity(i);
	}

	public void newsAction(View e) {
		Intent i=new Intent(MainActivity.this,NewsActivity.class);
		startActivity(i);
	}
	
	/**
	 * Builds a new adapter and dialog each time it is called. The dialog closes on a touch outside
	 * it or a tap on its root layout.
	 */
	public void share(View e){
		adapter = new SocialAuthAdapter(new ResponseListener());
		shareDialog = new Dialog(MainActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.setContentView(R.layout.activity_share_dialog_box);
		ImageView shareOnFacebook = (ImageView) shareDialog
				.findViewById(R.id.facebookBtn);
		ImageView shareOnTwitter = (ImageView) shareDialog
				.findViewById(R.id.twitterBtn);
		ImageView shareOnGooglePlus = (ImageView) shareDialog
				.findViewById(R.id.googleplusBtn);
		ImageView shareViaSms = (ImageView) shareDialog
				.findViewById(R.id.smsBtn);
		ImageView shareViaEmail = (ImageView) shareDialog
				.findViewById(R.id.emailBtn);
		LinearLayout rootView=(LinearLayout)shareDialog.findViewById(R.id.rootView);
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				shareDialog.dismiss();
			}
		});
		shareDialog.show();
		
		
		shareOnFacebook.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Network.haveNetworkConnection(MainActivity.this)) {

					// authorize starts the provider login, and on success
					// ResponseListener.onComplete posts the message through Events. providerName
					// is assigned only after authorize returns.
					adapter.authorize(MainActivity.this,
							SocialAuthAdapter.Provider.FACEBOOK);
					providerName = SocialAuthAdapter.Provider.FACEBOOK.toString();
				} else
					Toast.makeText(MainActivity.this,
							"No internet connection",
							Toast.LENGTH_SHORT).show();
			}
		});



		shareOnTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Network.haveNetworkConnection(MainActivity.this)) {

					adapter.authorize(MainActivity.this,
							SocialAuthAdapter.Provider.TWITTER);
					providerName = SocialAuthAdapter.Provider.TWITTER.toString();
				} else
					Toast.makeText(MainActivity.this,
							"No Internet Connection",
							Toast.LENGTH_SHORT).show();
			}
		});
		
		shareOnGooglePlus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Network.haveNetworkConnection(MainActivity.this)){
					Intent shareIntent = new PlusShare.Builder(MainActivity.this)
				    .setType("text/plain")
				    .setText("Download this app to unlock all coverage of EPL, Fifa World cup, Laliga, UEFA.")
				    .setContentUrl(Uri.parse("http://goo.gl/nMFCet"))
				    .getIntent();

				// onActivityResult does not check request code 1122, so it reacts to RESULT_OK
				// from any request.
				startActivityForResult(shareIntent, 1122);
				}
				else{
					Toast.makeText(MainActivity.this,
							"No Internet Connection",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		shareViaSms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// If starting the SMS screen throws, for example when no app handles it, the error
				// is printed and a toast says so.
				try {
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.setData(Uri.parse("sms:"));
					// An empty address leaves the recipient for the user to enter in the SMS app.
					sendIntent.putExtra("address", "");
					sendIntent.putExtra("sms_body",message);
					sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(sendIntent);
					
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(MainActivity.this, "No app can send SMS", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		shareViaEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				  Intent email = new Intent(Intent.ACTION_SEND);
				  email.putExtra(Intent.EXTRA_EMAIL,
				    new String[] { "" });
				  email.putExtra(Intent.EXTRA_TEXT,
						    message);
				  // The message/rfc822 type narrows the chooser to apps that handle email.
				  email.setType("message/rfc822");
				  MainActivity.this.startActivity(Intent.createChooser(
				    email, "Choose an Email client :"));				
				
			}
		});
		
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

	    // Any request returning RESULT_OK shows this toast; other result codes show nothing.
	    if (resultCode == RESULT_OK) {
	     
	        Toast.makeText(MainActivity.this, "Share successfully", Toast.LENGTH_LONG).show();
	    } 
	  
	}
	
	/** Listens to Dialog response */
	private final class ResponseListener implements DialogListener {
		@Override
		public void onComplete(Bundle values) {
			Events(0, providerName);
		}

		@Override
		public void onError(SocialAuthError error) {
			error.printStackTrace();
			// Only Twitter errors reach the user, and always as "Already posted." whatever the
			// error was; the toast is posted through runOnUiThread so that it is shown on the UI
			// thread.
			if (providerName.equals("twitter")){
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(MainActivity.this,
							"Already posted.",
							Toast.LENGTH_LONG).show();
				}
			});}
		}

		@Override
		public void onCancel() {
			Log.d("Custom-UI", "Cancelled");
		}

		@Override
		public void onBack() {
			Log.d("Custom-UI", "Dialog Closed by pressing Back Key");
		}
	}

	/**
	 * Returns null until share has run at least once in this process.
	 */
	public static SocialAuthAdapter getSocialAuthAdapter() {
		return adapter;
	}

	/**
	 * Only position 0 does anything, and only for facebook or twitter, compared without case. It
	 * posts message as a status update and leaves the outcome to MessageListener. An exception
	 * from updateStatus is only printed, so the user sees no feedback in that case.
	 */
	public void Events(int position, String provider) {
		switch (position) {
		case 0:
			if (provider.equalsIgnoreCase("facebook")
					|| provider.equalsIgnoreCase("twitter")) {
				try {

					adapter.updateStatus(message,
							new MessageListener(), false);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			break;

		}

	}
	
	private final class MessageListener implements
	SocialAuthListener<Integer> {
@Override
public void onExecute(String provider, Integer t) {
	// HTTP 200, 201 and 204 count as success; any other code shows "Message not posted" followed
	// by the provider name.
	if (t == HttpURLConnection.HTTP_OK || t == HttpURLConnection.HTTP_CREATED
			|| t == HttpURLConnection.HTTP_NO_CONTENT)

		Toast.makeText(MainActivity.this,
				"waow,Share successfully",
				Toast.LENGTH_LONG).show();
	else
		Toast.makeText(MainActivity.this,
				"Message not posted "
						+ provider, Toast.LENGTH_LONG)
				.show();
}

@Override
public void onError(SocialAuthError e) {
	Toast.makeText(MainActivity.this, "Error",
			Toast.LENGTH_LONG).show();
}
}
/**
 * Creates the banner in code and adds it to bannerAdContainer, so the layout must contain a
 * RelativeLayout with that id. SMART_BANNER makes the ad fit the screen width.
 */
private void loadAds() {
	RelativeLayout layout = (RelativeLayout) findViewById(R.id.bannerAdContainer);
	PublisherAdView adView = new PublisherAdView(this);
	adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	adView.setAdSizes(AdSize.SMART_BANNER);
	layout.addView(adView);

	// Initiate a generic request to load it with an ad
	PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
	adView.loadAd(adRequest);

  }
	
}
