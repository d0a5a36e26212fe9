/*
 * Shows the splash layout for one second, then closes itself and opens MainActivity unless back
 * was pressed. It also starts an update check at once and schedules repeated checks through
 * Updater's shared instance.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

	private static final int SPLASH_DURATION = 1000;
	private boolean mIsBackButtonPressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        
        Handler mHandler = new Handler();
        
        final Updater updater = Updater.getSharedInstance();
		updater.setContext(this.getApplicationContext());
		updater.checkForUpdate();
		
		final Handler timerHandler = new Handler();
		
		// Re-check for updates every five minutes
		Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// The timer thread posts the check to timerHandler, created in onCreate, so
				// checkForUpdate runs on the main thread.
				timerHandler.post(new Runnable() {
					public void run() {
						Updater updater = Updater.getSharedInstance();
						updater.setContext(getApplicationContext());
						updater.checkForUpdate();
					}
				});
			}
		};
		// The first repeat runs 300 ms after scheduling.
		timer.schedule(timerTask, 300, 300000);

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
				// finish runs either way; the flag set in onBackPressed only skips starting
				// MainActivity.
				if (!mIsBackButtonPressed) {
					Intent intent = new Intent(SplashScreen.this, MainActivity.class);
					startActivity(intent);
				}
			}
		}, SPLASH_DURATION);
    }
    
    @Override
	public void onBackPressed() {
    	mIsBackButtonPressed = true;
		super.onBackPressed();
	}
}
