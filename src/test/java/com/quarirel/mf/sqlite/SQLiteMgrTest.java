/*
 * Robolectric tests for SQLiteMgr against a real on-disk SQLite database. Each test opens a
 * "people" database at version 1, creates a person table with name and age columns, and closes the
 * manager afterward. They cover file creation and the shared instance, and the added KEY_ID
 * column. They also cover insert, select, update and delete through column arrays or lists,
 * rejection when the value count differs from the column count, transaction commit and rollback,
 * and raw SQL.
 */
package com.quarirel.mf.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SQLiteMgrTest {
	private static final String[] COLUMNS = {"name", "age"};

	private Context context;
	private SQLiteMgr mgr;
	private SQLiteDatabase db;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		mgr = new SQLiteMgr(context, 1);
		// createDB returns the opened database. The static createTable then adds KEY_ID ahead of
		// the given column definitions.
		db = mgr.createDB("people");
		SQLiteMgr.createTable(db, "person", new String[]{"name text", "age integer"});
	}

	@After
	public void tearDown() {
		mgr.close();
	}

	// person 테이블의 name을 key_id 순으로 읽는다
	private String names() {
		// Ordering by KEY_ID gives insertion order, which expected strings such as "park;lee;"
		// rely on.
		Cursor c = mgr.selectData("person", new String[]{"name"}, null, null, null, SQLiteMgr.KEY_ID);
		StringBuilder sb = new StringBuilder();
		while (c.moveToNext())
			sb.append(c.getString(0)).append(';');
		c.close();
		return sb.toString();
	}

	@Test
	public void openMakesDbFileAndGetInstanceIsShared() {
		assertTrue(context.getDatabasePath("people.db").exists());
		SQLiteMgr shared = SQLiteMgr.getInstance(context);
		assertSame(shared, SQLiteMgr.getInstance(context));
		// open on the shared instance returns that same instance and also creates other.db.
		assertSame(shared, shared.open("other"));
		assertTrue(context.getDatabasePath("other.db").exists());
		shared.close();
	}

	@Test
	public void tableGetsKeyIdAndCanBeDropped() {
		Cursor c = db.rawQuery("SELECT * FROM person", null);
		// KEY_ID comes first, before the columns passed to createTable.
		assertEquals(Arrays.asList(SQLiteMgr.KEY_ID, "name", "age"), Arrays.asList(c.getColumnNames()));
		c.close();
		SQLiteMgr.deleteTable(db, "person");
		// Looks in sqlite_master to prove the table itself is gone, not just emptied.
		c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE name = ?", new String[]{"person"});
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		c.close();
	}

	@Test
	public void rowsInsertSelectUpdateDelete() throws Exception {
		mgr.insertData("person", COLUMNS, new String[]{"kim", "30"});
		mgr.insertData("person", COLUMNS, new ArrayList<>(Arrays.asList("lee", "41")));
		// The arguments here are table, columns, selection, selection arguments, group-by and
		// order-by. Grouping lee's rows by age with count(*) gives one row: age 41, count 1.
		Cursor c = mgr.selectData("person", new String[]{"age", "count(*)"}, "name = ?", new String[]{"lee"}, "age", null);
		assertTrue(c.moveToFirst());
		assertEquals(41, c.getInt(0));
		assertEquals(1, c.getInt(1));
		c.close();

		// updateData returns the number of changed rows, and the condition text is used as
		// written. Only kim's row becomes park; it keeps its KEY_ID and so stays first.
		assertEquals(1, mgr.updateData("person", COLUMNS, new String[]{"park", "50"}, "name = 'kim'"));
		assertEquals("park;lee;", names());
		mgr.deleteData("person", "name = 'park'");
		assertEquals("lee;", names());
		// A null condition deletes every row.
		mgr.deleteData("person", null);
		assertEquals("", names());
	}

	@Test
	public void countMismatchChangesNothing() throws Exception {
		// One value for two columns and three values for two columns are both rejected without
		// inserting, and no exception escapes.
		mgr.insertData("person", COLUMNS, new String[]{"kim"});
		mgr.insertData("person", COLUMNS, new ArrayList<>(Arrays.asList("lee", "41", "x")));
		assertEquals("", names());
		mgr.insertData("person", COLUMNS, new String[]{"kim", "30"});
		// A mismatched update returns 0 and leaves kim unchanged, even though its null condition
		// would match every row.
		assertEquals(0, mgr.updateData("person", COLUMNS, new String[]{"park"}, null));
		assertEquals("kim;", names());
	}

	@Test
	public void transactionCommitsOrRollsBack() {
		mgr.beginTransaction();
		mgr.insertData("person", COLUMNS, new String[]{"kim", "30"});
		// Passing true commits the first insert; passing false below rolls back the second,
		// leaving only kim.
		mgr.endTransaction(true);
		mgr.beginTransaction();
		mgr.insertData("person", COLUMNS, new String[]{"lee", "41"});
		mgr.endTransaction(false);
		assertEquals("kim;", names());
	}

	@Test
	public void rawQueryRuns() {
		// query runs raw SQL and returns 1 for this single-row insert.
		assertEquals(1, mgr.query("INSERT INTO person (name, age) VALUES ('choi', 22)"));
		assertEquals("choi;", names());
	}
}
