/*
 * Checks the splash screen: it queues an update check at once, starts the root menu after one
 * second of main-looper time and finishes, and opens nothing after back. A last test serves a
 * newer version on the loopback server and expects the check at launch to install it.
 */
package com.zalrodor.eanm14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	/**
	 * Builds the splash directly rather than through open(), so background tasks stay queued where
	 * the tests can see them.
	 */
	private SplashScreen launch() {
		return Robolectric.buildActivity(SplashScreen.class).setup().get();
	}

	private void oneSecond() {
		// Moves the paused main looper's clock on by one second and runs every post that falls due
		// by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@After
	public void letTheFirstTimerCheckRun() throws InterruptedException {
		// The splash's timer posts its first check 300 ms after start, in real time.
		Thread.sleep(400);
		// Runs what the timer posted while this test is still going, so it does not spill into the
		// next one.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsTheSplashStartsAnUpdateCheckThenTheRootMenu() throws Exception {
		SplashScreen splash = launch();
		assertTrue("an update check is queued", background.hasQueuedTasks());
		// No time has passed yet, so nothing has been started.
		assertNull(shadowOf(splash).getNextStartedActivity());

		oneSecond();
		assertTrue(splash.isFinishing());
		Activity main = open(shadowOf(splash).getNextStartedActivity());

		assertTrue(main instanceof MainActivity);
		assertEquals("Congress Guide", main.getTitle());
		assertEquals(Arrays.asList("[clock] | Programme", "[exhibitors] | Exhibitors", "[map] | Venue Floor Plan",
				"[info] | Welcome", "[search_image] | Congress Website", "[appinfo] | App Info"),
				rows(main, R.id.tableView));
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		SplashScreen splash = launch();
		splash.onBackPressed();
		oneSecond();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void theCheckAtLaunchInstallsANewerVersion() throws Exception {
		// Version "2" is above the default "1" that Updater compares with, so the check downloads
		// the files.
		serveUpdate("2", contentDatabase("Updated Menu"));
		launch();
		finishBackgroundWork();

		assertEquals("2", app.getSharedPreferences(AppinfoActivity.PREFS, Context.MODE_PRIVATE).getString("update", null));
		// The version file comes first, then the four databases in the order of Updater's list.
		assertEquals(Arrays.asList("update", "content.sqlite", "session.sqlite", "presentation.sqlite", "exhibitor.sqlite"),
				requests);
		// home() opens the menu again, which now reads the new content database whose only root
		// row is "Updated Menu".
		assertEquals(Arrays.asList("Updated Menu"), rows(home(), R.id.tableView));
	}
}
