/*
 * Checks the exhibitor list and detail screens reached from the root menu: the order of the rows,
 * the record id that a tap carries, the detail's title, HTML and floor plan log line, and that
 * destroying the list while it loads also closes its loading dialog.
 */
package com.zalrodor.eanm14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class ExhibitorTest extends AppTest {

	@Test
	public void theListShowsCmExhibitorsFirstThenTheRestByName() throws Exception {
		Activity list = fromMenu("Exhibitors");
		assertEquals("Exhibitors", list.getTitle());
		// The rest are sorted ignoring case: a case-sensitive sort would give Bright, acme,
		// cobalt, since 'B' (66) sorts before 'a' (97).
		assertEquals(Arrays.asList("[smw]", "[exhibitor_cm] | Orbit Devices | Booth:B04", "acme Scan | Booth:C01",
				"Bright Isotopes | Booth:C02", "cobalt Tracers | Booth:C03"), rows(list, R.id.tableView));
	}

	@Test
	public void aTapOpensTheExhibitorWithTheFloorPlan() throws Exception {
		Activity list = fromMenu("Exhibitors");
		// tap only returns the intent and opens nothing, so the same list can take the second tap.
		assertEquals("3", extra(tap(list, R.id.tableView, "acme Scan"), ".recordId"));

		Activity detail = open(tap(list, R.id.tableView, "[smw]"));
		assertEquals("Exhibition", detail.getTitle());
		assertEquals("Zenith Medical", ((TextView) detail.findViewById(R.id.titleView)).getText().toString());
		WebView content = (WebView) detail.findViewById(R.id.contentView);
		assertEquals("Booth:A10<br>Placeholder sponsor of the congress.<br>", shadowOf(content).getLastLoadDataWithBaseURL().data);
		// The floor plan's file shows up only in the log under this tag, so the test looks for it
		// there.
		assertTrue(ShadowLog.getLogsForTag("ExhibitorDetailActivity").stream()
				.anyMatch(log -> log.msg.equals("Load eanm_exhibition_floor_plan.pdf")));
	}

	@Test
	public void closingTheListWhileItLoadsTakesItsDialogAlong() throws Exception {
		// Built without open(), so the list's load task is still queued on the paused executor
		// when the activity is destroyed.
		Robolectric.buildActivity(ExhibitorActivity.class).setup().pause().stop().destroy();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertFalse(loading.isShowing());
		// The queued task runs only after the destroy, and the test fails if its completion on the
		// gone activity throws.
		finishBackgroundWork();
	}
}
