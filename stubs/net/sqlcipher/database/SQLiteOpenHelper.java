// Stand-in for net.sqlcipher.database.SQLiteOpenHelper (android-database-sqlcipher): opens, creates
// and upgrades a keyed database by its version, handing on to android.database.sqlite (see
// SQLiteDatabase). The database is opened once and kept.
package net.sqlcipher.database;

import android.content.Context;

import net.sqlcipher.DatabaseErrorHandler;

/**
 * Reuses one database until it is closed. A new open runs onCreate at version 0, or onUpgrade
 * otherwise, in one framework transaction, saves the new version, then calls onOpen.
 */
public abstract class SQLiteOpenHelper {
    private final Context context;
    private final String name;
    private final int version;
    private final SQLiteDatabaseHook hook;
    private final DatabaseErrorHandler errorHandler;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null, null);
    }

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            SQLiteDatabaseHook hook) {
        this(context, name, factory, version, hook, null);
    }

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        this.context = context;
        this.name = name;
        this.version = version;
        this.hook = hook;
        this.errorHandler = errorHandler;
    }

    public synchronized SQLiteDatabase getWritableDatabase(byte[] key) {
        if (database != null && database.isOpen()) {
            return database;
        }
        java.io.File file = context.getDatabasePath(name);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.open(file.getPath(), key,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY, hook, errorHandler);
        int current = db.getVersion();
        if (current != version) {
            db.db.beginTransaction();
            try {
                if (current == 0) {
                    onCreate(db);
                } else {
                    onUpgrade(db, current, version);
                }
                db.setVersion(version);
                db.db.setTransactionSuccessful();
            } finally {
                db.db.endTransaction();
            }
        }
        onOpen(db);
        database = db;
        return db;
    }

    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return getWritableDatabase(SQLiteDatabase.getBytes(password == null ? null : password.toCharArray()));
    }

    public synchronized SQLiteDatabase getReadableDatabase(byte[] key) {
        // Always opens read-write, while SQLCipher's helper falls back to a read-only open when a
        // writable one fails.
        return getWritableDatabase(key);
    }

    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        return getWritableDatabase(password);
    }

    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }
}
