/*
 * Robolectric tests for the home screen and the network message screen. Each test gets a fresh
 * MainActivity through the field initializer, and press() clicks a button and returns the intent
 * it started. The tests check that the application class set up Parse, the banner and each
 * button's label, the screen and extras each button starts, the store links, the key handling and
 * the Back button on Network.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.parse.Parse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit builds a new instance for each test, so each test starts with its own resumed
	 * activity.
	 */
	private final MainActivity home = Robolectric.setupActivity(MainActivity.class);

	private Intent press(int id) {
		Button button = (Button) home.findViewById(id);
		button.performClick();
		// Returns null if the click started nothing, so the assertions that follow would fail with
		// a NullPointerException.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void homeShowsBannerAndButtonsEachStartingItsScreen() {
		// Both checks rely on the manifest naming NaatsApplication, whose onCreate initialises
		// Parse.
		assertTrue(RuntimeEnvironment.getApplication() instanceof NaatsApplication);
		assertNotNull(Parse.getApplicationContext());
		assertTrue(home.findViewById(R.id.adView).isShown());
		// The labels and ids are matched by position, so both arrays must keep the same order.
		String[] words = { "Audio", "Offline Audio", "Video", "Rate", "More apps" };
		int[] ids = { R.id.audio, R.id.offline_audio, R.id.video, R.id.mainrate, R.id.moreapps };
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) home.findViewById(ids[i]);
			assertTrue(button.isShown());
			assertEquals(words[i], button.getText().toString());
		}
		Intent audio = press(R.id.audio);
		assertEquals(ListActivity.class.getName(), audio.getComponent().getClassName());
		assertEquals("Audio", audio.getStringExtra("type"));
		Intent offline = press(R.id.offline_audio);
		assertEquals(ListActivityOffline.class.getName(), offline.getComponent().getClassName());
		// Offline audio passes Artist_Id "2", the value the folder-list tests use to reach the
		// downloaded-files list.
		assertEquals("2", offline.getStringExtra("Artist_Id"));
		Intent video = press(R.id.video);
		assertEquals(ListActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("Video", video.getStringExtra("type"));
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() {
		Intent rate = press(R.id.mainrate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate opens this app's own store page through the market scheme.
		assertEquals("market://details?id=com.ObdeVel.FarhanAliQadriNaats", rate.getDataString());
		Intent more = press(R.id.moreapps);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// More apps opens the developer page for the id held in Variables.dev.
		assertEquals("https://play.google.com/store/apps/developer?id=" + Variables.dev, more.getDataString());
	}

	@Test
	public void anyKeyOnHomeOpensTheLauncherHome() {
		// Back is taken as the example key; onKeyDown must report it handled and start the
		// launcher's home screen.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void networkMessageShowsAndBackOpensHome() {
		// Network is started on its own, without coming from the home screen.
		Network network = Robolectric.setupActivity(Network.class);
		assertTrue(network.findViewById(R.id.message).isShown());
		Button back = (Button) network.findViewById(R.id.back);
		back.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(network).getNextStartedActivity().getComponent().getClassName());
	}
}
