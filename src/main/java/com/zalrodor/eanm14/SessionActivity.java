/*
 * One activity serves both levels of session browsing, with the ".options" extra choosing the
 * mode. In the browse modes (days, types, rooms) it lists categories from the "session" database
 * in navigation, and clicking one restarts this activity in the matching session mode with the
 * category id as ".optionsData". In the session modes it lists sessions in sessionList, and
 * clicking one opens SessionDetailActivity. Row indices from the table are used directly as list
 * indices, so rows must be added in list order.
 */
package com.zalrodor.eanm14;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import java.util.ArrayList;

public class SessionActivity extends Activity {


    /**
     * Held as a field so the async path can open it in onPreExecute and close it in onPostExecute.
     */
    protected DatabaseHelper dbHelper;
    ProgressDialog dialog = null;
    /**
     * Set only by the async path; it tells onDestroy and onPostExecute that dialog exists and may
     * be dismissed.
     */
    Boolean showDialog = false;

	/**
	 * Category rows for the browse modes, read by CustomClickListener for the id and short title
	 * of the clicked row.
	 */
	protected ArrayList<NavigationModel> navigation;
    /**
     * Session rows for the session modes; the clicked row's id and number go to the detail screen.
     */
    protected ArrayList<SessionModel> sessionList;
	protected UITableView tableView;
    protected String options;
    /**
     * Id of the chosen category, as set by CustomClickListener, used as the filter for the
     * getSessionsBy queries.
     */
    protected String optionsData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        tableView = (UITableView) findViewById(R.id.tableView);

        Bundle extras = getIntent().getExtras();
        String title = extras.getString(getPackageName() + ".title");
        // A missing or empty title falls back to "Details".
        if (title != null && !title.equals("")) {
            setTitle(title);
        }
        else
        {
            setTitle("Details");
        }

        options = extras.getString( getPackageName() + ".options");
        optionsData = extras.getString(getPackageName() + ".optionsData");


