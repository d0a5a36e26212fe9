/*
 * Shows one rich-text record from the "content" database in a WebView, using the ".title" extra as
 * window title and the ".recordId" extra to find the record; the database helper is closed whether
 * or not an id was given.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class RichTextActivity extends Activity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.richtext_activity);

        Bundle extras = getIntent().getExtras();
        String title = extras.getString(getPackageName() + ".title");
        setTitle(title);
        
        String recordId = extras.getString(getPackageName() + ".recordId");        
        DatabaseHelper dbHelper = new DatabaseHelper("content", getApplicationContext());
        
	    Log.d("RichText","recordId: "+recordId);

        if (recordId != null)
        {
        	NavigationModel editorModel = dbHelper.getRecordById(recordId);        	
        	WebView editorView = (WebView) findViewById(R.id.contentView);
        	// The record's data string is loaded as HTML; with no record id the view stays empty.
        	editorView.loadDataWithBaseURL("", editorModel.data, "text/html", "utf-8", "");
        }
        dbHelper.close();
    }
}
