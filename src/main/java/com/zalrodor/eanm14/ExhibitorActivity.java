/*
 * Lists exhibitors from the "exhibitor" database in a UITableView and opens a detail screen for a
 * tapped entry. AsyncLoadListView shows a progress dialog, fills the table in createTableView off
 * the main thread, then commits the table and dismisses the dialog. The navigation list is shared
 * with the click listener, which relies on the table rows being in the same order as the list.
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

import java.util.ArrayList;

public class ExhibitorActivity extends Activity {
	protected UITableView tableView;
    protected DatabaseHelper dbHelper;
    /**
     * Filled by createTableView; the click listener uses its positions as row indexes.
     */
    protected ArrayList<NavigationModel> navigation; 
	ProgressDialog dialog;
	/**
	 * Set when the progress dialog is shown, so dismiss is called only when a dialog exists.
	 */
	Boolean showDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.main);
    	tableView = (UITableView) findViewById(R.id.tableView);

    	Bundle extras = getIntent().getExtras();
    	// Without extras the default main title is used.
    	if (extras != null) {
        	String title = extras.getString(this.getPackageName() + ".title");
        	this.setTitle(title);
    	} else {
    		this.setTitle(R.string.main_title);
    	}

    	new AsyncLoadListView().execute("");
    }

    @Override
    protected void onDestroy() {
    	// A dialog still loading would outlive this window; the later dismiss then does nothing.
    	if (showDialog) dialog.dismiss();
    	super.onDestroy();
    }
    
    private void createTableView() {
        // listener used for all table items
        CustomClickListener listener = new CustomClickListener();
        tableView.setClickListener(listener);

        // The first construction copies the bundled asset into the database directory; later ones
        // only reopen the file.
        dbHelper = new DatabaseHelper("exhibitor", getApplicationContext());
        navigation = dbHelper.getExhibitorNavigation();
        
        try {
        	Log.i("createTableView", "Number of entries "+navigation.size());
        	for (int i=0; i<navigation.size(); i++) {
        		// An entry with a non-empty sponsor image becomes an image-only row; every other
        		// entry becomes a text row with the booth as its subtitle.
        		if (navigation.get(i).sponsorImage != null && !navigation.get(i).sponsorImage.equals("") ) {
        			ImageView img = new ImageView(getBaseContext());
        			Log.d("ListViewActivity",  navigation.get(i).getSponsorImage());
        			// getIdentifier looks up a drawable by its name and returns 0 when none
        			// exists.
        			int imgRes = (getResources().getIdentifier( navigation.get(i).getSponsorImage(), "drawable", getPackageName() ));
        			img.setImageResource(imgRes);
        			Log.d("ImageResource", String.valueOf(imgRes));

        			// Add the ImageView to the table
        			ViewItem vi = new ViewItem(img);
        			tableView.addViewItem(vi);
        			
        		} else {
        			BasicItem item = new BasicItem(navigation.get(i).getTitle(), navigation.get(i).shortTitle);
                    // Only first-pass entries from getExhibitorNavigation carry an icon name, so
                    // only they get a drawable.
                    if (navigation.get(i).icon != null && !navigation.get(i).icon.equals("") ) {
                    	Log.i("createJsonList Icon ",  navigation.get(i).getIcon());
                    	item.setDrawable( getResources().getIdentifier( navigation.get(i).getIcon(), "drawable", getPackageName() ));
                    }
                	// Add the Item to the table
                	tableView.addBasicItem(item);
            	}	
            }
        }
        catch (Exception e) {e.printStackTrace();}   
        
    	dbHelper.close();
    }
    

    /**
     * Maps a tapped row index to the entry at the same position in navigation.
     */
    private class CustomClickListener implements UITableView.ClickListener {
        @Override
        public void onClick(int index) {
        	Log.d("MainActivity", "item clicked: ("+index+") "+ navigation.get(index).title + " " + navigation.get(index).id);
            try {
    	        	        	
        		// Exhibitor
	        	Log.d("startActivity", "Detail id: " + navigation.get(index).id);
       			
       			Intent i = new Intent(ExhibitorActivity.this, ExhibitorDetailActivity.class);
       			i.putExtra(ExhibitorActivity.this.getPackageName() + ".title", navigation.get(index).title);
       			// The id is sent as a string because the DatabaseHelper lookups take string ids.
       			i.putExtra(ExhibitorActivity.this.getPackageName() + ".recordId", String.valueOf(navigation.get(index).id));
       			
       			startActivity(i);
            	
            }
            catch (Exception e) {e.printStackTrace();}
            
        }
    }
    
	private class AsyncLoadListView extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showDialog = true;
			// An indeterminate dialog that the user can cancel; it stays up until onPostExecute or
			// onDestroy dismisses it.
			dialog = ProgressDialog.show(ExhibitorActivity.this,"","Loading. Please wait...", true);
		}
		
		@Override
	   protected String doInBackground(String... params) {
			createTableView();
			
	       return "done";
	   }

	   @Override
	   protected void onPostExecute(String result) {
		   
		   // Show the filled table and hide the progress dialog
		   tableView.commit();
		   dbHelper.close();
		   if (showDialog)
				dialog.dismiss();
			Log.d("AsyncLoadListView", "onPostExecute- commit()");
	   }
	}

}
