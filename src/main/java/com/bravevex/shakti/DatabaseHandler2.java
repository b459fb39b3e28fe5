/*
 * Stores contact details for stations and centres in one SQLite table and returns them as string
 * lists for selection lists. addContact writes one row per Contact2 object. A district from
 * getAllDistrict is the argument for a getAllPs overload, and a name from that overload is the
 * argument for the matching getPs overload. Stored names carry prefixes (PSOC, CPRC, CPSC) that
 * the list methods rewrite to display forms, and the getPs methods rewrite back before querying,
 * so both sides of each mapping must change together. deleteAll and onUpgrade both drop and
 * recreate the table, discarding every row.
 */
package com.bravevex.shakti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler2 extends SQLiteOpenHelper {
 
	/**
	 * Log tag used by the list methods when they log each value they read.
	 */
	private static final String TAG = "GCMIntentService";
	
	/**
	 * Each constant below is both a column name in the table and a ContentValues key in
	 * addContact. The order in which onCreate lists them, not the order here, fixes the numeric
	 * cursor indexes that the getPs and getPscp methods read.
	 */
	private static final String max="max";
	private static final String cpsc="cpsc";
	
	private static final String psname="psname";
	private static final String psaddress="psaddress";
	private static final String psphone="psphone";
	private static final String psemail="psemail";
	private static final String shoname="shoname";
	private static final String shomobile="shomobile";
	private static final String incharge="incharge";
	private static final String inchargemobile="inchargemobile";
	private static final String lati="lati";
	private static final String longi="longi";
	private static final String psdistrict="psdistrict";

	private static final String dcponame="dcponame";
	private static final String dcpomobile="dcpomobile";
	private static final String dcpoemail="dcpoemail";	
	private static final String dcpolat="dcpolat";	
	private static final String dcpolong="dcpolong";	
	
	private static final String saanjhphone="saanjhphone";
	private static final String saanjhemail="saanjhemail";

	private static final String post1name="post1name";
	private static final String post1address="post1address";
	private static final String post1incharge="post1incharge";
	private static final String post1mobile="post1mobile";
	private static final String post1lat="post1lat";
	private static final String post1long="post1long";
	
	private static final String post2name="post2name";
	private static final String post2address="post2address";
	private static final String post2incharge="post2incharge";
	private static final String post2mobile="post2mobile";
	private static final String post2lat="post2lat";
	private static final String post2long="post2long";
	
	private static final String post3name="post3name";
	private static final String post3address="post3address";
	private static final String post3incharge="post3incharge";
	private static final String post3mobile="post3mobile";
	private static final String post3lat="post3lat";
	private static final String post3long="post3long";
	
	
    // Database Version
	private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "profilemanager";
 
    // Contacts table name
    private static final String TABLE_CONTACTS = "profiles";
 
    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    
 
    /**
     * Opens the "profilemanager" database at version 1. SQLiteOpenHelper calls onCreate on the
     * first getWritableDatabase or getReadableDatabase call when the file does not exist yet.
     */
    public DatabaseHandler2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order fixes these cursor indexes: 0 id, 1 psname, 2 max, 3 psaddress, 4 cpsc,
        // 5 shoname, 6 shomobile, 7 psphone, 8 psemail, 9 incharge, 10 inchargemobile, 11 lati, 12
        // longi, 13 psdistrict, 14 to 19 post1, 20 to 25 post2, 26 to 31 post3, 32 saanjhphone, 33
        // saanjhemail, 34 to 38 dcpo. Inserting or moving a column here shifts every index read
        // below.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER  PRIMARY KEY AUTOINCREMENT ,"+ psname + " TEXT,"+ max + " TEXT,"+ psaddress + " TEXT,"+cpsc +  " TEXT," + shoname + " TEXT," + shomobile + " TEXT,"
                + psphone + " TEXT," + psemail + " TEXT," + incharge +  " TEXT," + inchargemobile + " TEXT," + lati + " TEXT," + longi + " TEXT," + psdistrict +" TEXT,"
                + post1name +" TEXT," + post1address + " TEXT," + post1incharge +  " TEXT," + post1mobile + " TEXT," + post1lat + " TEXT," + post1long + " TEXT,"
                + post2name +" TEXT," + post2address + " TEXT," + post2incharge +  " TEXT," + post2mobile + " TEXT," + post2lat + " TEXT," + post2long + " TEXT,"
                + post3name + " TEXT," + post3address + " TEXT," + post3incharge +  " TEXT," + post3mobile + " TEXT," + post3lat + " TEXT," + post3long + " TEXT,"
                + saanjhphone + " TEXT," + saanjhemail +  " TEXT," + dcponame + " TEXT," + dcpomobile + " TEXT," + dcpoemail + " TEXT," + dcpolat + " TEXT," + dcpolong + " TEXT" + ")";
        
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
 
        // Create tables again
        onCreate(db);
    }
    
 
    // Adding new contact
    void addContact(Contact2 contact) {
        // The connection is closed at the end of this method, so each call opens and closes its
        // own.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        
        // All 38 non-id columns are set. id is left out so AUTOINCREMENT assigns it.
        values.put(psname, contact.getpsname());
        values.put(max, contact.getmax());
        values.put(psaddress, contact.getpsaddress());
        values.put(cpsc, contact.getcpsc());
        values.put(shoname, contact.getshoname());
        values.put(shomobile, contact.getshomobile());
        values.put(psphone, contact.getpsphone());
        values.put(psemail, contact.getpsemail());
        values.put(incharge, contact.getincharge());
        values.put(inchargemobile, contact.getinchargemobile());
        values.put(lati, contact.getlati());
        values.put(longi, contact.getlongi());
        values.put(psdistrict, contact.getpsdistrict());
        values.put(post1name, contact.getpost1name());
        values.put(post1address, contact.getpost1address());
        values.put(post1incharge, contact.getpost1incharge());
        values.put(post1mobile, contact.getpost1mobile());
        values.put(post1lat, contact.getpost1lat());
        values.put(post1long, contact.getpost1long());       
        values.put(post2name, contact.getpost2name());
        values.put(post2address, contact.getpost2address());
        values.put(post2incharge, contact.getpost2incharge());
        values.put(post2mobile, contact.getpost2mobile());
        values.put(post2lat, contact.getpost2lat());
        values.put(post2long, contact.getpost2long());
        values.put(post3name, contact.getpost3name());
        values.put(post3address, contact.getpost3address());
        values.put(post3incharge, contact.getpost3incharge());
        values.put(post3mobile, contact.getpost3mobile());
        values.put(post3lat, contact.getpost3lat());
        values.put(post3long, contact.getpost3long());
        values.put(saanjhphone, contact.getsaanjhphone());
        values.put(saanjhemail, contact.getsaanjhemail());
        values.put(dcponame, contact.getdcponame());
        values.put(dcpomobile, contact.getdcpomobile());
        values.put(dcpoemail, contact.getdcpoemail());
        values.put(dcpolat, contact.getdcpolat());
        values.put(dcpolong, contact.getdcpolong());

        // The row id that insert returns is not kept, so callers cannot learn the new id from this
        // method.
        db.insert(TABLE_CONTACTS, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns the distinct districts in ascending order, with "Select District" always at index 0.
     * On an empty table the list holds just that one entry. The cursor is closed but the database
     * connection stays open.
     */
    public List<String> getAllDistrict() {
        String selectQuery = "SELECT  DISTINCT psdistrict FROM " + TABLE_CONTACTS + " order by psdistrict asc" ;
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     
        List<String> blank = new ArrayList<String>();
        blank.add("Select District");
        if (cursor.moveToFirst()) {
            do {
            	String b = cursor.getString(0);
            	Log.i(TAG,cursor.getString(0));
                blank.add(b);
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        return blank;
    }
    
    public List<String> getAllPs(String a) {
        // Only names starting with PSOC are listed. The district is bound as a parameter instead
        // of being concatenated into the SQL.
        String selectQuery = "SELECT  DISTINCT psname FROM " + TABLE_CONTACTS + " where psdistrict=? AND psname like 'PSOC%' order by psname asc" ;
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { a });
     
        List<String> blank = new ArrayList<String>();
        blank.add("Select Police Station");
        if (cursor.moveToFirst()) {
            do {
            	// Converts the stored prefix to its display form, for example "PSOC North" becomes
            	// "PS North". getPs(String) reverses this, so the two replacements must stay
            	// paired.
            	String b = cursor.getString(0).replace("PSOC","PS");
            	Log.i(TAG,cursor.getString(0));
                blank.add(b);
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        return blank;
    }
    
    /**
     * b is the district and c is one of three fixed labels that selects the name prefix. The three
     * checks are separate ifs with exact equals. If c matches none of them, selectQuery stays
     * empty and selectionArgs stays null when rawQuery runs.
     */
    public List<String> getAllPs(String b, String c) {
     String selectQuery = "" ;
     String[] selectionArgs = null;
     
	 if(c.equals("District Level Saanjh Kender"))
        {
    	 // This reassigned value of c is used only by the println below, not by the query.
    	 c="CPRC%";
    	 selectQuery = "SELECT  DISTINCT psname FROM " + TABLE_CONTACTS + " where psdistrict=? and psname like 'CPRC%' order by psname asc" ;
    	 selectionArgs = new String[] { b };
        }
	 if(c.equals("Sub Division Saanjh Kender"))
     {
    	 c="CPSC%";
    	 // The sub-division list also includes names starting with "Suv". None of the replacements
    	 // below touch those names, so they are displayed as stored.
    	 selectQuery = "SELECT  DISTINCT psname FROM " + TABLE_CONTACTS + " where psdistrict=? and (psname like 'CPSC%' or psname like 'Suv%' ) order by psname asc" ;
    	 selectionArgs = new String[] { b };
     }
	 if(c.equals("Police Station Saanjh Kender"))
     {
    	 c="PSOC%";
    	 selectQuery = "SELECT  DISTINCT psname FROM " + TABLE_CONTACTS + " where psdistrict=? and psname like 'PSOC%' order by psname asc" ;	
    	 selectionArgs = new String[] { b };
     }
     
        System.out.println(c);
        System.out.println(selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
     
        List<String> blank = new ArrayList<String>();
        blank.add("Select Police Station");
        if (cursor.moveToFirst()) {
            do {
            	// The display mapping is CPRC to DSK, CPSC to SDSK and PSOC to PSSK. For example
            	// "CPSC East" becomes "SDSK East". getPs(String, String) applies the reverse
            	// mapping, chosen by the same label.
            	String e = cursor.getString(0).replace("CPRC","DSK");
            	String f= e.replace("CPSC","SDSK");
            	String g = f.replace("PSOC","PSSK");
            	Log.i(TAG,cursor.getString(0));
                blank.add(g);
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        return blank;
    }
    
    /**
     * Looks up one row by exact psname and returns 31 strings, columns 1 to 31. The saanjh and
     * dcpo columns, 32 to 38, are not included. An unmatched name gives an empty list.
     */
    public  List<String> getPs(String c) {
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS  + " where psname=? order by psname asc limit 1" ;
     
        SQLiteDatabase db = this.getWritableDatabase();
        // Turns a display name from getAllPs(String) back into its stored form, for example "PS
        // North" becomes "PSOC North". String.replace changes every occurrence of "PS", so a name
        // containing "PS" elsewhere changes there too.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { c.replace("PS","PSOC") });
     
        List<String> ps = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            do {
            	System.out.println(cursor.getString(5));
            	// psname must be non-null here because replace is called on it.
            	String b = cursor.getString(1).replace("PSOC","PS");
                ps.add(b);
                // Columns 2 to 12 are added as returned by getString, so a NULL in one of them
                // enters the list as null. From column 13 on, NULL becomes "".
                ps.add(cursor.getString(2));
                ps.add(cursor.getString(3)); 
                ps.add(cursor.getString(4));
                ps.add(cursor.getString(5));
                ps.add(cursor.getString(6));
                ps.add(cursor.getString(7));
                ps.add(cursor.getString(8));
                ps.add(cursor.getString(9));
                ps.add(cursor.getString(10));
                ps.add(cursor.getString(11));
                ps.add(cursor.getString(12));
                ps.add((cursor.isNull(13) ? "" :cursor.getString(13)));
                ps.add((cursor.isNull(14) ? "" :cursor.getString(14)));
                ps.add((cursor.isNull(15) ? "" :cursor.getString(15)));
                ps.add((cursor.isNull(16) ? "" :cursor.getString(16)));
                ps.add((cursor.isNull(17) ? "" :cursor.getString(17)));
                ps.add((cursor.isNull(18) ? "" :cursor.getString(18)));
                ps.add((cursor.isNull(19) ? "" :cursor.getString(19)));
                ps.add((cursor.isNull(20) ? "" :cursor.getString(20)));
                ps.add((cursor.isNull(21) ? "" :cursor.getString(21)));
                ps.add((cursor.isNull(22) ? "" :cursor.getString(22)));
                ps.add((cursor.isNull(23) ? "" :cursor.getString(23)));
                ps.add((cursor.isNull(24) ? "" :cursor.getString(24)));
                ps.add((cursor.isNull(25) ? "" :cursor.getString(25)));
                ps.add((cursor.isNull(26) ? "" :cursor.getString(26)));
                ps.add((cursor.isNull(27) ? "" :cursor.getString(27)));
                ps.add((cursor.isNull(28) ? "" :cursor.getString(28)));
                ps.add((cursor.isNull(29) ? "" :cursor.getString(29)));
                ps.add((cursor.isNull(30) ? "" :cursor.getString(30)));
                ps.add((cursor.isNull(31) ? "" :cursor.getString(31)));
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        return ps;
    }
    
    /**
     * Reverses the display mapping of getAllPs(String, String) using the same label d. Then it
     * returns 38 strings, columns 1 to 38. Callers index this list by position, so its order
     * follows the column order in onCreate.
     */
    public  List<String> getPs(String c, String d) {
    	
    	// The replacement is chosen by the label instead of being applied unconditionally.
    	// Applying DSK to CPRC to a sub-division name such as "SDSK East" would give "SCPRC East"
    	// instead of "CPSC East".
    	if(d.equals("District Level Saanjh Kender"))
    	{
        	c=c.replace("DSK","CPRC");
        }
	 	if(d.equals("Sub Division Saanjh Kender"))
     	{
	 		c=c.replace("SDSK","CPSC");
     	}
	 	
	 	if(d.equals("Police Station Saanjh Kender"))
    	{
	 		c=c.replace("PSSK","PSOC");	            
        }
    	
        // The limit 1 means that if several rows share a psname, only the first one is returned.
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS  + " where psname=? order by psname asc limit 1" ;
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { c });
     
        List<String> ps = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            do {
            	System.out.println(cursor.getString(5));
            	// The PSOC to PS replacement keeps the first entry in the same form that
            	// getAllPs(String) displays. A name from getAllPs(String, String) that was stored
            	// as PSOC is therefore returned as "PS..." rather than "PSSK...".
            	String b = cursor.getString(1).replace("PSOC","PS");
            	ps.add(b);
                ps.add(cursor.getString(2));
                ps.add(cursor.getString(3));
                ps.add(cursor.getString(4));
                ps.add(cursor.getString(5));
                ps.add(cursor.getString(6));
                ps.add(cursor.getString(7));
                ps.add(cursor.getString(8));
                ps.add(cursor.getString(9));
                ps.add(cursor.getString(10));
                ps.add(cursor.getString(11));
                ps.add(cursor.getString(12));
                System.out.println(cursor.getString(13));
                ps.add((cursor.isNull(13) ? "" :cursor.getString(13)));
                ps.add((cursor.isNull(14) ? "" :cursor.getString(14)));
                ps.add((cursor.isNull(15) ? "" :cursor.getString(15))); 
                ps.add((cursor.isNull(16) ? "" :cursor.getString(16)));
                ps.add((cursor.isNull(17) ? "" :cursor.getString(17)));
                ps.add((cursor.isNull(18) ? "" :cursor.getString(18)));
                ps.add((cursor.isNull(19) ? "" :cursor.getString(19)));
                ps.add((cursor.isNull(20) ? "" :cursor.getString(20)));
                ps.add((cursor.isNull(21) ? "" :cursor.getString(21)));
                ps.add((cursor.isNull(22) ? "" :cursor.getString(22)));
                ps.add((cursor.isNull(23) ? "" :cursor.getString(23)));
                ps.add((cursor.isNull(24) ? "" :cursor.getString(24)));
                ps.add((cursor.isNull(25) ? "" :cursor.getString(25))); 
                ps.add((cursor.isNull(26) ? "" :cursor.getString(26)));
                ps.add((cursor.isNull(27) ? "" :cursor.getString(27)));
                ps.add((cursor.isNull(28) ? "" :cursor.getString(28))); 
                ps.add((cursor.isNull(29) ? "" :cursor.getString(29)));
                ps.add((cursor.isNull(30) ? "" :cursor.getString(30)));
                ps.add((cursor.isNull(31) ? "" :cursor.getString(31)));
                // Indexes 32 to 38 are the saanjh and dcpo columns, which getPs(String) does not
                // return.
                ps.add((cursor.isNull(32) ? "" :cursor.getString(32)));
                ps.add((cursor.isNull(33) ? "" :cursor.getString(33)));
                ps.add((cursor.isNull(34) ? "" :cursor.getString(34)));
                ps.add((cursor.isNull(35) ? "" :cursor.getString(35)));
                ps.add((cursor.isNull(36) ? "" :cursor.getString(36))); 
                ps.add((cursor.isNull(37) ? "" :cursor.getString(37)));
                ps.add((cursor.isNull(38) ? "" :cursor.getString(38)));            
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        return ps;
    }
    
    /**
     * Returns the first CPRC row of district b, in ascending psname order, laid out the same way
     * as getPs(String, String), with 38 strings. If the district has no CPRC row, the list is
     * empty.
     */
    public  List<String> getPscp(String b) {
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS  + " where psname like 'CPRC%' and psdistrict=? order by psname asc limit 1" ;
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { b });
     
        List<String> ps = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            do {
            	System.out.println(cursor.getString(5));
            	// Only a name with a PSOC prefix would change here. A CPRC name is returned
            	// unchanged.
            	String c = cursor.getString(1).replace("PSOC","PS");
            	ps.add(c);
                ps.add(cursor.getString(2));
                ps.add(cursor.getString(3));
                ps.add(cursor.getString(4));
                ps.add(cursor.getString(5));
                ps.add(cursor.getString(6));
                ps.add(cursor.getString(7));
                ps.add(cursor.getString(8));
                ps.add(cursor.getString(9));
                ps.add(cursor.getString(10));
                ps.add(cursor.getString(11));
                ps.add(cursor.getString(12));
                System.out.println(cursor.getString(13));
                ps.add((cursor.isNull(13) ? "" :cursor.getString(13)));
                ps.add((cursor.isNull(14) ? "" :cursor.getString(14)));
                ps.add((cursor.isNull(15) ? "" :cursor.getString(15))); 
                ps.add((cursor.isNull(16) ? "" :cursor.getString(16)));
                ps.add((cursor.isNull(17) ? "" :cursor.getString(17)));
                ps.add((cursor.isNull(18) ? "" :cursor.getString(18)));
                ps.add((cursor.isNull(19) ? "" :cursor.getString(19)));
                ps.add((cursor.isNull(20) ? "" :cursor.getString(20)));
                ps.add((cursor.isNull(21) ? "" :cursor.getString(21)));
                ps.add((cursor.isNull(22) ? "" :cursor.getString(22)));
                ps.add((cursor.isNull(23) ? "" :cursor.getString(23)));
                ps.add((cursor.isNull(24) ? "" :cursor.getString(24)));
                ps.add((cursor.isNull(25) ? "" :cursor.getString(25))); 
                ps.add((cursor.isNull(26) ? "" :cursor.getString(26)));
                ps.add((cursor.isNull(27) ? "" :cursor.getString(27)));
                ps.add((cursor.isNull(28) ? "" :cursor.getString(28))); 
                ps.add((cursor.isNull(29) ? "" :cursor.getString(29)));
                ps.add((cursor.isNull(30) ? "" :cursor.getString(30)));
                ps.add((cursor.isNull(31) ? "" :cursor.getString(31)));
                ps.add((cursor.isNull(32) ? "" :cursor.getString(32)));
                ps.add((cursor.isNull(33) ? "" :cursor.getString(33)));
                ps.add((cursor.isNull(34) ? "" :cursor.getString(34)));
                ps.add((cursor.isNull(35) ? "" :cursor.getString(35)));
                ps.add((cursor.isNull(36) ? "" :cursor.getString(36))); 
                ps.add((cursor.isNull(37) ? "" :cursor.getString(37)));
                ps.add((cursor.isNull(38) ? "" :cursor.getString(38)));            
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        return ps;
    }
    
    /**
     * Returns the psname of every row, newest id first. Only column 1 is read, and no placeholder
     * entry is added.
     */
    public List<String> getAllContacts() {
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " order by id desc";
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     
        List<String> contactList = new ArrayList<String>();
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                contactList.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        // return contact list
        return contactList;
    }
 
 
    // Deleting single contact
    public void deleteContact(Contact contact) {
        // The row is matched by the id of a Contact object, not Contact2. The id is passed as a
        // bound string parameter.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
        db.close();
    }

  
    // Delete all contacts
    public void deleteAll() {
    	// Drops and recreates the table, which removes every row in one step instead of deleting
    	// rows one by one. It reuses onCreate so the new table has the same layout.
    	SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
 
        // Create tables again
        onCreate(db);
        
        // The connection is closed here, as in addContact and deleteContact. The query methods
        // leave it open.
        db.close();
    }
 
    
    // Getting contacts Count
    public int getContactsCount() {
        // Counts rows by running SELECT * and reading getCount on the cursor. On an empty table
        // this gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        // This is the only method that asks for a readable rather than a writable database.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
}
