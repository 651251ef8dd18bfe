/*
 * Keeps each chat account's contacts (username, nick, avatar) in a SQLite file of its own, created
 * on first use. The file name is taken from DemoModel's current user name only when the helper is
 * built, so closeDB() must run before another account's data is read; the next access then opens
 * that account's file. onInit must have supplied a context before the first database access.
 */
package ease.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ease.DemoHelper;

/**
 * 聊天数据库: one SQLite file per account (named after the current user), opened on first use and closed
 * before another account logs in.
 */
public class DemoDBManager {
    private static final DemoDBManager dbMgr = new DemoDBManager();
    private Context context;
    private SQLiteOpenHelper dbHelper;

    public static DemoDBManager getInstance() {
        return dbMgr;
    }

    void onInit(Context context) {
        this.context = context.getApplicationContext();
    }

    private SQLiteDatabase getDatabase() {
        if (dbHelper == null) {
            // A current user "alice" gets the file "alice_demo.db".
            String name = DemoHelper.getInstance().getModel().getCurrentUserName() + "_demo.db";
            dbHelper = new SQLiteOpenHelper(context, name, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE users (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return dbHelper.getWritableDatabase();
    }

    public void saveContactList(List<EaseUser> contactList) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // The table is replaced as a whole, old rows deleted and the given list inserted in
            // one transaction, so an exception during the loop skips setTransactionSuccessful and
            // every change is rolled back.
            db.delete("users", null, null);
            for (EaseUser user : contactList) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                values.put("nick", user.getNick());
                values.put("avatar", user.getAvatar());
                // username is the primary key; insert() reports a clash by returning -1 rather
                // than throwing, so a repeated username keeps its first row.
                db.insert("users", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<>();
        Cursor cursor = getDatabase().rawQuery("SELECT username, nick, avatar FROM users", null);
        while (cursor.moveToNext()) {
            EaseUser user = new EaseUser(cursor.getString(0));
            user.setNick(cursor.getString(1));
            user.setAvatar(cursor.getString(2));
            users.put(user.getUsername(), user);
        }
        cursor.close();
        return users;
    }

    public void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }
}
