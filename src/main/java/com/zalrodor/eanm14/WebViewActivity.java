package com.zalrodor.eanm14;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page: the ".url" extra, or the data field of the content record named by
 * ".recordId". Links followed in the page stay in the view.
 */
public class WebViewActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);

        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString(getPackageName() + ".title"));

        String url = extras.getString(getPackageName() + ".url");
        String recordId = extras.getString(getPackageName() + ".recordId");
        if (recordId != null)
        {
        	DatabaseHelper dbHelper = new DatabaseHelper("content", getApplicationContext());
        	url = dbHelper.getRecordById(recordId).data;
        	dbHelper.close();
        }

        WebView webView = (WebView) findViewById(R.id.contentView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
