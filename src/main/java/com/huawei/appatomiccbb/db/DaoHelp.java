/*
 * Generic data-access base that layers bean-level CRUD over BasicDbOperations. Single-bean calls
 * wrap the bean in a one-element list and hand it to the batch methods, which run every row in one
 * transaction on writableDatabase and are synchronized on the instance. Deletes build a column=?
 * clause with arguments turned into strings, while lookups fill a QueryBuilder argument map with
 * escaped values. SQL errors are logged through sqlexception or rethrown as SqlRunException
 * through throwSqlexception.
 */
package com.huawei.appatomiccbb.db;

import androidx.annotation.NonNull;

import com.huawei.appatomiccbb.db.orm.dbbuilder.DeleteBuilder;
import com.huawei.appatomiccbb.db.orm.dbbuilder.QueryBuilder;
import com.huawei.appatomiccbb.db.orm.dbbuilder.UpdateBuilder;
import com.huawei.appatomiccbb.db.orm.dbcommon.SqlRunException;
import com.huawei.appatomiccbb.db.orm.dbhelp.BasicDbOperations;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DaoHelp<T,D> extends BasicDbOperations<T> {
    public DaoHelp(@NonNull Class<T> clazz) {
        super(clazz);
    }

    /**
     * Takes the same path as insertBean: a one-element list through insertBeans, where
     * dbInsertOrUpdate decides per bean. An empty bean returns false without touching the
     * database.
     */
    public boolean createOrUpdate(T t) {
        if (EmptyUtils.isEmpty(t)) {
            return false;
        }
        return insertBeans(CreateBeanWrapper.toList(t));
    }
    public boolean deleteAlls(){
        return dbDelete(null,null);
    }
    public boolean deleteBean(T t){
        if (EmptyUtils.isEmpty(t)){
            return false;
        }
        return deleteBeans(DeleteBeanWrapper.toList(t));
    }
    /**
     * Passes a new array, one slot per bean, that getListClause fills with bind arguments. Returns
     * the result of dbDelete.
     */
    public boolean deleteBeans(List<T> ts){

        if (EmptyUtils.isEmpty(ts)){
            return false;
        }
        int deleteLength = ts.size();
        String[] deleteFields;
        deleteFields=new String[deleteLength];
        return dbDelete(getListClause(ts,deleteFields),deleteFields);
    }
    public boolean deleteById(Integer ids){
        // String.valueOf turns a null id into the text "null" instead of SQL NULL; id 7 gives the
        // clause key=? with argument "7".
        return dbDelete(keyDatabaseField.columnName()+"=?",new String[]{String.valueOf(ids)});
    }
    public boolean deleteForEq(String eqField,Object fileSqlField){
        // eqField goes into the SQL text as written, so it must be a plain column name; only the
        // value is bound.
        return dbDelete(eqField+"=?",new String[]{String.valueOf(fileSqlField)});
    }
    public DeleteBuilder<T> getDeleteBuilder(){
       return new DeleteBuilder<>(this);
    }
    public QueryBuilder<T> getQueryBuilder(){
        return new QueryBuilder<>(this);
    }
    public UpdateBuilder<T> getUpDataBuilder(){
        return new UpdateBuilder<>(this);
    }
    public boolean insertBean(T t){
        if (EmptyUtils.isEmpty(t)){
            return false;
        }
        return insertBeans(InsertBeanWrapper.toList(t));
    }
    public synchronized boolean insertBeans(List<T> tList){
        if (EmptyUtils.isEmpty(tList)){
            return false;
        }
        // When a bean fails, the early return skips setTransactionSuccessful, so endTransaction in
        // finally rolls back every row already written in this batch.
        writableDatabase.beginTransaction();
        try {
            for (T t:tList){
                if(!dbInsertOrUpdate(t)){
                    return false;
                }
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
        return true;
    }
    public List<T> queryForAll() {
        return query(null);
    }
    public List<T> queryForEq(String columnField,Object eqField){
        // Uses the builder's no-argument constructor and sets only its argument map, holding one
        // column mapped to the value escaped by dbCommonUtils for that column.
        QueryBuilder<T> queryBuilder=new QueryBuilder<T>();
        Map<String,Object> map=new HashMap<>();
        map.put(columnField,dbCommonUtils.getEscapementValue(columnField,eqField));
        queryBuilder.setArgs(map);
        return query(queryBuilder);
    }
    public T queryForId(Long ids){
        // Matches on the key column; an empty result gives null, and when several rows match only
        // the first is returned.
        List<T> tList=queryForEq(keyDatabaseField.columnName(),ids);
        if (EmptyUtils.isEmpty(tList)){
            return null;
        }else {
            return tList.get(0);
        }
    }
    @Override
    public void sqlexception(String s) {
        SysLogger.get().error("sqlexception","sqlexception: "+s);
    }

    @Override
    public void throwSqlexception(String s) {
        throw new SqlRunException(s);
    }

    public boolean updateBean(T t){
      if (EmptyUtils.isEmpty(t)){
          return false;
      }
      return updateBeans(UpdateBeanWrapper.toList(t));
    }
   /**
    * setTransactionSuccessful runs only after every bean updates, so a failed bean or an
    * exception rolls back the whole batch.
    */
   public synchronized boolean updateBeans(List<T> tList){
        if (EmptyUtils.isEmpty(tList)){
            return false;
        }
        //开启事务
        writableDatabase.beginTransaction();
        try{
            for (T t: tList){
                if (!dbUpdate(t)){
                    return false;
                }
            }
            writableDatabase.setTransactionSuccessful();
        }catch (IllegalAccessException e){
            SysLogger.get().error("db updateBeans IllegalAccessException");
            return false;
        }finally {
            writableDatabase.endTransaction();
        }
        return true;
    }
}
