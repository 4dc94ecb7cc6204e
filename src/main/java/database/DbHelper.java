/*
 * Stores notifications in one SQLite table and serves the notification screens: insert new
 * messages, list them, count unread ones, mark one read and soft-delete. Rows are never removed.
 * Deletion sets is_deleted to 1, which the list and the unread count filter out, while the title
 * lookup does not. Query results are mapped to DataModel by column position, so the constructor
 * argument order must match each SELECT.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "VIPASSANA.db";

    public static final String TABLE_NOTIFICATION= "tbl_notification";
    public static String ID = "key_id";
    public static final String NOTIFICATION_ID = "Notification_id";
    public static final String NOTIFICATION_MESSAGE = "notification_msg";
    public static final String NOTIFICATION_TITLE = "notification_title";
    public static final String DATE_TIME = "date_time";
    public static final String TIME = "time";

    public static final String KEY_IS_READ = "is_read";
    public static final String KEY_IS_DELETED = "is_deleted";



    Context mContext;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }
    /**
     * key_id is INTEGER PRIMARY KEY, so SQLite assigns it on insert when it is omitted. The two
     * flags are NOT NULL, which is why every insert sets them explicitly.
     */
    private static final String SQL_CREATE_TABLE_NOTIFICATION = "CREATE TABLE " +
            TABLE_NOTIFICATION + " (" + ID + " INTEGER PRIMARY KEY   ,  "
            + NOTIFICATION_TITLE + " TEXT, "
            + NOTIFICATION_MESSAGE + " TEXT, "
            + DATE_TIME + " TEXT, "
            + KEY_IS_READ + " INTEGER NOT NULL ,"
            + KEY_IS_DELETED + " INTEGER NOT NULL)";




    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_NOTIFICATION);

    }

    /**
     * Runs the same CREATE TABLE statement as onCreate when a higher DATABASE_VERSION is opened
     * over an existing database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_CREATE_TABLE_NOTIFICATION);
    }


    private SQLiteDatabase upgradeTo2(SQLiteDatabase db) {
        db.beginTransaction();
        try {


            db.setTransactionSuccessful();

        } catch (Exception ex) {
            Log.w("database", "onUpgrade failed");
        } finally {
            db.endTransaction();
        }

        return db;
    }

    /**
     * The model's id and read flag are not used here. key_id comes from SQLite, and each new row
     * starts unread and not deleted. insert returns -1 rather than throwing on a failed row, so
     * the catch mostly sees errors from getWritableDatabase.
     */
    public void saveNotification_DATA(DataModel dataModel){


        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();

            values.put(NOTIFICATION_MESSAGE, dataModel.getNotification_msgbody());
            values.put(NOTIFICATION_TITLE, dataModel.getNotification_msgtitle());
            values.put(DATE_TIME, dataModel.getDatetime());
            values.put(KEY_IS_READ, 0);
            values.put(KEY_IS_DELETED, 0);
            db.insert(TABLE_NOTIFICATION, null, values);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns non-deleted rows in whatever order SQLite yields them, since there is no ORDER BY.
     * An empty list comes back when there are no rows or an error occurs.
     */
    public ArrayList<DataModel> getNotificatio_DATA() {
        SQLiteDatabase database = null;
        ArrayList<DataModel> data = new ArrayList<>();
         try {


             String countQuery = " SELECT "+ NOTIFICATION_TITLE + ", "+NOTIFICATION_MESSAGE + ", "+DATE_TIME + ", "+ID + ", "+KEY_IS_READ + "  FROM  "+
                     TABLE_NOTIFICATION  + " WHERE "+KEY_IS_DELETED + " = 0";



            database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(countQuery, null);
            if ( cursor.moveToFirst()) {
                do
                {

                    // Columns come back as title 0, message 1, date 2, id 3 and read 4, so the
                    // body-first constructor receives indexes 1, 0, 2, 3, 4.
                    data.add(new DataModel(cursor.getString(1), cursor.getString(0),cursor.getString(2),Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(4))));

                } while ( cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (database != null)
                database.close();
        }

        return data;
    }

    /**
     * Counts rows that are both unread and not deleted by fetching them and reading the cursor's
     * count. It returns 0 on an SQLiteException.
     */
    public int getUnreadCount() {
        int iCount = 0;
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            String sql = "SELECT * FROM " + TABLE_NOTIFICATION + " WHERE "+KEY_IS_READ + " = 0"
                    + " AND "+KEY_IS_DELETED + " = 0" ;
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                iCount = cursor.getCount();
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return iCount;
    }

    /**
     * Sets is_read to 1 on the row matched by the given id, which lowers getUnreadCount by one if
     * that row was unread and not deleted.
     */
    public void updateNotificationcount(int id) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_IS_READ, 1);
            // updating row
            db.update(TABLE_NOTIFICATION, values, ID + " = ?  ",
                    new String[] { String.valueOf(id )+" "});
            Log.d("in update database","in update database");
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Returns every row whose title matches exactly, deleted ones included, because there is no
     * is_deleted filter. The placeholder binds the title as an argument.
     */
    public ArrayList<DataModel> getNotificatio_DATA1(String notification_title) {
        SQLiteDatabase database = null;
        ArrayList<DataModel> data = new ArrayList<>();
        try {


            String countQuery = " SELECT * FROM  "+TABLE_NOTIFICATION + " WHERE " + NOTIFICATION_TITLE+"=? ";

            database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(countQuery, new String[]{notification_title});
            if ( cursor.moveToFirst()) {
                do
                {

                    // SELECT * follows table order: key_id 0, title 1, message 2, date 3, is_read
                    // 4, is_deleted 5. So the id-first constructor gets 0, 2, 1, 3, 4.
                    data.add(new DataModel(Integer.parseInt(cursor.getString(0)), cursor.getString(2),cursor.getString(1),cursor.getString(3),Integer.parseInt(cursor.getString(4))));

                } while ( cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (database != null)
                database.close();
        }

        return data;
    }

    /**
     * Soft-deletes each message by its id and returns how many rows changed. An empty list returns
     * 0, and an id with no row adds 0. An exception ends the loop, and the count keeps the rows
     * already updated.
     */
    public int deleteMessages(ArrayList<DataModel> MessageList) {
        int deletedMessages = 0;
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            for (DataModel messageData : MessageList) {
                values.put(KEY_IS_DELETED, 1);
                deletedMessages += database.update(TABLE_NOTIFICATION, values, ID + " = ?",
                        new String[]{"" + messageData.getId_notification()});
                // Clearing and re-putting the flag each pass leaves values holding only is_deleted
                // for every update.
                values.clear();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (database != null)
                database.close();
        }

        return deletedMessages;
    }

}
