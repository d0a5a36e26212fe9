/*
 * Builds a session detail page from two databases. The session record is read from "session" by
 * the ".recordId" extra and kept in session, which both the header text and the action-row clicks
 * read. Its sessionId then keys the presentation query on "presentation", and the result fills a
 * second table whose row indices map straight into presentationList. Each web action first checks
 * for an active network and shows a toast when there is none.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import java.util.ArrayList;

/**
 * Shows one session's time, room, CME and moderator. Below that come an action table (IPP link,
 * floorplan, tweet) and the session's presentations. Requires the ".recordId" extra.
 */
public class SessionDetailActivity extends Activity {
	/**
	 * Holds exactly three action rows, added in onCreate.
	 */
	protected UITableView buttonTableView;
	protected UITableView presentationTableView;
	protected SessionModel session;
	/**
	 * Presentations of this session in row order, read again by PresentationClickListener.
	 */
	protected ArrayList<PresentationModel> presentationList;

    String ippLink = null;
    String twitterLink = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.session_details);
        
        Bundle extras = getIntent().getExtras();
        String title = extras.getString(getPackageName() + ".title");
        // A missing or empty title falls back to "Details".
        if (title != null && !title.equals("")) 
        {
        	setTitle(title);
        }
        else
        {
        	setTitle("Details");
        }
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setSmoothScrollingEnabled(true);
        
        DatabaseHelper dbHelper = new DatabaseHelper("session",getApplicationContext());
    	// This helper serves the session lookup and is closed once the header and summary are
    	// built; presentations use a second helper.
    	session = dbHelper.getSessionRecordById(extras.getString(getPackageName() + ".recordId"));
    	TextView contentTitle = (TextView) findViewById(R.id.titleView);
		// number must be non-null here; e.g. number "OP01" and title "Imaging" give "OP01 -
		// Imaging", and an empty number shows the title alone.
		if (!session.number.equals(""))
            contentTitle.setText(session.number +" - "+session.title);
        else 
        	contentTitle.setText(session.title);
        
		TextView contentText = (TextView) findViewById(R.id.contentView);
		// The summary is HTML so Html.fromHtml can render bold labels and line breaks; e.g. day
		// "Monday", begin "08:00", end "09:30" gives a bold "Monday, 08:00 - 09:30" line, a blank
		// line, then the room.
		String contentStr = "<b>"+session.day+", "+session.begin+" - "+session.end+"</b><br /><br /><b>Room:</b> "+session.room;
		// CME and moderator lines are added only when the value is non-null and non-empty.
		if (session.cme != null && !session.cme.equals(""))
		{
			contentStr = contentStr + "<br /><b>CME:</b> "+session.cme;
		}
		if (session.moderator != null && !session.moderator.equals(""))
		{
			contentStr = contentStr + "<br /><b>Moderator:</b> "+session.moderator;
		}
		contentText.setText(Html.fromHtml(contentStr));

        dbHelper.close();
		
	    buttonTableView  = (UITableView) findViewById(R.id.buttonTableView);
        buttonTableView.setClickListener(new ButtonClickListener());
        
		// Row order sets the click index: the IPP button must stay at 0, the floorplan at 1 and the
		// tweet at 2 to match ButtonClickListener.
		BasicItem ippBtn = new BasicItem("View online on IPP mobile");
		// Icons are looked up by resource name at run time; getIdentifier returns 0 when no
		// drawable of that name exists.
		ippBtn.setDrawable(getResources().getIdentifier("date", "drawable", this.getPackageName()));
		buttonTableView.addBasicItem(ippBtn);

		// The floorplan row shows the room's short name, while the click sends the full room name
		// as title.
		BasicItem floorplanBtn = new BasicItem("Floorplan: "+session.roomShortname);
		floorplanBtn.setDrawable(getResources().getIdentifier("map", "drawable", this.getPackageName()));

		buttonTableView.addBasicItem(floorplanBtn);

		BasicItem twitterBtn = new BasicItem("Tweet about this session");
		twitterBtn.setDrawable(getResources().getIdentifier("twitter", "drawable", this.getPackageName()));
		buttonTableView.addBasicItem(twitterBtn);

		buttonTableView.commit();

		presentationTableView = (UITableView) findViewById(R.id.presentationTableView);
		presentationTableView.setClickListener(new PresentationClickListener());

        dbHelper = new DatabaseHelper("presentation",getApplicationContext());
        // The query key is sessionId, not the numeric id used to load the session.
        presentationList = dbHelper.getPresentationNavigationBySessionId(session.sessionId);
        Log.i("CVA","presentationList sessionid: "+session.sessionId+" size: "+presentationList.size());

        // Rows are added in list order so a row's index is also its presentationList index.
        for (int i = 0; i < presentationList.size(); i++) {
            BasicItem b = new BasicItem(presentationList.get(i).getTitle());
            b.setSubtitle(presentationList.get(i).getSubtitle());

            presentationTableView.addBasicItem(b);
        }
        presentationTableView.commit();
        dbHelper.close();
    }
    
    /**
     * Opens PresentationActivity with the clicked presentation's id as ".recordId" and its number
     * as title.
     */
    private class PresentationClickListener implements UITableView.ClickListener {
        @Override
        public void onClick(int index) {
            Log.d("PresentationClickListener", "item clicked: (" + index + ") id: "+presentationList.get(index).id);
            
            Intent newIntent = new Intent(SessionDetailActivity.this, PresentationActivity.class);
            newIntent.putExtra( getPackageName() + ".recordId", String.valueOf(presentationList.get(index).id) );
            newIntent.putExtra(getPackageName() + ".title", presentationList.get(index).number);
            startActivity(newIntent);
        }
    }

    private class ButtonClickListener implements UITableView.ClickListener {
        @Override
        public void onClick(int index) {
            Log.d("ButtonClickListener", "item clicked: (" + index + ")");
            
            // Cases follow the row order set in onCreate; any other index does nothing.
            switch(index) {
            case 0:
                ConnectivityManager cm = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Only the presence of an active network is checked; without one a long toast is
                // shown instead of opening the IPP page in WebViewActivity.
                if (activeNetwork != null) { // connected to the internet
                    Intent newIntent = new Intent(SessionDetailActivity.this, WebViewActivity.class);
                    newIntent.putExtra( getPackageName() + ".url", session.ippLink );
                    newIntent.putExtra( getPackageName() + ".title", "EANM 2014 - IPP" );
                    startActivity(newIntent);
                }
                else
                {
                    CharSequence text = "You must be connected to the internet to use this function.";
                    int duration = Toast.LENGTH_LONG;

                    Toast toast = Toast.makeText(SessionDetailActivity.this, text, duration);
                    toast.show();
                }
                break;
            case 1:
                Intent newIntent = new Intent(SessionDetailActivity.this, FloorplanActivity.class);
                // The pdf name is roomPlan plus ".pdf", e.g. "hall_a" becomes "hall_a.pdf"; the
                // location extra comes from getLocationInfo.
                newIntent.putExtra( getPackageName() + ".pdf", session.roomPlan+".pdf" );
                newIntent.putExtra(getPackageName() + ".title", "Floorplan: "+session.room);
                newIntent.putExtra(getPackageName() + ".location", session.getLocationInfo());

                startActivity(newIntent);
                break;
            case 2:
                ConnectivityManager twittercm = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo twitterActiveNetwork = twittercm.getActiveNetworkInfo();
                if (twitterActiveNetwork != null) { // connected to the internet
                    Intent twitterIntent = new Intent(SessionDetailActivity.this, WebViewActivity.class);
                    // The tweet page address is built by SessionModel.getTwitterLink from the
                    // session number and room hashtag.
                    twitterIntent.putExtra( getPackageName() + ".url", session.getTwitterLink() );
                    twitterIntent.putExtra( getPackageName() + ".title", "EANM 2014 - Tweet about this" );
                    startActivity(twitterIntent);
                }
                else
                {
                    CharSequence twittertext = "You must be connected to the internet to use this function.";
                    int twitterduration = Toast.LENGTH_LONG;

                    Toast twittertoast = Toast.makeText(SessionDetailActivity.this, twittertext, twitterduration);
                    twittertoast.show();
                }
                break;
            }
        }
    }
}
