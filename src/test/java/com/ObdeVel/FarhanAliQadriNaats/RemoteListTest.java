/*
 * Robolectric tests for the lists of "Collection" rows, run against a live Parse Server. clear()
 * runs before and after each test to delete every row and drop cached query results, so each test
 * sees only the rows it saves. It also makes AsyncTasks run inline, so a list has finished loading
 * by the time start() returns. row() saves a row with a type, a sort number, a name and the same
 * URL for playing and downloading. The tests cover the audio and video filters, ordering, images,
 * the toasts for an empty list and an unreachable server, what a tap starts, and the offline
 * screen without an Artist_Id.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The lists of "Collection" rows, against the Parse Server that server/start.sh runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteListTest {

	@Before
	@After
	public void clear() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Deletion is synchronous, so the table is empty before the next query.
		for (ParseObject row : ParseQuery.getQuery(ListActivity.table).find()) {
			row.delete();
		}
		// Without this, a list could show results cached by an earlier test.
		ParseQuery.clearAllCachedResults();
	}

	/**
	 * In these tests, type 1 rows appear in the audio list and type 2 rows in the video list.
	 */
	static ParseObject row(int type, int sNo, String name, String url) throws Exception {
		ParseObject row = new ParseObject(ListActivity.table);
		row.put("type", type);
		row.put("SNo", sNo);
		row.put("name", name);
		row.put("url", url);
		row.put("download_url", url);
		row.save();
		return row;
	}

	private static Intent tap(ListActivity list, int position) {
		((ListView) list.findViewById(R.id.list)).performItemClick(null, position, position);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void audioListShowsType1RowsBySNoWithTheirImages() throws Exception {
		ParseFile image = new ParseFile("a.png", new byte[] { 1, 2, 3 });
		image.save();
		row(1, 2, "B", "b.mp3");
		// "A" is saved after "B" but has the lower SNo, so the first-place assertion below checks
		// that the list is sorted by SNo, not by save order.
		ParseObject a = row(1, 1, "A", "a.mp3");
		a.put("image", image);
		a.save();
		row(2, 3, "V", "v.mp4");
		ListActivity list = FolderListTest.start(ListActivity.class, "Audio", null);
		ListView view = (ListView) list.findViewById(R.id.list);
		// The type 2 row is excluded, leaving the two audio rows.
		assertEquals(2, view.getAdapter().getCount());
		SingleItem first = (SingleItem) view.getAdapter().getItem(0);
		assertEquals("A", first.title);
		assertEquals(image.getUrl(), first.image);
		assertEquals("B", ((SingleItem) view.getAdapter().getItem(1)).title);
		ImageView icon = (ImageView) view.getAdapter().getView(1, null, view).findViewById(R.id.image);
		// Row "B" has no image, so the adapter falls back to the launcher icon.
		assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void emptyAudioListSaysNoAudioFound() {
		// With no type and an empty table, the expected toast names audio.
		FolderListTest.start(ListActivity.class, null, null);
		assertEquals("No Audio Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverDownSaysCanNotGetData() throws Exception {
		// Swaps the Parse SDK's internal server URL for a refused port, read and written by
		// reflection.
		Class<?> rest = Class.forName("com.parse.ParseRESTCommand");
		URL server = ReflectionHelpers.getStaticField(rest, "server");
		ReflectionHelpers.setStaticField(rest, "server", new URL("http://localhost:1/parse/"));
		try {
			FolderListTest.start(ListActivity.class, "Audio", null);
		} finally {
			// The original URL is restored even if start() throws, so later tests still reach the
			// server.
			ReflectionHelpers.setStaticField(rest, "server", server);
		}
		assertEquals("Can not get data, make sure your internet is connected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOnAudioRowOpensAudioFirstThroughTheAd() throws Exception {
		row(1, 1, "A", "a.mp3");
		row(1, 2, "B", "b.mp3");
		ListActivity list = FolderListTest.start(ListActivity.class, "Audio", null);
		// Tapping the same row twice must start the same Audio intent both times, with songIndex
		// 1.
		for (int i = 0; i < 2; i++) {
			Intent in = tap(list, 1);
			assertEquals(Audio.class.getName(), in.getComponent().getClassName());
			assertEquals(1, in.getIntExtra("songIndex", -1));
		}
	}

	@Test
	public void videoListShowsType2RowsAndTapOpensVideoWithTrimmedUrl() throws Exception {
		row(1, 1, "A", "a.mp3");
		// The URL is padded with spaces, and the intent is expected to carry it trimmed.
		row(2, 2, "V", " http://localhost/v.mp4 ");
		ListActivity list = FolderListTest.start(ListActivity.class, "Video", null);
		assertEquals(new HashSet<String>(Arrays.asList("V")), FolderListTest.titles(list));
		Intent in = tap(list, 0);
		assertEquals(Video.class.getName(), in.getComponent().getClassName());
		assertEquals("http://localhost/v.mp4", in.getStringExtra("url"));
	}

	@Test
	public void offlineListWithoutArtistListsRowsClosesItsDialogAndPlaysOffline() throws Exception {
		row(1, 1, "A", "a.mp3");
		ListActivityOffline list = FolderListTest.start(ListActivityOffline.class, null, null);
		assertEquals(new HashSet<String>(Arrays.asList("A")), FolderListTest.titles(list));
		// The loading dialog must already be closed once the rows are shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
		assertEquals(AudioOffline.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
