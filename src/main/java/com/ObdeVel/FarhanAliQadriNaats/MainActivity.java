/*
 * Home screen that shows a banner ad and routes each button to a list screen or a store page.
 * Audio and Video open ListActivity with only a type extra, so it loads from the server; Offline
 * Audio opens ListActivityOffline with Artist_Id "2", which makes it list the download folder.
 * Rate and the more-apps button open store links built from PACKAGE_NAME and Variables.dev.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements View.OnClickListener {
	private Button Audio, Email, Offline_Audio, Rate, MoreIslApps, Video;
	/**
	 * Set in onCreate and read by the Rate link, so it is null until this activity has been
	 * created once.
	 */
	public static String PACKAGE_NAME;
	private InterstitialAd interstitial;
	private static final String LOG_TAG = "Interstitial";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_activity);
		PACKAGE_NAME = getApplicationContext().getPackageName();
		
		
		
		 AdView mAdView = (AdView) findViewById(R.id.adView);

	        AdRequest adRequest = new AdRequest.Builder()
	                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

	                .build();
	        
	        mAdView.loadAd(adRequest);

		 
		Audio = (Button) findViewById(R.id.audio);
		Offline_Audio = (Button) findViewById(R.id.offline_audio);		
		Video = (Button) findViewById(R.id.video);
		Rate = (Button) findViewById(R.id.mainrate);
		MoreIslApps = (Button) findViewById(R.id.moreapps);

		Offline_Audio.setOnClickListener(this);
		Audio.setOnClickListener(this);
		Video.setOnClickListener(this);
		Rate.setOnClickListener(this);
		MoreIslApps.setOnClickListener(this);

	}

	/**
	 * Any key press that reaches here, other than volume up or down, opens the launcher home screen
	 * and is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return super.onKeyDown(keyCode, event);
		}

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);

		return true;
	}

	@Override
	public void onClick(View v) {
		// v identifies the clicked button. This first check is a separate if, outside the
		// else chain below.
		if (v == Audio) {
			Intent in = new Intent(MainActivity.this, ListActivity.class);
			in.putExtra("type", "Audio");
			startActivity(in);

		}
		if (v == Offline_Audio) {
			Intent in = new Intent(MainActivity.this, ListActivityOffline.class);
			in.putExtra("type", "Audio");
			// A non-zero id is what makes ListActivityOffline scan the folder instead of querying
			// the server.
			in.putExtra("Artist_Id", "2");
			startActivity(in);

		} else if (v == Video) {
			Intent in = new Intent(MainActivity.this, ListActivity.class);
			in.putExtra("type", "Video");
			startActivity(in);
		} else if (v == Rate) {
			Intent goToMarket = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse("market://details?id=" + PACKAGE_NAME));
			startActivity(goToMarket);
		} else if (v == MoreIslApps) {
			// Variables.dev is appended as the developer id of the store page.
			Intent goToMarket = new Intent(Intent.ACTION_VIEW);
			goToMarket.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id="
							+ Variables.dev));
			startActivity(goToMarket);

		}
	}

	/**
	 * Returns the constant "Interstitial".
	 */
	public static String getLogTag() {
		return LOG_TAG;
	}
}
