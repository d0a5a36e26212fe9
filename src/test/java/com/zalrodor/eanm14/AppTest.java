package com.zalrodor.eanm14;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app as a user does: screens open from the intents that taps start, background
 * tasks run to their end before a screen is read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Application app;
	protected PausedExecutorService background;
	protected HttpServer server;
	/** Paths that the update server was asked for, in order. */
	protected final List<String> requests = new ArrayList<String>();
	/** A file that the update server does not have. */
	protected String missing;

	@Before
	public void setUpApp() {
		app = RuntimeEnvironment.getApplication();
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The updater is shared by the process; each test is a new install.
		Updater.getSharedInstance().setContext(app);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	protected Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		finishBackgroundWork();
		return activity;
	}

	protected void finishBackgroundWork() {
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Activity home() throws Exception {
		return open(new Intent(app, MainActivity.class));
	}

	/** Taps the rows with these texts in turn, from the root menu on. */
	protected Activity fromMenu(String... rows) throws Exception {
		Activity activity = home();
		for (String row : rows) {
			activity = open(tap(activity, R.id.tableView, row));
		}
		return activity;
	}

	/** Taps the first row that holds the text and returns the intent that the tap started. */
	protected Intent tap(Activity activity, int tableId, String text) {
		ViewGroup table = (ViewGroup) activity.findViewById(tableId);
		for (int i = 0; i < table.getChildCount(); i++) {
			if (rowText(table.getChildAt(i)).contains(text)) {
				table.getChildAt(i).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		throw new AssertionError("no row " + text + " in " + rows(activity, tableId));
	}

	protected String extra(Intent intent, String name) {
		return intent.getStringExtra(app.getPackageName() + name);
	}

	/** Each row as its texts and images in order, an image as [drawable name]. */
	protected List<String> rows(Activity activity, int tableId) {
		ViewGroup table = (ViewGroup) activity.findViewById(tableId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			rows.add(rowText(table.getChildAt(i)));
		}
		return rows;
	}

	private String rowText(View view) {
		if (view instanceof ImageView) {
			int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			return "[" + app.getResources().getResourceEntryName(id) + "]";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++) {
			text.append(i == 0 ? "" : " | ").append(rowText(group.getChildAt(i)));
		}
		return text.toString();
	}

	/** Serves an update: the version file, the given content database and the bundled others. */
	protected void serveUpdate(final String version, final byte[] content) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8014), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			requests.add(name);
			if (name.equals(missing)) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] body = name.equals("update") ? version.getBytes("UTF-8")
					: name.equals("content.sqlite") ? content : app.getAssets().open(name).readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	/** A content database whose root menu is one row with this title. */
	protected byte[] contentDatabase(String title) throws IOException {
		File file = new File(app.getCacheDir(), "made.sqlite");
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE navigation (id INTEGER PRIMARY KEY, parent_id INTEGER, ordernr INTEGER, title TEXT,"
				+ " short_title TEXT, text_label TEXT, icon TEXT, type TEXT, data TEXT)");
		db.execSQL("INSERT INTO navigation (id, parent_id, ordernr, title, type) VALUES (1, 0, 1, ?, 'AppInfo')",
				new Object[] {title});
		db.close();
		return Files.readAllBytes(file.toPath());
	}
}
