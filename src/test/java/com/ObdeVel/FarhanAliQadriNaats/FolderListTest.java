/*
 * Robolectric tests for the lists built from files in the download folder. files() creates empty
 * files there, and start() launches a list screen with "type" and "Artist_Id" extras through
 * create, start and resume. titles() collects the adapter's SingleItem titles into a set, so the
 * checks don't depend on the order in which the folder is read. The tests cover numbering, where
 * each row's url points, what a tap starts, the toast for a missing folder, and the artist list's
 * name filter.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The lists of downloaded files: ListActivity and ListActivityOffline with a nonzero Artist_Id.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderListTest {

	static void files(String folder, String... names) throws Exception {
		// Builds the path the same way DownloadTask does, so files made here are the ones the list
		// screens read.
		File dir = new File(Environment.getExternalStorageDirectory() + folder);
		dir.mkdirs();
		for (String name : names) {
			new File(dir, name).createNewFile();
		}
	}

	static <T extends Activity> T start(Class<T> screen, String type, String artistId) {
		Intent in = new Intent().putExtra("type", type).putExtra("Artist_Id", artistId);
		return Robolectric.buildActivity(screen, in).setup().get();
	}

	static HashSet<String> titles(Activity list) {
		ListView view = (ListView) list.findViewById(R.id.list);
		HashSet<String> titles = new HashSet<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			titles.add(((SingleItem) view.getAdapter().getItem(i)).title);
		}
		return titles;
	}

	@Test
	public void offlineListNumbersEveryFileAndTapPlaysIt() throws Exception {
		files(ListActivityOffline.folder, "a.mp3", "b.mp3");
		ListActivityOffline list = start(ListActivityOffline.class, "Audio", "2");
		// The expected titles come from songsList itself, so this checks the "n. " numbering and
		// row count without assuming file order.
		assertEquals(new HashSet<String>(Arrays.asList("1. " + ListActivityOffline.songsList.get(0).get("songTitle"),
				"2. " + ListActivityOffline.songsList.get(1).get("songTitle"))), titles(list));
		// Offline rows play a file path, which ends with the row's title.
		assertTrue(ListActivityOffline.songsList.get(1).get("url").endsWith(ListActivityOffline.songsList.get(1).get("songTitle")));
		ListView view = (ListView) list.findViewById(R.id.list);
		// Tapping position 1 must pass 1 as songIndex, the index AudioOffline reads from the same
		// list.
		view.performItemClick(null, 1, 1);
		Intent in = shadowOf(list).getNextStartedActivity();
		assertEquals(AudioOffline.class.getName(), in.getComponent().getClassName());
		assertEquals(1, in.getIntExtra("songIndex", -1));
	}

	@Test
	public void missingFolderSaysSo() {
		// Nothing is created first, so the folder is expected not to exist.
		start(ListActivityOffline.class, "Audio", "2");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Downloaded Files, First Download Audio List"));
	}

	@Test
	public void artistListShowsOnlyTitledFilesAndBackOpensHome() throws Exception {
		files(ListActivityOffline.folder, "Qasida--01.mp3", "plain.mp3");
		ListActivity list = start(ListActivity.class, "Audio", "1");
		// "plain.mp3" is left out of the expected set, and "Qasida--01.mp3" appears only as the
		// part before "--".
		assertEquals(new HashSet<String>(Arrays.asList("1. Qasida")), titles(list));
		assertTrue(ListActivity.songsList.get(0).get("url").endsWith("/Qasida--01.mp3"));
		// Back on this list is expected to start the home screen, not just finish.
		list.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
