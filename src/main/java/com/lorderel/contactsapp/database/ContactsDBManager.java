package com.lorderel.contactsapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.application.ContactsApplication;

/**
 * The signed-in user's own IM database (friend invitations), one file per user. closeDB is called
 * before the user switches, so the next access opens the new user's file.
 */
public class ContactsDBManager {
    static private ContactsDBManager dbMgr = new ContactsDBManager();
    private DbOpenHelper dbHelper;

    private ContactsDBManager() {
    }

    public static synchronized ContactsDBManager getInstance() {
        return dbMgr;
    }

    private synchronized SQLiteDatabase getWritableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DbOpenHelper(ContactsApplication.applicationContext,
                    PreferenceManager.getInstance().getCurrentUID() + "_contacts.db");
        }
        return dbHelper.getWritableDatabase();
    }

    synchronized void deleteMessage(String from) {
        getWritableDatabase().delete(InviteMessgeDao.TABLE_NAME, InviteMessgeDao.COLUMN_NAME_FROM + " = ?", new String[]{from});
    }

    synchronized public void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;

        DbOpenHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_REASON + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_TIME + " INTEGER); ");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
