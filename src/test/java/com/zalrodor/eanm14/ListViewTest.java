/*
 * Checks ListViewActivity, which lists the entries named by the ".plist" extra. An empty name
 * gives five rows, and tapping them leads to a web page, a floor plan, a nested list and an
 * exhibitor. An unknown name gives an empty list.
 */
package com.zalrodor.eanm14;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

public class ListViewTest extends AppTest {

	private Activity mainNavigation() throws Exception {
		return open(new Intent(app, ListViewActivity.class)
				.putExtra(app.getPackageName() + ".plist", "")
				.putExtra(app.getPackageName() + ".title", "Overview"));
	}

	@Test
	public void theJsonEntriesAreListed() throws Exception {
		Activity list = mainNavigation();
		assertEquals("Overview", list.getTitle());
		// Each row is its icon, title and subtitle joined with " | ". "Venue floor plan" has no
		// subtitle, and "[smw]" is a row with an image only.
		assertEquals(Arrays.asList("[clock] | Programme overview | This list once more",
				"[search_image] | Congress website | Opens the web page", "[map] | Venue floor plan",
				"[exhibitor_cm] | Orbit Devices | B04", "[smw]"),
				rows(list, R.id.tableView));
	}

	@Test
	public void aTapOpensTheScreenThatTheEntryNames() throws Exception {
		Activity list = mainNavigation();

		// Only the intent is checked, so the list stays in place for the next tap.
		Intent web = tap(list, R.id.tableView, "Congress website");
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://example.org/congress", extra(web, ".url"));

		FloorplanActivity plan = (FloorplanActivity) open(tap(list, R.id.tableView, "Venue floor plan"));
		assertEquals("floorplan.pdf", plan.image);
		assertEquals("Page:1", plan.getTitle());

		Intent sublist = tap(list, R.id.tableView, "Programme overview");
		assertEquals(ListViewActivity.class.getName(), sublist.getComponent().getClassName());
		assertEquals("main_navigation", extra(sublist, ".plist"));
		// The nested list is named "main_navigation" and has five rows, as many as this list,
		// which matches its subtitle "This list once more".
		assertEquals(5, rows(open(sublist), R.id.tableView).size());

		Activity exhibitor = open(tap(list, R.id.tableView, "Orbit Devices"));
		assertEquals("Orbit Devices", ((TextView) exhibitor.findViewById(R.id.titleView)).getText().toString());
	}

	@Test
	public void anUnknownListShowsNoRows() throws Exception {
		Activity list = open(new Intent(app, ListViewActivity.class)
				.putExtra(app.getPackageName() + ".plist", "no_such_list")
				.putExtra(app.getPackageName() + ".title", "Missing"));
		assertEquals("Missing", list.getTitle());
		// An unknown list name still opens the screen with its title and no rows.
		assertEquals(0, rows(list, R.id.tableView).size());
	}
}
