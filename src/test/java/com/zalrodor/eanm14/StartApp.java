package com.zalrodor.eanm14;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

/**
 * Starts the app as the launcher does, with Robolectric as the device: the manifest's
 * MAIN/LAUNCHER activity, one second of splash, then prints the screen that opens.
 * Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo found = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Activity splash = open(launcher.setClassName(app, found.activityInfo.name));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		Activity screen = open(shadowOf(splash).getNextStartedActivity());
		System.out.println(screen.getTitle());
		for (String row : rows(screen, R.id.tableView)) {
			System.out.println("  " + row);
		}
	}
}
