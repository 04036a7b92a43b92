/*
 * Wraps an SQLiteDatabase built from SQL strings and column arrays. open, or createDB which calls
 * it, must run first, because it builds dbHelper and fills mDb, which every instance data method
 * uses. createTable and deleteTable are static and take any database. getInstance caches one
 * instance at version 1. beginTransaction must be paired with endTransaction, which commits only
 * when passed true.
 */
package com.quarirel.mf.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class SQLiteMgr {
	private SQLiteDatabase mDb;

	private final Context mContext;
	private final int mVersion;

	private dbHelper mDbHelper = null;

	public static final String KEY_ID = "key_id";
	public static final int DB_ERROR = -1;

	private static SQLiteMgr m_instance = null;

	public SQLiteMgr(Context context, int version){
		mContext = context;
		mVersion = version;
	}

	public static SQLiteMgr getInstance(Context con){
		// Only the first context is kept, and later calls return the same instance whatever
		// context they pass.
		if(m_instance == null)
			m_instance = new SQLiteMgr(con, 1);

		return m_instance;
	}

	public void beginTransaction(){
		mDb.beginTransaction();
	}

	// DATABASE CLOSE
	public void close(){
		// The database closes before its helper, and then the calling thread sleeps for 500 ms.
		mDb.close();
		mDbHelper.close();

		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public SQLiteDatabase createDB(String dbName) throws SQLException
	{
		open(dbName);
		return mDb;
	}

	public static void createTable(SQLiteDatabase db, String TABLE, String[] KEY_DATA){
		String sql = "CREATE TABLE IF NOT EXISTS ";

		sql += TABLE;
		// Each KEY_DATA entry carries its own type, for example createTable(db, "memo", {"title
		// text"}) builds "CREATE TABLE IF NOT EXISTS memo (key_id integer primary key
		// autoincrement  , title text );".
		sql +=" ("+KEY_ID+" integer primary key autoincrement ";

		for(int i=0; i < KEY_DATA.length; i++){
			sql += " , " + KEY_DATA[i];
		}

		sql += " );";

		db.execSQL(sql);
	}

	public void deleteData(String TABLE, String IWC){
		// IWC is the where clause with no bound arguments, and a null clause removes every row.
		mDb.delete(TABLE, IWC, null);
	}

	public static void deleteTable(SQLiteDatabase db, String TABLE){
		String sql = "DROP TABLE IF EXISTS " + TABLE;
		db.execSQL(sql);
	}

	public void endTransaction(Boolean bSuccessful){
		// Without setTransactionSuccessful, endTransaction rolls back every change made since
		// beginTransaction.
		if(bSuccessful){
			mDb.setTransactionSuccessful();
		}

		mDb.endTransaction();
	}

	public void insertData(String TABLE, String[] KEY_DATA, ArrayList<String> data){
		// A count mismatch returns silently and inserts nothing.
		if(KEY_DATA.length != data.size())
			return;

		String sql = "INSERT INTO ";

		sql += TABLE;
		sql += "(";

		for(int i=0; i < KEY_DATA.length; i++){
			if( i != 0)
				sql += ", ";

			sql += KEY_DATA[i];
		}

		sql += ") VALUES (";

		// 값은 바인딩 인자로 넘긴다.
		Object[] args = new Object[data.size()];
		// For table memo with keys {title, body}, this gives "INSERT INTO memo(title, body) VALUES
		// (?, ?)". A null element is bound as the text "null".
		for(int i=0; i < data.size(); i++){
			if( i != 0)
				sql += ", ";

			sql += "?";
			args[i] = String.valueOf(data.get(i));
		}

		sql += ")"; 
		
		mDb.execSQL(sql, args);
	}
	
	public void insertData(String TABLE, String[] KEY_DATA, String[] data){
		if(KEY_DATA.length != data.length)
			return;

		String sql = "INSERT INTO ";

		sql += TABLE;
		sql += "(";

		for(int i=0; i < KEY_DATA.length; i++){
			if( i != 0)
				sql += ", ";

			sql += KEY_DATA[i];
		}

		sql += ") VALUES (";

		// 값은 바인딩 인자로 넘긴다.
		Object[] args = new Object[data.length];
		for(int i=0; i < data.length; i++){
			if( i != 0)
				sql += ", ";

			sql += "?";
			args[i] = String.valueOf(data[i]);
		}

		sql += ")"; 

		mDb.execSQL(sql, args);
	}

	// DATABASE OPEN
	public SQLiteMgr open(String dbName) throws SQLException{
		// The name gets a ".db" suffix, and each call replaces the helper and mDb with new ones.
		mDbHelper =  new dbHelper(mContext, dbName+".db", null, mVersion);
		mDb = mDbHelper.getWritableDatabase();

		return this;
	}

	public int query(String QUERY){
		mDb.execSQL(QUERY);
		// The result is 1 whenever execSQL returns, and any SQL error is thrown instead.
		return 1;
	}

	public Cursor selectData(String TABLE, String[] KEY_DATA, String IWC, String[] SWA, String GB, String OB){
		// The having clause is always null, and null KEY_DATA selects all columns.
		return mDb.query(TABLE, KEY_DATA, IWC, SWA, GB, null, OB);
	}

	public int updateData(String TABLE, String[] KEY_DATA, String[] data, String IWC) throws ExecutionException{
		// The result is 0 on a count mismatch, and otherwise 1 however many rows matched IWC.
		if(KEY_DATA.length != data.length)
			return 0;

		ContentValues contentValues = new ContentValues();
		for(int i=0; i < KEY_DATA.length; i++){
			contentValues.put(KEY_DATA[i], data[i]);
		}

		mDb.update(TABLE, contentValues, IWC, null);

		return 1;
	}
}