        // Every branch follows the same order: open the "session" database, load the list, add the
        // rows, commit the table, then close the helper.
        if (options != null)
        {
            Log.i("SessionActivity", "onCreate options:  "+options+" data: "+optionsData);
            if (options.equals("browsedays"))
            {

                dbHelper = new DatabaseHelper("session",getApplicationContext());
                navigation = dbHelper.getDaysNavigation();
                createTableView();

                tableView.commit();
                dbHelper.close();
            }
            else if (options.equals("browsetypes"))
            {
                dbHelper = new DatabaseHelper("session",getApplicationContext());
                navigation = dbHelper.getTypesNavigation();
                createTableView();

                tableView.commit();
                dbHelper.close();
            }
            else if (options.equals("browserooms"))
            {
                dbHelper = new DatabaseHelper("session",getApplicationContext());
                navigation = dbHelper.getRoomsNavigation();
                createTableView();

                tableView.commit();
                dbHelper.close();
            }
            else if (options.equals("sessionbyday"))
            {
                // Session modes pass optionsData as the filter, e.g. after clicking a day with id
                // 3 the query gets "3".
                dbHelper = new DatabaseHelper("session",getApplicationContext());
                sessionList = dbHelper.getSessionsByDay(optionsData);
                createSessionTableView();

                tableView.commit();
                dbHelper.close();
            }
            else if (options.equals("sessionbytype"))
            {
                dbHelper = new DatabaseHelper("session",getApplicationContext());
                sessionList = dbHelper.getSessionsByType(optionsData);
                createSessionTableView();

                tableView.commit();
                dbHelper.close();
            }
            else if (options.equals("sessionbyroom"))
            {
                dbHelper = new DatabaseHelper("session",getApplicationContext());
                sessionList = dbHelper.getSessionsByRoom(optionsData);
                createSessionTableView();

                tableView.commit();
                dbHelper.close();
            }
        }
        else
        {
            // Without options the list is loaded through the async task, passing the empty string
            // as its mode.
            new AsyncLoadListView().execute("");
        }
    }

    @Override
    protected void onDestroy() {
        if (showDialog) {dialog.dismiss();}
        super.onDestroy();
    }
    /**
     * Adds one row per navigation entry with getTitle as text; the subtitle is set only when
     * textLabel is non-null. Any exception while building is printed and the rows added so far
     * stay.
     */
    private void createTableView() {
        CustomClickListener listener = new CustomClickListener();
        tableView.setClickListener(listener);
        try {
            Log.i("createTableView","Number of entries "+navigation.size());

            for (int i = 0; i < navigation.size(); i++)
            {
                BasicItem b = new BasicItem(navigation.get(i).getTitle());

                if (navigation.get(i).textLabel != null) {

                    b.setSubtitle(navigation.get(i).textLabel);
                }
                tableView.addBasicItem(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Like createTableView, but for sessionList, and every row gets SessionModel.getSubtitle as
     * subtitle.
     */
    private void createSessionTableView() {
        CustomClickListener listener = new CustomClickListener();
        tableView.setClickListener(listener);
        try {
            Log.i("createTableView","Number of entries "+sessionList.size());

            for (int i = 0; i < sessionList.size(); i++)
            {
                BasicItem b = new BasicItem(sessionList.get(i).getTitle());
                b.setSubtitle(sessionList.get(i).getSubtitle());

                tableView.addBasicItem(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs in three steps: onPreExecute opens the database and shows a modal progress dialog,
     * doInBackground loads and adds rows, onPostExecute commits the table, closes the database and
     * dismisses the dialog.
     */
    private class AsyncLoadListView extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute () {

            dbHelper = new DatabaseHelper("session",getApplicationContext());

            showDialog = true;
            dialog = ProgressDialog.show(SessionActivity.this, "",
                    "Loading. Please wait...", true);
        }
        @Override
        protected String doInBackground(String... params) {
            Log.i("SessionActivity","doInBackground param:  "+params[0]);
            // Only "sessionbyday" loads data; with the empty string passed from onCreate no branch
            // matches and sessionList keeps its current value.
            if (params[0].equals("sessionbyday"))
            {
                sessionList = dbHelper.getSessionsByDay(optionsData);
            }
            else if (params[0].equals("sessionbytype"))
            {
            }
            else if (params[0].equals("sessionbyroom"))
            {
            }
            createSessionTableView();
            Log.d("AsyncLoadListView","doInBackground: "+tableView.getCount());
            return "done";
        }
        @Override
        protected void onPostExecute(String result) {
            // Commit comes after doInBackground has added every row.
            tableView.commit();

            dbHelper.close();
            if (showDialog) {dialog.dismiss();}

            Log.d("AsyncLoadListView","onPostExecute- commit()");
        }
    }
    /**
     * The index is the clicked row's position. For example, clicking row 2 in "browsedays" starts
     * a new SessionActivity with options "sessionbyday", optionsData set to navigation.get(2).id
     * as text, and that entry's shortTitle as title.
     */
    private class CustomClickListener implements UITableView.ClickListener {
        @Override
        public void onClick(int index) {
            Log.d("MainActivity", "item clicked: (" + index + ") op: "+options);

            if (options.equals("browsedays"))
            {
                Intent newIntent = new Intent(SessionActivity.this, SessionActivity.class);
                newIntent.putExtra(getPackageName() + ".options", "sessionbyday");
                newIntent.putExtra(getPackageName() + ".optionsData", String.valueOf(navigation.get(index).id));

                newIntent.putExtra(getPackageName() + ".title", navigation.get(index).shortTitle);
                startActivity(newIntent);
            }
            else if (options.equals("browsetypes"))
            {
                Intent newIntent = new Intent(SessionActivity.this, SessionActivity.class);
                newIntent.putExtra(getPackageName() + ".options", "sessionbytype");
                newIntent.putExtra(getPackageName() + ".optionsData", String.valueOf(navigation.get(index).id));

                newIntent.putExtra(getPackageName() + ".title", navigation.get(index).shortTitle);
                startActivity(newIntent);
            }
            else if (options.equals("browserooms"))
            {
                Intent newIntent = new Intent(SessionActivity.this, SessionActivity.class);
                newIntent.putExtra(getPackageName() + ".options", "sessionbyroom");
                newIntent.putExtra(getPackageName() + ".optionsData", String.valueOf(navigation.get(index).id));

                newIntent.putExtra(getPackageName() + ".title", navigation.get(index).shortTitle);
                startActivity(newIntent);
            }
            else if (options.equals("sessionbyday") || options.equals("sessionbytype") || options.equals("sessionbyroom") )
            {
                Intent newIntent = new Intent(SessionActivity.this, SessionDetailActivity.class);
                newIntent.putExtra(getPackageName() + ".recordId", String.valueOf(sessionList.get(index).id));

                newIntent.putExtra(getPackageName() + ".title", sessionList.get(index).number);
                startActivity(newIntent);
            }
        }
    }

}
