package com.zalrodor.eanm14;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks the update server for a newer data version. A newer one replaces the database copies that
 * DatabaseHelper opens and is stored as "update" and "updateDate" in AppinfoActivity.PREFS.
 */
public class Updater implements Runnable {

	private static final String[] DATABASES = {"content", "session", "presentation", "exhibitor"};
	private static Updater sharedInstance;

	/**
	 * When set, the next check shows its result on the current activity and resets the flag.
	 */
	public boolean showDialog = false;
	private Context context;
	private Activity currentActivity;

	public static synchronized Updater getSharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new Updater();
		}
		return sharedInstance;
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
		if (context == null) {
			setContext(activity);
		}
	}

	/**
	 * Runs the check off the main thread; the serial executor keeps checks from overlapping.
	 */
	public void checkForUpdate() {
		new UpdateTask(showDialog ? currentActivity : null).execute();
		showDialog = false;
	}

	@Override
	public void run() {
		checkForUpdate();
	}

	/**
	 * Returns the message for the dialog. Every file is downloaded whole before any copy is
	 * replaced, so a failure leaves the copies and the preferences as they were.
	 */
	private String update() {
		SharedPreferences settings = context.getSharedPreferences(AppinfoActivity.PREFS, Context.MODE_PRIVATE);
		try {
			int version = Integer.parseInt(new String(download("update"), "UTF-8").trim());
			if (version <= Integer.parseInt(settings.getString("update", "1"))) {
				return "The data is already up to date.";
			}
			File[] files = new File[DATABASES.length];
			for (int i = 0; i < DATABASES.length; i++) {
				files[i] = context.getDatabasePath(DATABASES[i] + ".db.new");
				files[i].getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(files[i]);
				out.write(download(DATABASES[i] + ".sqlite"));
				out.close();
			}
			for (int i = 0; i < DATABASES.length; i++) {
				if (!files[i].renameTo(context.getDatabasePath(DATABASES[i] + ".db"))) {
					throw new IOException("Unable to replace " + DATABASES[i]);
				}
			}
			settings.edit()
					.putString("update", String.valueOf(version))
					.putString("updateDate", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date()))
					.commit();
			return "The data was updated to version " + version + ".";
		} catch (Exception e) {
			Log.e("Updater", "update failed: " + e);
			return "The update failed.";
		}
	}

	private byte[] download(String name) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(BuildConfig.UPDATE_URL + name).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(name + ": HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	private class UpdateTask extends AsyncTask<Void, Void, String> {

		private final Activity dialogActivity;

		UpdateTask(Activity dialogActivity) {
			this.dialogActivity = dialogActivity;
		}

		@Override
		protected String doInBackground(Void... params) {
			return update();
		}

		@Override
		protected void onPostExecute(String result) {
			Log.i("Updater", result);
			if (dialogActivity != null && !dialogActivity.isFinishing()) {
				new AlertDialog.Builder(dialogActivity)
						.setTitle("Update")
						.setMessage(result)
						.setPositiveButton("OK", null)
						.show();
			}
		}
	}
}
