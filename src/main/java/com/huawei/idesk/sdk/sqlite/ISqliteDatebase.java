package com.huawei.idesk.sdk.sqlite;

import java.io.File;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Database opener built on SQLCipher's net.sqlcipher types, obtained through
 * IDeskService.iDeskSqliteDatebase(context).
 */
public interface ISqliteDatebase
{
  /**
   * Arguments follow SQLCipher's SQLiteDatabase.openDatabase order: path, password, cursor
   * factory, flags. The longer overloads append a hook and then an error handler.
   */
  public abstract SQLiteDatabase iOpenDatabase(String paramString1, String paramString2, SQLiteDatabase.CursorFactory paramCursorFactory, int paramInt);

  public abstract SQLiteDatabase iOpenDatabase(String paramString1, String paramString2, SQLiteDatabase.CursorFactory paramCursorFactory, int paramInt, SQLiteDatabaseHook paramSQLiteDatabaseHook);

  public abstract SQLiteDatabase iOpenDatabase(String paramString1, String paramString2, SQLiteDatabase.CursorFactory paramCursorFactory, int paramInt, SQLiteDatabaseHook paramSQLiteDatabaseHook, DatabaseErrorHandler paramDatabaseErrorHandler);

  /**
   * Takes the password as a char[] instead of a String; it has no hook or error-handler variants.
   */
  public abstract SQLiteDatabase iOpenDatabase(String paramString, char[] paramArrayOfChar, SQLiteDatabase.CursorFactory paramCursorFactory, int paramInt);

  /**
   * Create-capable variants accept either a File or a String path, and they take no flags
   * argument.
   */
  public abstract SQLiteDatabase iOpenOrCreateDatabase(File paramFile, String paramString, SQLiteDatabase.CursorFactory paramCursorFactory, SQLiteDatabaseHook paramSQLiteDatabaseHook);

  public abstract SQLiteDatabase iOpenOrCreateDatabase(File paramFile, String paramString, SQLiteDatabase.CursorFactory paramCursorFactory, SQLiteDatabaseHook paramSQLiteDatabaseHook, DatabaseErrorHandler paramDatabaseErrorHandler);

  public abstract SQLiteDatabase iOpenOrCreateDatabase(String paramString1, String paramString2, SQLiteDatabase.CursorFactory paramCursorFactory, SQLiteDatabaseHook paramSQLiteDatabaseHook);

  public abstract SQLiteDatabase iOpenOrCreateDatabase(String paramString1, String paramString2, SQLiteDatabase.CursorFactory paramCursorFactory, SQLiteDatabaseHook paramSQLiteDatabaseHook, DatabaseErrorHandler paramDatabaseErrorHandler);
}
