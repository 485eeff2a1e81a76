package inventory.tracker.whpa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The items database: one table of inventory rows, each with a title, a description, the amount
 * there should be, the amount counted and their difference. The screens read and write it here.
 */
public class InventoryDbAdapter {

	private static final String DATABASE_NAME = "inventory";
	private static final String DATABASE_TABLE = "items";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Readers go by position as well as by name: index 0 is _id, then title, body, count, amount,
	 * differ.
	 */
	private static final String[] COLUMNS = { "_id", "title", "body", "count", "amount", "differ" };

	private final Context mCtx;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Count, amount and difference are stored as text, so they come back as strings and
			// SQL does no arithmetic on them.
			db.execSQL("create table " + DATABASE_TABLE + " (_id integer primary key autoincrement, "
					+ "title text not null, body text, count text, amount text, differ text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public InventoryDbAdapter(Context ctx) {
		mCtx = ctx;
	}

	public InventoryDbAdapter open() {
		// Call this before any other method; until then mDb is null.
		mDb = new DatabaseHelper(mCtx).getWritableDatabase();
		return this;
	}

	public void close() {
		mDb.close();
	}

	/**
	 * Every write sets all five columns, so an update replaces the body and every amount as well.
	 * A null title fails the not null rule, and insert then returns -1.
	 */
	private ContentValues values(String title, String body, String count, String amount, String differ) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("body", body);
		values.put("count", count);
		values.put("amount", amount);
		values.put("differ", differ);
		return values;
	}

	/** Stores a new item and returns its row id, or -1 on failure. */
	public long createNote(String title, String body, String count, String amount, String differ) {
		return mDb.insert(DATABASE_TABLE, null, values(title, body, count, amount, differ));
	}

	public boolean deleteNote(long rowId) {
		// Returns false when no row has this id.
		return mDb.delete(DATABASE_TABLE, "_id=?", new String[] { Long.toString(rowId) }) > 0;
	}

	public Cursor fetchAllNotes() {
		return mDb.query(DATABASE_TABLE, COLUMNS, null, null, null, null, null);
	}

	/** The item with this row id, the cursor on its row. */
	public Cursor fetchNote(long rowId) {
		Cursor cursor = mDb.query(DATABASE_TABLE, COLUMNS, "_id=?",
				new String[] { Long.toString(rowId) }, null, null, null);
		// With no matching row the cursor is empty and not on a row, so callers check before
		// reading. The caller closes the cursor.
		cursor.moveToFirst();
		return cursor;
	}

	public boolean updateNote(long rowId, String title, String body, String count, String amount, String differ) {
		return mDb.update(DATABASE_TABLE, values(title, body, count, amount, differ), "_id=?",
				new String[] { Long.toString(rowId) }) > 0;
	}
}
