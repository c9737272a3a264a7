package com.ObdeVel.FarhanAliQadriNaats;

import android.app.Application;

import com.parse.Parse;

/**
 * Joins the Parse Server named in the settings (res/values/strings.xml) that the list screens
 * query.
 */
public class NaatsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server_url))
				.build());
	}
}
