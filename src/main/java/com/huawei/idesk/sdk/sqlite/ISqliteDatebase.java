/*
 * Declares password-taking variants of the SQLCipher SQLiteDatabase openDatabase and
 * openOrCreateDatabase calls; callers get an instance from IDeskService.iDeskSqliteDatebase with a
 * Context. The iOpenDatabase forms take explicit open flags, while the iOpenOrCreateDatabase forms
 * take none and accept either a path string or a File.
 */
package com.huawei.idesk.sdk.sqlite;

import java.io.File;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public interface ISqliteDatebase
{
  public abstract SQLiteDatabase iOpenDatabase(String path, String password, SQLiteDatabase.CursorFactory factory, int flags);

  public abstract SQLiteDatabase iOpenDatabase(String path, String password, SQLiteDatabase.CursorFactory factory, int flags, SQLiteDatabaseHook hook);

  public abstract SQLiteDatabase iOpenDatabase(String path, String password, SQLiteDatabase.CursorFactory factory, int flags, SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler);

  /**
   * This is the only overload that takes the password as a char array, and it accepts no hook or
   * error handler.
   */
  public abstract SQLiteDatabase iOpenDatabase(String path, char[] password, SQLiteDatabase.CursorFactory factory, int flags);

  public abstract SQLiteDatabase iOpenOrCreateDatabase(File file, String password, SQLiteDatabase.CursorFactory factory, SQLiteDatabaseHook hook);

  public abstract SQLiteDatabase iOpenOrCreateDatabase(File file, String password, SQLiteDatabase.CursorFactory factory, SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler);

  public abstract SQLiteDatabase iOpenOrCreateDatabase(String path, String password, SQLiteDatabase.CursorFactory factory, SQLiteDatabaseHook hook);

  public abstract SQLiteDatabase iOpenOrCreateDatabase(String path, String password, SQLiteDatabase.CursorFactory factory, SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler);
}
