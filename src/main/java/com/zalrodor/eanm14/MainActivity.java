/*
 * Lists one level of navigation records from the content database, selected by the parentId extra,
 * or "0" at the top level. Tapping a row opens the screen for that record's type. A List record
 * reopens this activity with its own id as the new parent, which gives a drill-down hierarchy.
 * Other types pass the record id, title or data to a detail screen. navigation is filled once in
 * createTableView and indexed by the tapped row in the click listener.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import java.util.ArrayList;

public class MainActivity extends Activity {
	
	protected UITableView tableView;
	protected ArrayList<NavigationModel> navigation;
	/**
	 * "0" is the parent id of the top-level records.
	 */
	protected String parentId = "0";
	protected DatabaseHelper dbHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		tableView = (UITableView) findViewById(R.id.tableView);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			// When extras exist but lack parentId, this is null, and createTableView falls back to
			// "0".
			parentId = extras.getString(getPackageName() + ".parentId");
			this.setTitle(extras.getString(getPackageName() + ".title"));
		} else {
			parentId = "0";
			this.setTitle(R.string.main_title);
		}
		
		createTableView();
		// Rows become visible only after commit, so it must follow createTableView.
		tableView.commit();
	}
	
	private void createTableView() {
		
		CustomClickListener listener = new CustomClickListener();
		tableView.setClickListener(listener);

		// The dbHelper field is closed at the end of this method, which is why the Session branch
		// opens a new one.
		dbHelper = new DatabaseHelper("content",  getApplicationContext());
		
		if (parentId != null) {
			navigation = dbHelper.getNavigation(parentId);
		} else {
			navigation = dbHelper.getNavigation("0");
		}
		
		try{
	        Log.i("createTableView", "Number of entries " + navigation.size());
	        
			for (int i = 0; i < navigation.size(); i++)
	        {
	        	BasicItem item = new BasicItem(navigation.get(i).getTitle());
	        	
	        	// Records with a null or empty icon get no drawable. getIcon drops the extension,
	        	// so "map.png" is looked up as the drawable "map".
	        	if(navigation.get(i).icon != null && !navigation.get(i).icon.equals("")) {
	        		
		        	Log.i("createJsonList Icon ", navigation.get(i).getIcon());
		        	item.setDrawable(getResources()
		        			.getIdentifier(navigation.get(i).getIcon(), "drawable", getPackageName()));
	        	}
	        	
	        	tableView.addBasicItem(item);
	        }
	        			
		  } catch (Exception e) {
			  // An exception while building keeps the rows added so far; the helper is still
			  // closed after the catch.
			  e.printStackTrace();
		  }
		dbHelper.close();
	}
	

	private class CustomClickListener implements UITableView.ClickListener {
		
		public void onClick(int index) {
			// Each record adds exactly one row, so the tapped index is also the position in
			// navigation.
			Log.d("MainActivity", "item clicked: (" + index + ") " +  
						navigation.get(index).title + " " +
						navigation.get(index).type);
			
			try {

				// A record with a null type throws here; the catch at the end logs the exception
				// and nothing opens.
				if(navigation.get(index).type.equals("List")) {
					Log.d("startActivity", "List"); 
					Intent i = new Intent(MainActivity.this, MainActivity.class);
					i.putExtra(getPackageName() + ".parentId", String.valueOf(navigation.get(index).id));
					i.putExtra(getPackageName() + ".title", navigation.get(index).title);
					startActivity(i);
				} else 
						
				if(navigation.get(index).type.equals("Session")) {
					Log.d("startActivity", "Sessions");
					Intent i = new Intent(MainActivity.this, SessionActivity.class);
					i.putExtra(getPackageName() + ".title", navigation.get(index).title);
					dbHelper = new DatabaseHelper("content",  getApplicationContext());
					// Session screens receive the record's data field as their options extra,
					// fetched again by id from the content database.
					i.putExtra(getPackageName() + ".options", dbHelper.getRecordById(String.valueOf(navigation.get(index).id)).data);

					dbHelper.close();

					startActivity(i);
				} else 
				
				if(navigation.get(index).type.equals("Detail")) {
					Log.d("startActivity", "Detail id: " + navigation.get(index).id); 
					Intent i = new Intent(MainActivity.this, RichTextActivity.class);
					i.putExtra(getPackageName() + ".title", navigation.get(index).title);				
					i.putExtra(getPackageName() + ".recordId", String.valueOf(navigation.get(index).id));
					startActivity(i);
				} else 

				if(navigation.get(index).type.equals("Exhibitor")) {
					Log.d("startActivity", "Detail id: " + navigation.get(index).id); 
					Intent i = new Intent(MainActivity.this, ExhibitorActivity.class);
					i.putExtra(getPackageName() + ".title", navigation.get(index).title);				
					startActivity(i);
				} else 
				
				if (navigation.get(index).type.equals("Webview")) {
					  Log.d("startActivity", "Webview");
			         
					 //Check if Network Connection is Available
					 ConnectivityManager cm = (ConnectivityManager)getBaseContext()
					 	.getSystemService(Context.CONNECTIVITY_SERVICE);
					 
					 NetworkInfo netInfo = cm.getActiveNetworkInfo();
					 // A null NetworkInfo means no active network, so a toast is shown instead of
					 // opening the web view.
					 if (netInfo != null) {
						 
						 Intent i = new Intent(MainActivity.this, WebViewActivity.class);
						 i.putExtra(getPackageName() + ".recordId", String.valueOf(navigation.get(index).id));
						 i.putExtra(getPackageName() + ".title", navigation.get(index).title);
						 startActivity(i);
	
					 } else {
	
						 Toast toast = Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_LONG);
						 toast.show();
					 }
				} else 
			  		      
				if (navigation.get(index).type.equals("Pdf")) {
					Log.d("startActivity", "Floorplans");
					Intent i = new Intent(MainActivity.this, FloorplanActivity.class);
					i.putExtra(getPackageName() + ".recordId", String.valueOf(navigation.get(index).id));
					i.putExtra(getPackageName() + ".title", navigation.get(index).title);
					startActivity(i);
				} else  

				if (navigation.get(index).type.equals("AppInfo")) {
					Log.d("startActivity", "AppInfo");
					Intent i = new Intent(MainActivity.this, AppinfoActivity.class);
					i.putExtra(getPackageName() + ".title", navigation.get(index).title);
					startActivity(i);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} 

		}
	}
}
