/*
 * Checks root-menu navigation over the bundled content database. A row's id goes to the next level
 * as ".parentId". A row with no type starts nothing. Detail, pdf and webview rows show the
 * record's HTML, PDF and URL, and without a network a webview row shows a toast instead.
 */
package com.zalrodor.eanm14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

	@Test
	public void aListRowOpensTheMenuOneLevelDown() throws Exception {
		Intent intent = tap(home(), R.id.tableView, "Programme");
		// The "Programme" row's id 1 is passed as a string.
		assertEquals("1", extra(intent, ".parentId"));

		Activity programme = open(intent);
		assertEquals("Programme", programme.getTitle());
		assertEquals(Arrays.asList("[date] | Browse by Day", "[clock] | Browse by Type", "[map] | Browse by Room"),
				rows(programme, R.id.tableView));
	}

	@Test
	public void aRowWithoutTypeOpensNothing() throws Exception {
		// OPEN_READWRITE without CREATE needs the database file to exist, so the menu is opened
		// once before the file is written to.
		home();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("content.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// The type column stays null, and parent_id 0 puts the row in the root menu, as in
		// contentDatabase.
		db.execSQL("INSERT INTO navigation (id, parent_id, ordernr, title) VALUES (99, 0, 99, ?)", new Object[] {"Notice"});
		db.close();

		// A second home() reads the row that was just inserted, and tapping it starts no activity,
		// so the intent is null.
		assertNull(tap(home(), R.id.tableView, "Notice"));
	}

	@Test
	public void aDetailRowShowsTheRecordsHtml() throws Exception {
		Activity page = fromMenu("Welcome");
		assertEquals("Welcome", page.getTitle());
		WebView view = (WebView) page.findViewById(R.id.contentView);
		// The HTML is loaded as data with a base URL, not as a URL, so it is read back from
		// getLastLoadDataWithBaseURL.
		assertEquals("<h2>Welcome</h2><p>Placeholder welcome text of the congress.</p>",
				shadowOf(view).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void aPdfRowShowsTheRecordsPdfAndItsPage() throws Exception {
		FloorplanActivity plan = (FloorplanActivity) fromMenu("Venue Floor Plan");
		assertEquals("floorplan.pdf", plan.image);
		assertEquals("Page:1", plan.getTitle());
	}

	@Test
	public void aWebviewRowLoadsTheRecordsUrl() throws Exception {
		Activity page = fromMenu("Congress Website");
		assertEquals("Congress Website", page.getTitle());
		WebView view = (WebView) page.findViewById(R.id.contentView);
		// Here the page is loaded with loadUrl, so the URL is read back from getLastLoadedUrl.
		assertEquals("https://example.org/congress", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void offlineAWebviewRowOnlyToasts() throws Exception {
		// With no active network info, the device counts as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(tap(home(), R.id.tableView, "Congress Website"));
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
	}
}
