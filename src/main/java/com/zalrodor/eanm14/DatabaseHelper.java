/*
 * Gives read-only access to a prebuilt SQLite database shipped as an app asset. The constructor
 * checks for "<name>.db" in the app's database directory; if it is missing, the asset
 * "<name>.sqlite" is copied there byte by byte, and the file is then opened read-only into myDB.
 * Every query method reads from that one handle and fills navigation, session, presentation or
 * exhibitor model objects from the navigation, exhibitor, days, types, rooms, session and
 * presentation tables. onCreate and onUpgrade are empty, so the schema and data come only from the
 * copied asset, and close() must be called once the caller is done with the queries.
 */
package com.zalrodor.eanm14;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
 
    //The Android's default system path of your application database.
    private final String DATABASE_PATH;

    /**
     * Passed to the superclass only; since onUpgrade is empty, raising it does not alter the
     * copied file.
     */
    private static final int DATABASE_VERSION = 2;
 
    /**
     * Read-only handle set by openDataBase in the constructor; each query method uses it, and
     * close() releases it.
     */
    private SQLiteDatabase myDB; 
    private final Context myContext;
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param dbName
     * @param context
     */
    public DatabaseHelper(String dbName, Context context) {
    	super(context, dbName, null, DATABASE_VERSION);
        this.myContext = context;
        DATABASE_PATH = context.getDatabasePath(dbName).getParent() + "/";
         // Both steps run in the constructor, so a new instance is ready to query or has thrown;
         // failures become an unchecked Error, which a catch of Exception does not stop.
         try {     
             this.createDataBase(dbName);
         } catch (IOException ioe) {
             throw new Error("Unable to create database: " + dbName);
         }
         try {
             this.openDataBase(dbName);
         }catch(SQLException sqle){
             throw new Error("Unable to open the database: " + dbName);
         } 
    }	
 
    /**
     * Creates an empty database on the system and rewrites it with your own database.
     * @param dbName
     * @throws IOException
     */
    public void createDataBase(String dbName) throws IOException{ 
        boolean dbExist = false;
      
        try {
             // Any failure while probing is treated as "no database yet", which leads to a fresh
             // copy from the assets.
             dbExist = checkDataBase(dbName);
        } catch (Exception e) {
        }
      
        // Once the copied file exists the asset is never copied again, so a newer asset only takes
        // effect if that file is gone.
        if(dbExist){
        	Log.i("CVA", "dbExists: " + dbName);
        } else{
            // By calling this method an empty database will be created into the default system path
  			//of your application so we are going to be able to overwrite that database with our database.
        	getReadableDatabase();
      	 	try {
      		 	copyDataBase(dbName);
      	 	} catch (IOException e) {
      		 	// Copy failures are turned into an Error here, so the IOException declared by this
      		 	// method reaches the caller only from other paths.
      		 	throw new Error("Error copying database");
      	 	}
        }
    }
     
     /**
      * Check if the database already exist to avoid re-copying the file each time you open the application.
      * @param dbName
      * @return true if it exists, false if it doesn't
      */
    private boolean checkDataBase(String dbName) { 
    	SQLiteDatabase checkDB = null;
      	try {
      		String myPath = DATABASE_PATH + dbName + ".db";
    		// Opened read-only just to test that the file exists and is a readable database; a
    		// missing or unreadable file raises SQLiteException and leaves checkDB null.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
      	} catch(SQLiteException e){
    		// database does't exist yet.
      	}
      	if(checkDB != null){
    		// The probe handle is closed at once, so afterwards myDB is the only connection this
    		// helper holds.
    		checkDB.close();
      	}
      	return checkDB != null;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * @param dbName
     */
    private void copyDataBase(String dbName) throws IOException {
    	//Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open(dbName + ".sqlite");
    	//Path to the just created empty db
    	String outFileName = DATABASE_PATH + dbName + ".db";
    	Log.i("CVA", "copyDataBase: " + outFileName);
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
   	 	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at the end of the asset, which ends the loop; e.g. a 2500-byte asset is
    	// written as 1024, 1024 and 452 bytes.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
		//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
 
    /**
     * Open your database.
     * @param dbName
     * @throws SQLException
     */
    public void openDataBase(String dbName) throws SQLException{
    	String myPath = DATABASE_PATH + dbName + ".db";
    	Log.i("INFO", "Open DB at: " + myPath);
    	// NO_LOCALIZED_COLLATORS stops Android from setting up its locale collator, which would
    	// otherwise need an android_metadata table and write access to the read-only file.
    	myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
    }
 
    @Override
    public synchronized void close() {
    	// myDB is the handle that was opened directly, so the superclass close() alone would not
    	// release it.
    	if(myDB != null)
    	    myDB.close();
    	super.close();
    }
 
    /**
     * The tables come from the copied asset, so nothing needs to be created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    // select all records on this page
	public ArrayList<NavigationModel> getNavigation(String opt_parent_id) {
	      
		ArrayList<NavigationModel> navigation = new ArrayList<NavigationModel>();
	      
		Cursor cursor = myDB.rawQuery("select * from navigation WHERE parent_id = ? order by ordernr; ", new String[]{opt_parent_id});  
		// The count check plus moveToFirst means the do-while body runs only when there is at
		// least one row.
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				NavigationModel item = new NavigationModel();
		            
				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				item.title = cursor.getString(cursor.getColumnIndex("title"));
				item.shortTitle = cursor.getString(cursor.getColumnIndex("short_title"));
				item.textLabel = cursor.getString(cursor.getColumnIndex("text_label"));
				item.icon = cursor.getString(cursor.getColumnIndex("icon"));
		            
				item.type = cursor.getString(cursor.getColumnIndex("type"));
		                
				navigation.add(item);
			} while (cursor.moveToNext());
		}        
		cursor.close();
	      
		return navigation;
 }
	
 // select all from exhibitor
	public ArrayList<NavigationModel> getExhibitorNavigation() {
	      
		ArrayList<NavigationModel> navigation = new ArrayList<NavigationModel>();
	       
        // select all Company records which have the CM sticker at the top
		Cursor cursor = myDB.rawQuery("select lower(company) as sort_company,* from exhibitor WHERE cm = 'x' ORDER BY sponsorimage desc, sort_company;", null);  
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				NavigationModel item = new NavigationModel();
		            
				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				item.title = cursor.getString(cursor.getColumnIndex("company"));
				
				String booth = cursor.getString(cursor.getColumnIndex("booth"));
				item.shortTitle = "Booth:" + booth;
		            
				String sponsorImage = cursor.getString(cursor.getColumnIndex("sponsorimage"));
				
				// Only entries from this pass carry sponsorImage; ExhibitorActivity shows such
				// entries as an image row instead of a text row.
				item.sponsorImage = sponsorImage;
				
                String cm = cursor.getString(cursor.getColumnIndex("cm"));
                
				// The WHERE clause limits this pass to cm = 'x', so every entry here gets the
				// icon.
				if (cm.equals("x"))
				{
					item.icon = "exhibitor_cm";	
				}
					                
				navigation.add(item);
			} while (cursor.moveToNext());
		}        
		cursor.close();
		
        // select all Company records which don't have the CM sticker sorted by company name
		cursor = myDB.rawQuery("select lower(company) as sort_company,* from exhibitor WHERE cm != 'x' ORDER BY sort_company; ", null);  
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				NavigationModel item = new NavigationModel();
		            
				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				// sponsorImage is not read in this pass, so these entries keep the model's default
				// for it.
				item.title = cursor.getString(cursor.getColumnIndex("company"));
				
				String booth = cursor.getString(cursor.getColumnIndex("booth"));
				item.shortTitle = "Booth:" + booth;

                String cm = cursor.getString(cursor.getColumnIndex("cm"));
                
				if (cm.equals("x"))
				{
					item.icon = "exhibitor_cm";	
				}
					                
				navigation.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		return navigation;
	}
	
	// select a single page (more parameters as the above)
	public NavigationModel getRecordById(String id) {
    
		// A null id returns null; any other id returns an object, which keeps its default field
		// values when no row matches.
		NavigationModel item = null;
		if (id == null) {
			return item;
		} else {
			item = new NavigationModel(); 
		}
      
		// LIMIT 1 means the loop body runs at most once.
		Cursor cursor = myDB.rawQuery("select * from navigation WHERE id = ? LIMIT 1; ", new String[]{id});
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				item.title = cursor.getString(cursor.getColumnIndex("title"));
				item.shortTitle = cursor.getString(cursor.getColumnIndex("short_title"));
				item.icon = cursor.getString(cursor.getColumnIndex("icon"));
				item.type = cursor.getString(cursor.getColumnIndex("type"));
				// data is filled only by this method, not by the list queries.
				item.data = cursor.getString(cursor.getColumnIndex("data"));
			} while (cursor.moveToNext());
		}
		cursor.close();
      
		return item;
 }
 
 
	public ArrayList<NavigationModel> getDaysNavigation() {
	      
		ArrayList<NavigationModel> navigation = new ArrayList<NavigationModel>();
	      
		// Same mapping as getTypesNavigation and getRoomsNavigation; the three differ only in
		// table and sort column (orderkey, title, short_title).
		Cursor cursor = myDB.rawQuery("select * from days order by orderkey; ", null);  
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				NavigationModel item = new NavigationModel();
		            
				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				item.title = cursor.getString(cursor.getColumnIndex("title"));
				item.shortTitle = cursor.getString(cursor.getColumnIndex("short_title"));
				item.textLabel = cursor.getString(cursor.getColumnIndex("text_label"));
		            
				navigation.add(item);
			} while (cursor.moveToNext());
		}        
		cursor.close();
	      
		return navigation;
	}
	
	public ArrayList<NavigationModel> getTypesNavigation() {
	      
		ArrayList<NavigationModel> navigation = new ArrayList<NavigationModel>();
	      
		Cursor cursor = myDB.rawQuery("select * from types order by title; ", null);  
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				NavigationModel item = new NavigationModel();
		            
				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				item.title = cursor.getString(cursor.getColumnIndex("title"));
				item.shortTitle = cursor.getString(cursor.getColumnIndex("short_title"));
				item.textLabel = cursor.getString(cursor.getColumnIndex("text_label"));
		            
				navigation.add(item);
			} while (cursor.moveToNext());
		}        
		cursor.close();
	      
		return navigation;
	}
	
	public ArrayList<NavigationModel> getRoomsNavigation() {
	      
		ArrayList<NavigationModel> navigation = new ArrayList<NavigationModel>();
	      
		Cursor cursor = myDB.rawQuery("select * from rooms order by short_title; ", null);  
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				NavigationModel item = new NavigationModel();
		            
				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				item.title = cursor.getString(cursor.getColumnIndex("title"));
				item.shortTitle = cursor.getString(cursor.getColumnIndex("short_title"));
				item.textLabel = cursor.getString(cursor.getColumnIndex("text_label"));
		            
				navigation.add(item);
			} while (cursor.moveToNext());
		}        
		cursor.close();
	      
		return navigation;
	}
	
	
	public ArrayList<SessionModel> getSessionsByType(String id) {
	          
	  // The aliases session_title, room_title, session_type and day_string are the column names
	  // getSessionsQuery reads, so each of the three session queries must keep them. LEFT JOIN
	  // keeps sessions that have no matching room, type or day, and those fields come back null.
	  String query = "SELECT session.id, session.title as session_title, session.number, session.cme, session.number, session.begin, session.end, rooms.title as room_title, types.title as session_type, days.text_label as day_string " +
	                    "FROM session " +
	                    "LEFT JOIN rooms ON (session.room = rooms.id) " +
	                    "LEFT JOIN types ON (session.session_type = types.id) " +
	                    "LEFT JOIN days  ON (session.day = days.id) " +
	                    "WHERE session.session_type = ? order by session.orderkey; ";
	  
	  // The id is bound to the single placeholder in the WHERE clause, so this query must keep
	  // exactly one "?".
	  return getSessionsQuery(query, id); 
	 }
	 
	 public ArrayList<SessionModel> getSessionsByDay(String id) {
	          
	  String query = "SELECT session.id, session.title as session_title, session.number, session.cme, session.number, session.begin, session.end, rooms.title as room_title, types.title as session_type, days.text_label as day_string " +
	                    "FROM session " +
	                    "LEFT JOIN rooms ON (session.room = rooms.id) " +
	                    "LEFT JOIN types ON (session.session_type = types.id) " +
	                    "LEFT JOIN days  ON (session.day = days.id) " +
	                    "WHERE session.day = ? order by session.orderkey; ";
	  
	  return getSessionsQuery(query, id); 
	 }
	 
	 public ArrayList<SessionModel> getSessionsByRoom(String id) {

	  String query = "SELECT session.id, session.title as session_title, session.number, session.cme, session.number, session.begin, session.end, rooms.title as room_title, types.title as session_type, days.text_label as day_string " +
	                    "FROM session " +
	                    "LEFT JOIN rooms ON (session.room = rooms.id) " +
	                    "LEFT JOIN types ON (session.session_type = types.id) " +
	                    "LEFT JOIN days  ON (session.day = days.id) " +
	                    "WHERE session.room = ? order by session.orderkey; ";

	  return getSessionsQuery(query, id); 
	 }
	 
	 /**
	  * Runs any query with exactly one placeholder bound to optionvalue and maps each row to a
	  * SessionModel in the query's own order. Any exception, such as a missing column alias, is
	  * rethrown as an Error.
	  */
	 public ArrayList<SessionModel> getSessionsQuery(String query, String optionvalue) {
	          
	  ArrayList<SessionModel> navigation = new ArrayList<SessionModel>();
	 
	  try {
	            
		   Cursor cursor = myDB.rawQuery(query, new String[]{optionvalue});
    
		   if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			    do {
			     SessionModel item = new SessionModel();
			     
			     item.id = cursor.getInt(cursor.getColumnIndex("id"));
			     item.title = cursor.getString(cursor.getColumnIndex("session_title"));
			     item.number = cursor.getString(cursor.getColumnIndex("number"));
			     item.begin = cursor.getString(cursor.getColumnIndex("begin"));
			     item.end = cursor.getString(cursor.getColumnIndex("end"));
			     item.day = cursor.getString(cursor.getColumnIndex("day_string"));
			     item.sessionType = cursor.getString(cursor.getColumnIndex("session_type"));
			     item.cme = cursor.getString(cursor.getColumnIndex("cme"));
			     item.room =  cursor.getString(cursor.getColumnIndex("room_title"));
			     
			     navigation.add(item);
			    } while (cursor.moveToNext());
		   }        
		   cursor.close();
	      
	  } catch (Exception e) {
	   throw new Error("getSessionsByDay query failed: " + e);
	  }
      
  return navigation;
 }
	 
	 
	// select a single page (more parameters as the above)
	public SessionModel getSessionRecordById(String id) {

		// Same null contract as getRecordById: null id gives null, otherwise an object even when
		// nothing matches.
		SessionModel item = null;
		if (id == null) {
			return item;
		} else {
			item = new SessionModel(); 
		}
      
        // session.* supplies the sessionid, ipplink and moderator columns; session.title and the
        // room and type titles are aliased because they would otherwise all be named title.
        String query = "SELECT session.*, session.title as session_title, rooms.title as room_title, rooms.short_title as room_shortname, rooms.plan as room_plan, rooms.level as room_level, rooms.hashtag as room_hashtag," +
	                "types.title as session_type, days.text_label as day_string " +
	                "FROM session " +
	                "LEFT JOIN rooms ON (session.room = rooms.id) " +
	                "LEFT JOIN types ON (session.session_type = types.id) " +
	                "LEFT JOIN days  ON (session.day = days.id) " +
	                "WHERE session.id = ? LIMIT 1; ";  
        
		Cursor cursor = myDB.rawQuery(query, new String[]{id});
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
                item.id = cursor.getInt(cursor.getColumnIndex("id"));
                item.sessionId = cursor.getString(cursor.getColumnIndex("sessionid"));
				item.title = cursor.getString(cursor.getColumnIndex("session_title"));
                item.number = cursor.getString(cursor.getColumnIndex("number"));
                item.begin = cursor.getString(cursor.getColumnIndex("begin"));
                item.end = cursor.getString(cursor.getColumnIndex("end"));
                item.day = cursor.getString(cursor.getColumnIndex("day_string"));
                item.cme = cursor.getString(cursor.getColumnIndex("cme"));
                item.ippLink = cursor.getString(cursor.getColumnIndex("ipplink"));
                item.room =  cursor.getString(cursor.getColumnIndex("room_title"));
                item.roomShortname = cursor.getString(cursor.getColumnIndex("room_shortname"));
                item.roomPlan = cursor.getString(cursor.getColumnIndex("room_plan"));
                item.roomLevel = cursor.getString(cursor.getColumnIndex("room_level"));
                item.roomHashtag = cursor.getString(cursor.getColumnIndex("room_hashtag"));
                item.sessionType =  cursor.getString(cursor.getColumnIndex("session_type"));
                item.moderator = cursor.getString(cursor.getColumnIndex("moderator"));
			} while (cursor.moveToNext());
		}
		cursor.close();
      
		return item;
	}	
	
	public ArrayList<PresentationModel> getPresentationNavigationBySessionId(String oid) {
	      
		// Unlike the other list methods, a null id returns null rather than an empty list, so
		// callers must check for it.
		if (oid == null) {
			return null;
		}
		
		ArrayList<PresentationModel> navigation = new ArrayList<PresentationModel>();
	      
		Cursor cursor = myDB.rawQuery("select * from presentation WHERE sessionid = ? order by orderkey; ", new String[]{oid});
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				PresentationModel item = new PresentationModel();

				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				item.title = cursor.getString(cursor.getColumnIndex("title"));
                item.number = cursor.getString(cursor.getColumnIndex("number"));
                item.begin = cursor.getString(cursor.getColumnIndex("begin"));
                item.end = cursor.getString(cursor.getColumnIndex("end"));
		        
				navigation.add(item);
			} while (cursor.moveToNext());
		}        
		cursor.close();
	      
		return navigation;
	}
	
	
	public PresentationModel getPresentationRecordById(String id) {
       
		PresentationModel item = null;
		if (id == null) {
			// A null id gives an empty model here, where the session and exhibitor lookups return
			// null.
			return new PresentationModel();
		} else {
			item = new PresentationModel(); 
		}
      
		Cursor cursor = myDB.rawQuery("select * from presentation WHERE id = ? LIMIT 1; ", new String[]{id});
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				item.id = cursor.getInt(cursor.getColumnIndex("id"));
				item.title = cursor.getString(cursor.getColumnIndex("title"));
                item.number = cursor.getString(cursor.getColumnIndex("number"));
                item.sessionId = cursor.getString(cursor.getColumnIndex("sessionid"));
                item.begin = cursor.getString(cursor.getColumnIndex("begin"));
                item.end = cursor.getString(cursor.getColumnIndex("end"));
				item.authorblock = cursor.getString(cursor.getColumnIndex("authorblock"));
				item.abstractBody = cursor.getString(cursor.getColumnIndex("abstract_body"));
			} while (cursor.moveToNext());
		}
		cursor.close();
      
		return item;
	}	
	
	public ExhibitorModel getExhibitorRecordById(String id) {
		 
	    ExhibitorModel item = null;
	    if (id == null) {
	     return item;
	    } else {
	     item = new ExhibitorModel(); 
	    }
	   
	    // select one exhibitor company data
	    Cursor cursor = myDB.rawQuery("SELECT * FROM exhibitor WHERE id = ?  ", new String[]{id});
	    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
	     item.id = cursor.getInt(cursor.getColumnIndex("id"));
	     item.company = cursor.getString(cursor.getColumnIndex("company"));
	     item.booth = cursor.getString(cursor.getColumnIndex("booth"));
	     item.infotext = cursor.getString(cursor.getColumnIndex("infotext"));
	    }
	    cursor.close();
	   
	    return item;
	   }

}
