/*
 * Shows one exhibitor, looked up by the recordId extra in the exhibitor database. Its company
 * fills the title view, and its booth and info text are shown as HTML in a web view. A bundled
 * floor-plan PDF is loaded into the PDF view. The database helper is used only for the lookup and
 * is closed before any view is filled.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;


public class ExhibitorDetailActivity extends Activity {
	
	protected ExhibitorModel exhibitor;
    PDFView pdfView;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_details);
		
		Bundle extras = getIntent().getExtras();
		this.setTitle("Exhibition");
	
		DatabaseHelper dbHelper = new DatabaseHelper("exhibitor", getApplicationContext());
		
		// The extras bundle and the "<package>.recordId" key are required here; this is the only
		// extra this screen reads.
		exhibitor = dbHelper.getExhibitorRecordById(extras.getString(getPackageName() + ".recordId"));
		dbHelper.close();
		
		TextView text = (TextView) findViewById(R.id.titleView);
		text.setText(exhibitor.company);
		
		WebView content = (WebView) findViewById(R.id.contentView);

		String html = "Booth:" + exhibitor.booth;
		html = html + "<br>" + exhibitor.infotext;
		html = html + "<br>";

	    
		// A failure while loading the PDF is only logged, so the booth text below is still loaded
		// into the web view.
		try {
			pdfView = (PDFView)findViewById(R.id.pdfView);
	            
	    	pdfView.fromAsset("eanm_exhibition_floor_plan.pdf")
            .defaultPage(1)
            .load();    	    	

			Log.i("ExhibitorDetailActivity", "Load eanm_exhibition_floor_plan.pdf");
            
        }catch(Exception e){
                e.printStackTrace();
    			Log.d("ExhibitorDetailActivity", "ERROR" + e); 
        }
        
        content.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
			
	}
}
