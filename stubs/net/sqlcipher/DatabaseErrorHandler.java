// Stand-in for net.sqlcipher.DatabaseErrorHandler (android-database-sqlcipher, whose native library
// does not load on the JVM): told when a database file is found corrupt.
package net.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
