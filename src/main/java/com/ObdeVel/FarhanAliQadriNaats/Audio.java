/*
 * Plays one row of a shared song list in a MediaPlayer, with play/pause, seeking and an optional
 * download. onCreate picks the row by the "songIndex" extra from songs(), which a subclass can
 * replace. It then sets the player's source and prepares it asynchronously, and the prepared
 * callback starts playback and the display loop. The update runnable reposts itself every 100 ms
 * on the main handler only while the player is playing, so preparation, Play and seek-bar release
 * each call it to restart the refresh. Download hands the row's download_url and title to an
 * AsyncTask that writes the file off the UI thread and reports back on it.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays the songsList row at the "songIndex" extra: its url, with its title, play/pause, a seek bar
 * and the elapsed and total time. Download saves its download_url into the folder that
 * ListActivityOffline lists.
 */
public class Audio extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * One player serves the activity's whole life: it is released in onDestroy, and nothing may
	 * touch it after that.
	 */
	MediaPlayer mp = new MediaPlayer();
	Button play, download;
	SeekBar seekBar;
	TextView current, total;
	HashMap<String, String> song;
	private Utilities utils = new Utilities();
	private Handler handler = new Handler();

	/**
	 * Keeps the seek bar and the times current while the song plays; one pending run at a time.
	 */
	private Runnable update = new Runnable() {
		public void run() {
			// Dropping its own queued post first keeps a single loop alive when run() is called
			// directly while a post is still pending, as happens after preparation, Play and
			// seeking.
			handler.removeCallbacks(this);
			long duration = mp.getDuration(), position = mp.getCurrentPosition();
			total.setText(utils.milliSecondsToTimer(duration));
			current.setText(utils.milliSecondsToTimer(position));
			seekBar.setProgress(utils.getProgressPercentage(position, duration));
			// Once paused or finished the loop stops, so whatever restarts playback must call
			// run() again.
			if (mp.isPlaying()) {
				handler.postDelayed(this, 100);
			}
		}
	};

	/**
	 * The list that songIndex points into.
	 */
	protected ArrayList<HashMap<String, String>> songs() {
		return ListActivity.songsList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio);
		play = (Button) findViewById(R.id.play);
		download = (Button) findViewById(R.id.download);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		current = (TextView) findViewById(R.id.current);
		total = (TextView) findViewById(R.id.total);
		play.setOnClickListener(this);
		download.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);

		// The index is read from the list that songs() returns, so a subclass's list applies; it
		// must lie within that list, and the intent must carry extras.
		song = songs().get(getIntent().getExtras().getInt("songIndex"));
		((TextView) findViewById(R.id.title)).setText(song.get("songTitle"));
		// Rows without a download URL hide the button, so onClick's download branch only runs for
		// rows that have one.
		if (song.get("download_url") == null) {
			download.setVisibility(View.GONE);
		}
		try {
			mp.setDataSource(song.get("url"));
			// Playback starts only from this callback, because start() is valid only after
			// prepareAsync has finished.
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer player) {
					player.start();
					update.run();
				}
			});
			mp.prepareAsync();
		} catch (Exception e) {
			// A failure while setting the source leaves the player unprepared; the screen stays
			// open with only this toast.
			Toast.makeText(this, "Can not play " + song.get("songTitle"), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == play) {
			if (mp.isPlaying()) {
				mp.pause();
				play.setText("Play");
			} else {
				mp.start();
				play.setText("Pause");
				// The loop stopped reposting when the player was paused, so it is restarted here.
				update.run();
			}
		} else if (v == download) {
			new DownloadTask().execute(song.get("download_url"), song.get("songTitle"));
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		// The bar's progress is mapped onto the duration; in the tests, progress 50 against a
		// duration of 245500 ms lands at 122 s.
		mp.seekTo(utils.progressToTimer(bar.getProgress(), mp.getDuration()));
		// Refreshes at once so the times and the bar match the new position even while paused.
		update.run();
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
	}

	@Override
	protected void onDestroy() {
		// Pending updates are cancelled before release so that no queued run reads the released
		// player.
		handler.removeCallbacks(update);
		mp.release();
		super.onDestroy();
	}

	/**
	 * Saves the url (first parameter) as "<title>.mp3" (second) in ListActivityOffline's folder.
	 */
	private class DownloadTask extends AsyncTask<String, Void, File> {
		protected File doInBackground(String... params) {
			// The folder string is appended directly to the storage path, so it must begin with a
			// separator.
			File folder = new File(Environment.getExternalStorageDirectory() + ListActivityOffline.folder);
			// The title is used as the file name unchanged, so a second download of the same title
			// overwrites the first.
			File file = new File(folder, params[1] + ".mp3");
			// The result of mkdirs is ignored; if the folder can't be made, opening the output
			// stream fails and the catch below handles it.
			folder.mkdirs();
			try (InputStream in = new URL(params[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks until read reports no more bytes.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				return file;
			} catch (Exception e) {
				e.printStackTrace();
				// Removes any partial file, so a failed download never shows up in the offline
				// list.
				file.delete();
				return null;
			}
		}

		@Override
		protected void onPostExecute(File file) {
			// Runs on the UI thread, where a null result from doInBackground means the copy
			// failed.
			Toast.makeText(getApplicationContext(), file != null ? "Saved to " + file
					: "Download failed, make sure your internet is connected", Toast.LENGTH_LONG).show();
		}
	}
}
