/*
 * Wraps one SQLite file through a process-wide singleton built on the application context. Each
 * method opens the database through SQLiteOpenHelper, which keeps the open connection, and writes
 * are single statements without transactions. Because params has a primary key, each key there has
 * at most one row. group_params has no key constraint, so its rows are matched by key, group and
 * type, and the same combination can occur more than once.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 参数数据库。两张表：
 * params（key、value、description）存放参数与登录记录等键值；
 * group_params（key、param_group、show_name、type、market_type、enable）存放分组参数，
 * 如功能定制（组 3）与系统参数（组 4），各组键为 "version" 的一行的 enable 列为该组同步版本。
 */
public class PreferenceStore extends SQLiteOpenHelper {

	private static final String DB_NAME = "winner_params.db";
	/**
	 * Created lazily under the class lock in getInstance. Holding the application context keeps no
	 * Activity alive.
	 */
	private static PreferenceStore instance;

	private PreferenceStore(Context context) {
		// Schema version 1. onUpgrade does nothing, so raising this number would leave the
		// existing tables as they are.
		super(context, DB_NAME, null, 1);
	}

	public static synchronized PreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE params (key TEXT PRIMARY KEY, value TEXT, description TEXT)");
		// Without a unique constraint here, inserting the same key, group and type twice leaves
		// two rows.
		db.execSQL("CREATE TABLE group_params (key TEXT, param_group INTEGER, show_name TEXT, type TEXT, "
				+ "market_type TEXT, enable TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 打开（必要时建立）数据库
	 */
	public void init() {
		// Forces the file and both tables to exist early; onCreate runs on this first open when
		// the file is new.
		getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}

	public String getString(String key) {
		Cursor cursor = getReadableDatabase().query("params", new String[] { "value" }, "key=?",
				new String[] { key }, null, null, null);
		try {
			// Returns null both when the key has no row and when its stored value is NULL, so
			// callers cannot tell the two apart.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public void putString(String key, String value, String description) {
		// A key whose stored value is null reads as missing here, so it goes through insertParam.
		// Its replace mode then overwrites the existing row instead of failing on the primary key.
		if (getString(key) == null) {
			insertParam(key, value, description);
		} else {
			updateParam(key, value, description);
		}
	}

	public void remove(String key) {
		getWritableDatabase().delete("params", "key=?", new String[] { key });
	}

	public void insertParam(String key, String value, String description) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		values.put("description", description);
		// CONFLICT_REPLACE removes any row with the same key and inserts this one, so a duplicate
		// key ends up holding the new value and description.
		getWritableDatabase().insertWithOnConflict("params", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateParam(String key, String value, String description) {
		ContentValues values = new ContentValues();
		values.put("value", value);
		values.put("description", description);
		// Changes nothing when the key is absent; it never creates a row.
		getWritableDatabase().update("params", values, "key=?", new String[] { key });
	}

	/**
	 * 所有参数：第 0 列键，第 1 列值
	 */
	public Cursor queryAllParams() {
		// The caller owns the returned cursor and must close it.
		return getReadableDatabase().query("params", new String[] { "key", "value" }, null, null, null, null, null);
	}

	/**
	 * 清空参数表
	 */
	public void clear() {
		getWritableDatabase().delete("params", null, null);
	}

	/**
	 * 一组的分组参数（key 为 null 时全部）：第 0 列键，1 组，2 名称，3 类型，4 市场，5 开关
	 */
	public Cursor query(String key, int group) {
		String[] columns = { "key", "param_group", "show_name", "type", "market_type", "enable" };
		// With a null key every row of the group is returned. As with the other queries, the
		// caller closes the cursor.
		if (key == null) {
			return getReadableDatabase().query("group_params", columns, "param_group=?",
					new String[] { String.valueOf(group) }, null, null, null);
		}
		return getReadableDatabase().query("group_params", columns, "key=? AND param_group=?",
				new String[] { key, String.valueOf(group) }, null, null, null);
	}

	/**
	 * @return 该行的开关值，没有该行时为 null
	 */
	public String queryGroupParam(String key, int group, String type) {
		// A null type is matched as the empty string, the same way insertGroupParam and
		// updateGroupParam store and match it, so rows written with a null type are found.
		Cursor cursor = getReadableDatabase().query("group_params", new String[] { "enable" },
				"key=? AND param_group=? AND type=?", new String[] { key, String.valueOf(group), nullToEmpty(type) },
				null, null, null);
		try {
			// An existing row whose enable is NULL gives the empty string, while no row gives
			// null.
			return cursor.moveToFirst() ? nullToEmpty(cursor.getString(0)) : null;
		} finally {
			cursor.close();
		}
	}

	public void insertGroupParam(String key, int group, String showName, String type, String marketType, String enable) {
		ContentValues values = groupValues(showName, marketType, enable);
		values.put("key", key);
		values.put("param_group", group);
		values.put("type", nullToEmpty(type));
		// A plain insert never replaces. Calling it twice with the same key, group and type leaves
		// two rows, and updateGroupParam then changes both.
		getWritableDatabase().insert("group_params", null, values);
	}

	public void updateGroupParam(String key, int group, String showName, String type, String marketType, String enable) {
		// Only show_name, market_type and enable change. When no row matches, nothing is written
		// and no row is added.
		getWritableDatabase().update("group_params", groupValues(showName, marketType, enable),
				"key=? AND param_group=? AND type=?", new String[] { key, String.valueOf(group), nullToEmpty(type) });
	}

	/**
	 * 该组最近写入的同步版本，没有时为空串
	 */
	public String getVersion(int group) {
		// Sorting by rowid descending picks the most recently inserted version row when there are
		// several. For example, rows with enable "3" and then "5" give "5".
		Cursor cursor = getReadableDatabase().query("group_params", new String[] { "enable" },
				"key=? AND param_group=?", new String[] { "version", String.valueOf(group) }, null, null, "rowid DESC");
		try {
			// A version row whose enable is NULL also reads as the empty string.
			return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	private static ContentValues groupValues(String showName, String marketType, String enable) {
		ContentValues values = new ContentValues();
		values.put("show_name", showName);
		values.put("market_type", marketType);
		values.put("enable", enable);
		return values;
	}

	private static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}
}
