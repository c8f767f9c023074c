/*
 * Declares readable and writable database getters that each take one string and return SQLCipher
 * databases.
 */
package com.huawei.idesk.sdk.sqlite;

import net.sqlcipher.database.SQLiteDatabase;

public abstract interface ISqliteOpenHelper
{
  public abstract SQLiteDatabase igetReadableDatabase(String paramString);

  public abstract SQLiteDatabase igetWritableDatabase(String paramString);
}
