/*
 * Plays the video whose address arrives in the url extra, a server url or file path from the list
 * screens, with standard media controls.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Video extends Activity{

	private VideoView mVideoView;
	private String url="";
	private InterstitialAd interstitial;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		mVideoView = (VideoView) findViewById(R.id.surface_view);
	   
        
            AdRequest adRequest1 = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            
            .build();
        
             
		Bundle extras = getIntent().getExtras();
		// Requires the url extra set by the list screens before starting.
		url = extras.getString("url");

		mVideoView.setVideoPath(url);
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.requestFocus();
		// Playback starts only once the player reports it is prepared, so start is never called
		// while the video is still loading.
		mVideoView
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
									public void onPrepared(MediaPlayer mp) {
						mVideoView.start();
					}
				});

	}

}
