/*
 * Drives Updater from the App Info screen's update button. It checks the dialog message, the
 * stored preferences and the menu afterwards in four cases: a newer version, the same version, a
 * file the server lacks, and no server at all.
 */
package com.zalrodor.eanm14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateTest extends AppTest {

	private Activity appInfo() throws Exception {
		return fromMenu("App Info");
	}

	private String info(Activity appInfo) {
		return ((TextView) appInfo.findViewById(R.id.contentView)).getText().toString();
	}

	/** Taps the update button and returns the dialog's message. */
	private String update(Activity appInfo) {
		appInfo.findViewById(R.id.updateBtn).performClick();
		// Runs the update task and then its onPostExecute on the main looper. The dialog exists
		// only after both have run.
		finishBackgroundWork();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private boolean updated() {
		// Updater writes the "update" key only after every copy has been replaced, so the key is
		// present only after a full install.
		return app.getSharedPreferences(AppinfoActivity.PREFS, Context.MODE_PRIVATE).contains("update");
	}

	@Test
	public void theButtonInstallsANewerVersionAndTellsIt() throws Exception {
		Activity appInfo = appInfo();
		assertEquals("App Info", appInfo.getTitle());
		// With nothing stored yet, the screen shows update "1" and an empty last-update date.
		assertEquals("Version:  1.0\nUpdate:  1\nLast Update:  ", info(appInfo));

		serveUpdate("2", contentDatabase("Updated Menu"));
		assertEquals("The data was updated to version 2.", update(appInfo));

		assertEquals(Arrays.asList("Updated Menu"), rows(home(), R.id.tableView));
		// App Info is now reached through the new root row, whose type is AppInfo.
		String after = info(fromMenu("Updated Menu"));
		// The date must match the "dd.MM.yyyy HH:mm" format that Updater stores.
		assertTrue(after, after.matches("Version:  1.0\nUpdate:  2\nLast Update:  \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
	}

	@Test
	public void theSameVersionDownloadsNothing() throws Exception {
		Activity appInfo = appInfo();
		serveUpdate("1", contentDatabase("Updated Menu"));
		assertEquals("The data is already up to date.", update(appInfo));
		// 1 is not above the stored default of 1, so only the version file is fetched.
		assertEquals(Arrays.asList("update"), requests);
		assertFalse(updated());
	}

	@Test
	public void aMissingFileReplacesNoCopy() throws Exception {
		Activity appInfo = appInfo();
		// The last of the four databases answers 404. By then three ".new" files are written, but
		// renaming starts only after every download, so no copy is replaced.
		missing = "exhibitor.sqlite";
		serveUpdate("2", contentDatabase("Updated Menu"));
		assertEquals("The update failed.", update(appInfo));
		assertFalse(updated());
		// The first root row is still the bundled "Programme".
		assertEquals("[clock] | Programme", rows(home(), R.id.tableView).get(0));
	}

	@Test
	public void withoutAServerNothingChanges() throws Exception {
		// No server is started, and the test expects the version download to fail and update() to
		// catch it and return the failure message.
		assertEquals("The update failed.", update(appInfo()));
		assertFalse(updated());
		// All six bundled root rows are still there.
		assertEquals(6, rows(home(), R.id.tableView).size());
	}
}
