/*
 * Reuses Audio's player for ListActivityOffline's rows: the overridden songs() makes "songIndex"
 * count into the offline list, and onCreate hides Download after the parent has set the screen up.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Audio's player for ListActivityOffline's rows, without its download.
 */
public class AudioOffline extends Audio {

	@Override
	protected ArrayList<HashMap<String, String>> songs() {
		return ListActivityOffline.songsList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which is where the button field is looked up.
		download.setVisibility(View.GONE);
	}
}
