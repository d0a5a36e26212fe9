/*
 * Shows one presentation, looked up by the recordId extra in the presentation database. Its
 * numbered title goes in the text view, and its author block followed by the abstract goes into a
 * web view as HTML. The window title comes from the title extra, falling back to "Details" when
 * that is missing or empty. The database helper is closed only after both views are filled.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

public class PresentationActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.presentation_details);

		Bundle extras = getIntent().getExtras();
		String title = extras.getString(getPackageName() + ".title");

		if (title != null && !title.equals("")) {
			this.setTitle(title);
		} else {
			this.setTitle("Details");
		}

		DatabaseHelper dbHelper = new DatabaseHelper("presentation", getApplicationContext());
		Log.i("PresentationActivity", "load pres id:" + extras.getString(getPackageName() + ".recordId"));
		PresentationModel abstractModel = dbHelper.getPresentationRecordById(extras.getString(getPackageName() + ".recordId"));

		TextView text = (TextView) findViewById(R.id.titleView);
		text.setText(abstractModel.getTitle());

		WebView content = (WebView) findViewById(R.id.contentView);
		// Two line breaks separate the author block from the abstract in the rendered HTML.
		content.loadDataWithBaseURL("", abstractModel.authorblock + "<br /><br />" + abstractModel.abstractBody, "text/html", "utf-8", "");
		
		dbHelper.close(); // close database connection
	}
}
