/*
 * Builds a table from a JSON array stored in a raw resource named by the plist extra, then opens a
 * different screen for each tapped row based on that entry's fields. Loading runs through an
 * AsyncTask. onPreExecute reads and parses the resource, doInBackground adds the items, and
 * onPostExecute commits the table and dismisses the progress dialog. The dialog is shown only for
 * arrays longer than 50 entries. rootNavigationArray is shared by building and clicking, and the
 * tapped index is used directly as the array index.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.model.ViewItem;
import br.com.dina.ui.widget.UITableView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListViewActivity extends Activity {
	
	UITableView tableView;
	String plist;

	ProgressDialog dialog;
	/**
	 * Set true only when the dialog was actually created, so both dismiss calls are skipped when
	 * no dialog exists.
	 */
	Boolean showDialog = false;
	
	String jsonString = null;
	
    /**
     * Starts empty, so a failed read or parse yields zero rows instead of a null array.
     */
    JSONArray rootNavigationArray = new JSONArray();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		tableView = (UITableView) findViewById(R.id.tableView);
		
		Bundle extras = getIntent().getExtras();
		// An empty plist selects the main_navigation resource. A null plist throws inside the try
		// in createJsonList and leaves the list empty.
		plist = extras.getString(getPackageName() + ".plist");
		String title = extras.getString(getPackageName() + ".title");
        Log.d("ListViewActivity", title);
			
	    // execute runs onPreExecute on this thread before returning, so the JSON is already parsed
	    // by the time the title is set.
	    new AsyncLoadListView().execute("");

	    this.setTitle(title);
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing if the activity is destroyed before loading
		// finishes.
		if (showDialog) dialog.dismiss();
		super.onDestroy();
	}
	
	/**
	 * Reads the whole raw resource into jsonString and parses it as one JSON array. Any failure is
	 * only printed and leaves rootNavigationArray empty.
	 */
	private void createJsonList() {
		
		Writer writer = new StringWriter(); 
		char[] buffer = new char[1024];
		
		// The listener is registered before any rows exist; it reads rootNavigationArray only when
		// a row is tapped.
		CustomClickListener listener = new CustomClickListener();
		tableView.setClickListener(listener);
		
		try{
			// read the raw resource content into jsonString
			InputStream is;
			// Resource names are lower case, hence the US-locale lowercasing. If no resource
			// matches, getIdentifier returns 0, openRawResource throws, and the catch leaves the
			// array empty.
			if(plist.length() > 0){
				String plistStr =  plist.toLowerCase(Locale.US);
				Log.i("load by plist ", plistStr);
				int resId = getResources().getIdentifier(plistStr, "raw", getPackageName());
				is = getResources().openRawResource(resId);
				
			} else {
				is = getResources().openRawResource(R.raw.main_navigation);
			}
            	  
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
            int n;

            // Copies up to 1024 chars per pass. For example, 2500 chars are read as 1024, 1024 and
            // 452, and then -1 ends the loop.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }

            reader.close();
            is.close();
		  
            jsonString = writer.toString();

			rootNavigationArray = new JSONArray(jsonString);
	        
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
	}
	
	/**
	 * Adds one row per array entry in order. A missing Title makes getString throw, and the catch
	 * stops the loop with only the earlier rows added.
	 */
	private void createTableView() {
		
		try{
	        
	        Log.i("createJsonList", "Number of entries " + rootNavigationArray.length());

			for (int i = 0; i < rootNavigationArray.length(); i++)
	        {
	        	JSONObject jsonObject = rootNavigationArray.getJSONObject(i);

	        	Log.i("createJsonList", jsonObject.getString("Title"));

	        	if(! jsonObject.isNull("Type")) {
	        		Log.i("createJsonList type", jsonObject.getString("Type"));	
	        	}
	        
	        	BasicItem item = new BasicItem(jsonObject.getString("Title"));
	        	
	        	if(! jsonObject.isNull("Icon")) {
	        		
		        	Log.i("createJsonList Icon ", jsonObject.getString("Icon"));	
		        	item.setDrawable(getResources()
		        			.getIdentifier(jsonObject.getString("Icon"), "drawable", getPackageName()));
	        	}
	        	
	        	// Later keys overwrite the subtitle, so TextLabel wins over Info and Info wins
	        	// over Date. An entry with both Date and Info shows the Info text.
	        	if(! jsonObject.isNull("Date")) {
	        		item.setSubtitle(jsonObject.getString("Date"));	
	        	}
	        	
	        	if(! jsonObject.isNull("Info")) {
		        	item.setSubtitle(jsonObject.getString("Info"));	
	        	}
	        	
	        	// (exhibition profil)
	        	if(! jsonObject.isNull("TextLabel")) {
		        	item.setSubtitle(jsonObject.getString("TextLabel"));	
	        	}
	        	
	        	// add image
	        	if(! jsonObject.isNull("Image")) {
	     		    ImageView img = new ImageView(getBaseContext());
	        		Log.d("ListViewActivity", jsonObject.getString("Image"));
	        		
	        		int imgRes = getResources()
		        			.getIdentifier(jsonObject.getString("Image"),
		        			"drawable", getPackageName());
	        		img.setImageResource(imgRes);
	        		ViewItem vi = new ViewItem(img);
	        		tableView.addViewItem(vi);
	        		
	        	} else {
	        		tableView.addBasicItem(item);
	        	}
	        }
	        
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
		
	}		

	private class AsyncLoadListView extends AsyncTask<String, Void, String> {
		
	    @Override
	    protected void onPreExecute() {

	    	createJsonList();
			 
	    	// The array is already parsed at this point, so the size check decides whether loading
	    	// is slow enough to show a progress dialog.
	    	if(rootNavigationArray.length() > 50){
				showDialog = true;
		    	dialog = ProgressDialog.show(ListViewActivity.this, "",
		                "Loading. Please wait...", true);
	    	}
	    }
	
		@Override 
		protected String doInBackground(String... params) {

			// Runs off the UI thread and only queues items; the visible update waits for commit in
			// onPostExecute on the UI thread.
			createTableView();
			Log.d("AsyncLoadListView", "doInBackground: " + tableView.getCount()); 
			
			return "done";
		}

	     @Override
	     protected void onPostExecute(String result) {

	  		tableView.commit();
	    	 
	    	if(showDialog) dialog.dismiss();
			Log.d("AsyncLoadListView", "onPostExecute- commit()");

	     }
	}	  	 	  

	private class CustomClickListener implements UITableView.ClickListener {
		
		public void onClick(int index) {
			
			Log.d("MainActivity", "item clicked: " + index); 

			try {
				// The order of checks below matters: each entry goes to the first branch that
				// matches, ending in a warning if none does.
				JSONObject jsonObject = rootNavigationArray.getJSONObject(index);
				
				if(jsonObject.optString("Type").equals("List")) {
					Log.d("startActivity", "List");
					Intent i = new Intent(ListViewActivity.this, ListViewActivity.class);
					// A missing Plist or Title makes getString throw, which is caught below, so no
					// screen opens.
					i.putExtra(getPackageName() + ".plist", jsonObject.getString("Plist"));
					i.putExtra(getPackageName() + ".title", jsonObject.getString("Title"));
					startActivity(i);
				} else
				// Any other entry with a non-empty "Date" routes to SessionActivity whatever its Type.
				if(jsonObject.optString("Type").equals("Session") || jsonObject.optString("Date").length() > 0){
					Log.d("startActivity", "Sessions");
					Intent i = new Intent(ListViewActivity.this, SessionActivity.class);
					i.putExtra(getPackageName() + ".plist", jsonObject.getString("Plist"));
					i.putExtra(getPackageName() + ".title", jsonObject.getString("Title"));
					startActivity(i);
				} else 
				
				if(jsonObject.optString("Type").equals("Floorplans")) {
					Log.d("startActivity", "Floorplans");
					Intent i = new Intent(ListViewActivity.this, FloorplanActivity.class);
					i.putExtra(getPackageName() + ".pdf", jsonObject.getString("Imagelink"));
					startActivity(i);
				} else 
				
				if(jsonObject.optString("Type").equals("Webview")) {
					Log.d("startActivity", "Webview");
					Intent i = new Intent(ListViewActivity.this, WebViewActivity.class);
					i.putExtra(getPackageName() + ".url", jsonObject.getString("Url"));
					startActivity(i);
				} else 
				
				if(jsonObject.optString("File").length() > 0) {
					Log.d("startActivity", "File");
					Intent i = new Intent(ListViewActivity.this, RichTextActivity.class);
					i.putExtra(getPackageName() + ".file", jsonObject.getString("File"));
					startActivity(i);
				} else 

				if(jsonObject.optString("Type").equals("Exhibitor")) {
					Log.d("startActivity", "Exhibitor");
					Intent i = new Intent(ListViewActivity.this, ExhibitorDetailActivity.class);
					i.putExtra(getPackageName() + ".title", jsonObject.getString("Title"));
					// Only recordId among these extras is read by ExhibitorDetailActivity; the
					// title, info and details extras are carried along unused.
					i.putExtra(getPackageName() + ".info", "Booth: " + jsonObject.getString("Info"));
					i.putExtra(getPackageName() + ".details", jsonObject.getString("Detail"));
					i.putExtra(getPackageName() + ".recordId", jsonObject.getString("RecordId"));
					startActivity(i);
				} else {
					Log.d("MainActivity", "WARNING: nothing to do!"); 
				}				
				
			} catch (JSONException e) {
				e.printStackTrace();
			} 

		}
	}
}
