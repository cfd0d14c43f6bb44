/*
 * Stores the user's chosen game package names in a single SQLite table, reached through one shared
 * helper. getPackageNames reads the package column of every row, and removePackage deletes rows by
 * package. Both methods catch and log exceptions, so a failed read gives a partial or empty list.
 * An upgrade drops and recreates the table, which loses every stored name.
 */
package com.zaldevel.gamebooster;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BoostDbHelper extends SQLiteOpenHelper {

	private static BoostDbHelper instance;

	public static BoostDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BoostDbHelper(context);
		}
		return instance;
	}

	private BoostDbHelper(Context context) {
		// Version 1; raising it runs onUpgrade.
		super(context, "game_boost.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createTable = BoostTable.createTable(db);
		db.execSQL(createTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String dropTable = BoostTable.dropTable(db);
		db.execSQL(dropTable);
		String createTable = BoostTable.createTable(db);
		db.execSQL(createTable);
	}


	public List<String> getPackageNames() {
		List<String> pkgNames = new ArrayList<>();
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(BoostTable.SELECT_ALL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Each row adds one entry, so a package stored twice is returned twice.
					int cIdx = cursor.getColumnIndex(BoostTable.IDX_PACKAGE);
					String pkgName = cursor.getString(cIdx);
					pkgNames.add(pkgName);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return pkgNames;
	}

	public void removePackage(String pkgName) {
		try {
			Log.e("xoa", pkgName);
			String query = "package = ?";
			SQLiteDatabase database = this.getWritableDatabase();
			// Deletes every row with that package name, so duplicates go in one call; an unknown
			// name deletes nothing.
			database.delete(BoostTable.TABLE_NAME, query, new String[]{pkgName});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private static final class BoostTable {

		private static final String TABLE_NAME = "user_packages_table";
		private static final String IDX_ID = "_id";
		private static final String IDX_PACKAGE = "package";
		private static final String SELECT_ALL = "SELECT * FROM " + TABLE_NAME;

		private static String createTable(SQLiteDatabase db) {
			// _id autoincrements, and package has no uniqueness constraint, so the same name can
			// be stored more than once.
			return "CREATE TABLE IF NOT EXISTS "
					+ TABLE_NAME
					+ "("
					+ IDX_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ IDX_PACKAGE + " TEXT" + ")";
		}

		private static String dropTable(SQLiteDatabase db) {
			String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
			return query;
		}
	}
}
