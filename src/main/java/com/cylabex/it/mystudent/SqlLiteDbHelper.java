/*
 * Creates the noti, programming_concept and news tables on first open and fills
 * programming_concept from a tab-separated asset. Readers build Noti or News lists from cursors,
 * and counts and MAX(id) come through DatabaseUtils. Writers insert server rows under the server's
 * ids, or set the read flag and the like count. Each method opens the database on demand and
 * leaves it open, so callers close the helper when they are done.
 */
package com.cylabex.it.mystudent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's SQLite store: notifications with their read flag, news with their like counts, and the
 * programming concept notes, loaded from assets/programming_concepts.tsv (title, text, date) when
 * the database is created.
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {
    /**
     * Needed by onCreate to open the concept asset.
     */
    private final Context context;

    public SqlLiteDbHelper(Context context) {
        // onCreate runs only when the file is new, so table changes there reach an existing
        // database only if this version rises and onUpgrade handles them.
        super(context, "mystudent.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE noti (id INTEGER PRIMARY KEY, name TEXT, description TEXT, media TEXT, create_date TEXT, options INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE programming_concept (id INTEGER PRIMARY KEY, name TEXT, description TEXT, media TEXT, create_date TEXT, options INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE news (id INTEGER PRIMARY KEY, name TEXT, description TEXT, media TEXT, create_date TEXT, likecount INTEGER DEFAULT 0)");
        // SQLiteOpenHelper runs onCreate in a transaction, so a read failure rethrown below also
        // rolls back the tables, and the next open tries again.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("programming_concepts.tsv"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line needs three tab-separated fields; split drops trailing empty fields,
                // so "a\tb\t" yields two fields and field[2] throws.
                String[] field = line.split("\t");
                ContentValues values = new ContentValues();
                values.put("name", field[0]);
                values.put("description", field[1]);
                // media is left null and options takes the column default of 0.
                values.put("create_date", field[2]);
                db.insert("programming_concept", null, values);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDataBase() {
        // Only forces the database open, which runs onCreate on first use; the handle is not kept.
        getWritableDatabase();
    }

    public ArrayList<Noti> getAllNoti() {
        return getNotiRows("noti", "id DESC");
    }

    public ArrayList<Noti> getProgrammingConcept() {
        return getNotiRows("programming_concept", "id");
    }

    /**
     * Serves both Noti readers, since noti and programming_concept have the same columns.
     */
    private ArrayList<Noti> getNotiRows(String table, String orderBy) {
        ArrayList<Noti> list = new ArrayList<Noti>();
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, orderBy);
        while (cursor.moveToNext()) {
            Noti noti = new Noti();
            noti.setId(cursor.getInt(cursor.getColumnIndex("id")));
            noti.setName(cursor.getString(cursor.getColumnIndex("name")));
            noti.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            noti.setMedia(cursor.getString(cursor.getColumnIndex("media")));
            noti.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
            // For concept rows nothing sets options, so it stays 0.
            noti.setOptions(cursor.getInt(cursor.getColumnIndex("options")));
            list.add(noti);
        }
        cursor.close();
        return list;
    }

    public int getNotiCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "noti");
    }

    public int getNotiUnreadCount() {
        // A row added by addNoti counts as unread, because options then takes the column default
        // of 0.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "noti", "options = 0");
    }

    public String getLastId() {
        // With no rows, MAX(id) is NULL and this returns null, which callers must handle.
        return DatabaseUtils.stringForQuery(getReadableDatabase(), "SELECT MAX(id) FROM noti", null);
    }

    public void addNoti(Noti noti) {
        ContentValues values = new ContentValues();
        values.put("id", noti.getId());
        values.put("name", noti.getName());
        values.put("description", noti.getDescription());
        values.put("media", noti.getMedia());
        values.put("create_date", noti.getCreateDate());
        // insert returns -1 instead of throwing on a conflict, so adding an id that is already
        // stored leaves the old row as it was.
        getWritableDatabase().insert("noti", null, values);
    }

    public void updateNotiRead(int id) {
        ContentValues values = new ContentValues();
        values.put("options", 1);
        getWritableDatabase().update("noti", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public ArrayList<News> getAllNews() {
        ArrayList<News> list = new ArrayList<News>();
        Cursor cursor = getReadableDatabase().query("news", null, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            News news = new News();
            news.setId(cursor.getInt(cursor.getColumnIndex("id")));
            news.setName(cursor.getString(cursor.getColumnIndex("name")));
            news.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            news.setMedia(cursor.getString(cursor.getColumnIndex("media")));
            // likecount is left out of the list; getNewsItem reads it separately.
            news.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
            list.add(news);
        }
        cursor.close();
        return list;
    }

    public int getNewsCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "news");
    }

    public String getNewsLastId() {
        return DatabaseUtils.stringForQuery(getReadableDatabase(), "SELECT MAX(id) FROM news", null);
    }

    public void addNews(News news) {
        ContentValues values = new ContentValues();
        values.put("id", news.getId());
        values.put("name", news.getName());
        values.put("description", news.getDescription());
        values.put("media", news.getMedia());
        values.put("create_date", news.getCreateDate());
        // As with noti, likecount starts at the column default of 0.
        getWritableDatabase().insert("news", null, values);
    }

    /** The like count stored for news item id. */
    public int getNewsItem(int id) {
        // longForQuery throws SQLiteDoneException when no row has this id.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT likecount FROM news WHERE id = ?", new String[]{String.valueOf(id)});
    }

    public void updateNewsCount(int id, int likecount) {
        ContentValues values = new ContentValues();
        values.put("likecount", likecount);
        // Overwrites the stored count rather than adding to it.
        getWritableDatabase().update("news", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
