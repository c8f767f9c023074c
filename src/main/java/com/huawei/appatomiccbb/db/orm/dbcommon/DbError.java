/*
 * Callbacks that receive a database error message as plain text.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

public interface DbError {
    void sqlexception(String errorMessage);

    void throwSqlexception(String errorMessage);
}
