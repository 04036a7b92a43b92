/*
 * Opens a named SQLite database file at a given version through SQLiteOpenHelper. Both the create
 * and upgrade hooks are empty, so a newly opened database has no tables until callers create them.
 */
package com.quarirel.mf.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteMgr가 여는 데이터베이스 헬퍼
 * 테이블은 호출하는 쪽이 createTable로 만들므로 여기서는 스키마를 만들지 않는다.
 */
public class dbHelper extends SQLiteOpenHelper {

	public dbHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
