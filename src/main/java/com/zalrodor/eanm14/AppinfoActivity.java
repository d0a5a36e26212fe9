/*
 * Shows an information screen with the installed version name, the stored update status and the
 * date of the last update, both read from the private shared preferences file named by PREFS. A
 * button hands this activity to the shared Updater instance and starts an update check with its
 * dialog turned on.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AppinfoActivity extends Activity {
	public static final String PREFS = "CvaEANM2014";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appinfo_activity);
		
		// The launching intent must carry a title extra keyed by the package name plus ".title".
		Bundle extras = getIntent().getExtras();
		String title = extras.getString(this.getPackageName() + ".title");
		this.setTitle(title);
		
		TextView contentView = (TextView)findViewById(R.id.contentView);
		SharedPreferences settings = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Without a stored "update" value the screen shows "1"; without "updateDate" it shows an
		// empty string.
		String appUpdateStatus = settings.getString("update", "1");
		// Stays "?" when the package lookup below fails.
		String appVersionNumber = "?";
		
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			appVersionNumber = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		Log.d("SharedPreferences", "appUpdate: " + appUpdateStatus);
		Log.d("SharedPreferences", "appUpdateDate: " + settings.getString("updateDate", ""));
		
		contentView.setText("Version:  " + appVersionNumber + "\nUpdate:  " + appUpdateStatus + "\nLast Update:  " + settings.getString("updateDate", ""));
		
		Button updateBtn = (Button) findViewById(R.id.updateBtn);
		updateBtn.setOnClickListener(new UpdateClickListener());
	}

	private class UpdateClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Updater updater = Updater.getSharedInstance();
			updater.showDialog = true;
			// The dialog flag and the current activity are set on the shared instance before
			// run(), so that run() sees both.
			updater.setCurrentActivity(AppinfoActivity.this);
			updater.run();
	        Log.i("AppinfoActivity", "Check for update");
	    }
	}
}
