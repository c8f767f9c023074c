// Stand-in for net.sqlcipher.database.SQLiteDatabase (android-database-sqlcipher). SQLCipher's native
// library does not load on the JVM, so this hands on to android.database.sqlite: the key is taken
// (an empty key is refused as SQLCipher's key rule) but the file is not ciphered. The hooks run
// around the keying step; the cursor factory is not used.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import net.sqlcipher.DatabaseErrorHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Wraps one framework android.database.sqlite database and forwards each query, write, version and
 * close call to it unchanged. Every open and openOrCreate overload turns its String or char[]
 * password into UTF-8 bytes and ends in open. That method checks the key, opens the framework file
 * with the given flags, then runs the hook's preKey and postKey on the wrapper.
 */
public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;

    /**
     * Makes cursors for queries (not used by this stand-in).
     */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * SQLCipher loads its native library here; the framework database needs nothing.
     */
    public static void loadLibs(Context context) {
    }

    public static byte[] getBytes(char[] data) {
        return data == null ? null : new String(data).getBytes(StandardCharsets.UTF_8);
    }

    static SQLiteDatabase open(String path, byte[] key, int flags, SQLiteDatabaseHook hook,
            final DatabaseErrorHandler errorHandler) {
        // Throws for an empty key just as for a null one. SQLCipher, by contrast, opens an
        // unciphered database when given an empty password.
        if (key == null || key.length == 0) {
            throw new SQLiteException("file is not a database: no key");
        }
        final SQLiteDatabase[] holder = new SQLiteDatabase[1];
        android.database.sqlite.SQLiteDatabase framework = android.database.sqlite.SQLiteDatabase.openDatabase(
                path, null, flags, errorHandler == null ? null : broken -> errorHandler.onCorruption(holder[0]));
        holder[0] = new SQLiteDatabase(framework);
        if (hook != null) {
            hook.preKey(holder[0]);
            hook.postKey(holder[0]);
        }
        return holder[0];
    }

    private static byte[] bytes(String password) {
        return password == null ? null : password.getBytes(StandardCharsets.UTF_8);
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        return open(path, bytes(password), flags, null, null);
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
            SQLiteDatabaseHook hook) {
        return open(path, bytes(password), flags, hook, null);
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
            SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        return open(path, bytes(password), flags, hook, errorHandler);
    }

    public static SQLiteDatabase openDatabase(String path, char[] password, CursorFactory factory, int flags) {
        return open(path, getBytes(password), flags, null, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory,
            SQLiteDatabaseHook hook) {
        return openOrCreateDatabase(file.getPath(), password, factory, hook, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory,
            SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        return openOrCreateDatabase(file.getPath(), password, factory, hook, errorHandler);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
            SQLiteDatabaseHook hook) {
        return openOrCreateDatabase(path, password, factory, hook, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
            SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        return open(path, bytes(password), OPEN_READWRITE | CREATE_IF_NECESSARY, hook, errorHandler);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, byte[] key, CursorFactory factory) {
        return open(path, key, OPEN_READWRITE | CREATE_IF_NECESSARY, null, null);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }
}
