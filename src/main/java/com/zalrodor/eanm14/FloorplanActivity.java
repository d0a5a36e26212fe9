/*
 * Displays a PDF asset with a minimap. The asset comes from the navigation record named by the
 * recordId extra, or from the pdf extra when recordId is missing or empty. An optional location
 * extra fills the title text view. Each page change reported by the PDF view updates pageNumber
 * and the window title.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

public class FloorplanActivity extends Activity implements OnPageChangeListener {
	
	PDFView pdfView;
	String image;
	
    Integer pageNumber = 1; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.floorplan_activity);
		
		Bundle extras = getIntent().getExtras();
		this.setTitle(extras.getString(getPackageName() + ".title"));
	
		DatabaseHelper dbHelper = new DatabaseHelper("content", getApplicationContext());

		String recordId = extras.getString(getPackageName() + ".recordId");
		
		// On the record path the record's title replaces the one set from the title extra, and the
		// record's data field is taken as the asset name.
		if(recordId != null && !recordId.equals("")) {
		
			NavigationModel navigationObj = dbHelper.getRecordById(recordId);
			
			image = navigationObj.getDataPdfName();
			this.setTitle(navigationObj.title);
		
		} else {
			image = extras.getString(getPackageName() + ".pdf");
			Log.d("FloorplanActivity", "load pdf " + image);
		}
		
		String locationInfo = extras.getString(getPackageName() + ".location");		
		Log.d("FloorplanActivity", "locationInfo: " + locationInfo); 
			
		TextView textTitle = (TextView) findViewById(R.id.title);
		if(locationInfo != null) {
			textTitle.setText(locationInfo);
		}
        try {
        	
            pdfView = (PDFView)findViewById(R.id.pdfView);
            
    		// pageNumber is still 1 here, so the view opens on page 1. A load failure is only
    		// logged, and the database helper is still closed below.
    		pdfView.fromAsset(image)
            .defaultPage(pageNumber)
            .showMinimap(true)
            .onPageChange(this)
            .load();        
            
        }catch(Exception e){
                e.printStackTrace();
    			Log.d("FloorplanActivity", "ERROR" + e); 
        }
        
        dbHelper.close();        
	}

	@Override
	public void onPageChanged(int page, int pageCount) {
	
		// on change page
        pageNumber = page;
        this.setTitle("Page:" + pageNumber);
	}
	
	@Override
	public void onBackPressed() {
		
	    super.onBackPressed();
	}
}
