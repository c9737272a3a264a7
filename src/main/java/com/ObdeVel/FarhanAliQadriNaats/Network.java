/*
 * Shows the message layout with a Back button that starts MainActivity; nothing else happens on
 * this screen.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Network extends Activity implements View.OnClickListener {

	private Button Back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		Back = (Button) findViewById(R.id.back);
		Back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A new MainActivity is started; this screen is not finished.
		if (v == Back) {
			Intent in = new Intent(Network.this, MainActivity.class);
			startActivity(in);
		}
	}
}
