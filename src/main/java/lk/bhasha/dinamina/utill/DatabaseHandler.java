/*
 * Keeps categories in one SQLite table of id and name with no key or uniqueness constraint, and
 * reads them back in rowid order, which is insertion order. A new database is filled in onCreate:
 * the latest entry under a fixed id, then the default names paired with the default ids by index.
 * Callers share one instance per application and can add rows one at a time, read all as Categorie
 * objects, test for any rows, or clear the table.
 */
package lk.bhasha.dinamina.utill;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import lk.bhasha.dinamina.R;
import lk.bhasha.dinamina.model.NewsCategorie;
import lk.bhasha.dinamina.model.NewsCategorie.Categorie;

/**
 * SQLite store of the news categories, in the order they were added. A new database holds the
 * app's default categories: "latest" first, then those of R.array.default_category_names.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "news.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CATEGORIES = "categories";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final int LATEST_ID = 5005;

    private static DatabaseHandler instance;
    private final Context context;

    private DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One handler for each application.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {
        // The application context is kept rather than the caller's, so the shared instance never
        // holds on to an activity.
        Context appContext = context.getApplicationContext();
        // A new handler replaces the old one only when none exists or its context differs from
        // this application context.
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseHandler(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + " (" + KEY_ID + " INTEGER, " + KEY_NAME + " TEXT)");
        Resources res = context.getResources();
        // Rows go through the db passed in rather than getWritableDatabase(), because onCreate
        // runs while that database is still being opened.
        insert(db, LATEST_ID, res.getString(R.string.text_latest_sinhala));
        String[] names = res.getStringArray(R.array.default_category_names);
        int[] ids = res.getIntArray(R.array.default_category_ids);
        // The ids array must be at least as long as the names array or this throws; any extra ids
        // are ignored.
        for (int i = 0; i < names.length; i++) {
            insert(db, ids[i], names[i]);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static void insert(SQLiteDatabase db, int id, String name) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_NAME, name);
        // db.insert reports failure only through its return value, so a row that cannot be
        // inserted raises no exception here.
        db.insert(TABLE_CATEGORIES, null, values);
    }

    public void addNewsCategory(Categorie categorie) {
        insert(getWritableDatabase(), categorie.getId(), categorie.getName());
    }

    public List<Categorie> getAllNewsCategories() {
        List<Categorie> categories = new ArrayList<>();
        NewsCategorie newsCategorie = new NewsCategorie();
        Cursor cursor = getReadableDatabase().query(TABLE_CATEGORIES, new String[]{KEY_ID, KEY_NAME},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                Categorie categorie = newsCategorie.new Categorie();
                categorie.setId(cursor.getInt(0));
                categorie.setName(cursor.getString(1));
                categories.add(categorie);
            }
        } finally {
            cursor.close();
        }
        return categories;
    }

    public boolean getHasData() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_CATEGORIES) > 0;
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE_CATEGORIES, null, null);
    }
}
