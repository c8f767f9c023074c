// Stand-in for net.sqlcipher.database.SQLiteDatabaseHook (android-database-sqlcipher): called before
// and after the key is applied to a database being opened.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
