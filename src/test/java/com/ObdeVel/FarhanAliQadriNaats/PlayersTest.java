/*
 * Robolectric tests for the audio and video players. song() adds a row to a given list and
 * registers media info for its url so that ShadowMediaPlayer can prepare it, and play() opens a
 * player on a row and idles the main looper so the prepared callback runs. The AsyncTask executor
 * is replaced before each test, so downloads run inside the click. The tests cover playback of the
 * chosen row, pause, seeking, download success and failure, the offline player and the video
 * screen.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

	@Before
	public void directTasks() {
		// Runs each AsyncTask on the calling thread, so DownloadTask has finished by the time
		// performClick returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void song(List<HashMap<String, String>> songs, String title, String url, String downloadUrl) {
		HashMap<String, String> song = new HashMap<String, String>();
		song.put("songTitle", title);
		song.put("url", url);
		song.put("download_url", downloadUrl);
		songs.add(song);
		// Registers a 245500 ms duration with no preparation delay; without it, the shadow player
		// cannot prepare this url.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(245500, 0));
	}

	static <T extends Audio> T play(Class<T> player, int songIndex) {
		T audio = Robolectric.buildActivity(player, new Intent().putExtra("songIndex", songIndex)).setup().get();
		// Runs the queued prepared callback, which starts playback and the first display update.
		shadowOf(Looper.getMainLooper()).idle();
		return audio;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void audioPlaysTheRowPausesAndSeeks() {
		ListActivity.songsList.clear();
		song(ListActivity.songsList, "A", "http://localhost/a.mp3", null);
		song(ListActivity.songsList, "B", "http://localhost/b.mp3", null);
		Audio audio = play(Audio.class, 1);
		assertEquals(DataSource.toDataSource("http://localhost/b.mp3"), shadowOf(audio.mp).getDataSource());
		assertTrue(audio.mp.isPlaying());
		assertEquals("B", text(audio, R.id.title));
		// A duration of 245500 ms is 245 full seconds, shown as 4:05.
		assertEquals("4:05", text(audio, R.id.total));
		// The row's download_url is null, so Download is hidden.
		assertEquals(View.GONE, audio.download.getVisibility());

		audio.play.performClick();
		assertFalse(audio.mp.isPlaying());
		audio.play.performClick();
		assertTrue(audio.mp.isPlaying());

		SeekBar seekBar = (SeekBar) audio.findViewById(R.id.seekbar);
		seekBar.setProgress(50);
		audio.onStopTrackingTouch(seekBar);
		// Advancing 100 ms runs the reposted update while the player is still playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Half of 245500 ms is 122750 ms, which is 122 whole seconds and is shown as 2:02 below.
		assertEquals(122, audio.mp.getCurrentPosition() / 1000);
		assertEquals("2:02", text(audio, R.id.current));
		assertEquals(49, seekBar.getProgress());
	}

	@Test
	public void downloadSavesIntoTheOfflineFolderOrSaysItFailed() {
		ListActivity.songsList.clear();
		// Whatever the local Parse server returns at this url is saved as "Naat.mp3"; the second
		// row's port 1 is expected to refuse the connection.
		song(ListActivity.songsList, "Naat", "http://localhost/a.mp3", "http://localhost:1337/parse/health");
		song(ListActivity.songsList, "Lost", "http://localhost/b.mp3", "http://localhost:1/none.mp3");
		play(Audio.class, 0).download.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));
		ListActivityOffline list = FolderListTest.start(ListActivityOffline.class, "Audio", "2");
		// The saved file appears in the offline list under its file name, numbered 1.
		assertEquals(Collections.singleton("1. Naat.mp3"), FolderListTest.titles(list));

		play(Audio.class, 1).download.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
	}

	@Test
	public void audioOfflinePlaysTheDownloadedFile() {
		ListActivityOffline.songsList.clear();
		// Offline rows play a local path.
		song(ListActivityOffline.songsList, "a.mp3", "/sdcard/a.mp3", "http://localhost/a.mp3");
		AudioOffline audio = play(AudioOffline.class, 0);
		assertEquals(DataSource.toDataSource("/sdcard/a.mp3"), shadowOf(audio.mp).getDataSource());
		assertTrue(audio.mp.isPlaying());
		assertEquals(View.GONE, audio.download.getVisibility());
	}

	@Test
	public void videoPlaysItsUrlOncePrepared() {
		Video video = Robolectric.buildActivity(Video.class, new Intent().putExtra("url", "http://localhost/v.mp4"))
				.setup().get();
		ShadowVideoView view = shadowOf((VideoView) video.findViewById(R.id.surface_view));
		assertEquals("http://localhost/v.mp4", view.getVideoPath());
		// Fires the prepared callback by hand, with a null player, to check that the video then
		// starts.
		view.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
	}
}
