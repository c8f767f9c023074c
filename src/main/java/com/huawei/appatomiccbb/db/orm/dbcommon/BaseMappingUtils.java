/*
 * Builds, by reflection, the table mapping for an annotated bean class. It reads the table
 * annotation, then walks the class and each superclass, turning every field marked with
 * DatabaseField into a DaoBean. The descriptors live in one list that is shared with the
 * TableBean. The primary-key field and its flags are recorded in both this object and the
 * TableBean as fields are added. Construction fails with SQLException when the class is null,
 * lacks the table annotation, or has no id or generated-id field.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

import android.database.SQLException;

import com.huawei.appatomiccbb.db.orm.DataType;
import com.huawei.appatomiccbb.db.orm.DatabaseField;
import com.huawei.appatomiccbb.db.orm.DatabaseTable;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * 基础的映射关系工具
 *
 */
public class BaseMappingUtils<T> implements AutoCloseable {
    private boolean id;
    private boolean primaryKey;
    /**
     * When several fields are marked as keys, the last one visited wins, and subclass fields are
     * visited before superclass fields.
     */
    private Field primaryKeyField;

    private String tableName;
    private TableBean tableBean;
    /**
     * Raw list of DaoBean; this same instance is handed to the TableBean, so columns added here
     * show through there.
     */
    private final List daoBeans = new ArrayList();


    /**
     * 初始化表信息，列信息，主键
     *
     * @param daoBeanClass Bean的Class
     */
    private void initTableInfo(Class daoBeanClass) {
        daoBeans.clear();
        DatabaseTable databaseTable = (DatabaseTable) daoBeanClass.getAnnotation(DatabaseTable.class);
        if (EmptyUtils.isEmpty(databaseTable)) {
            // android.database.SQLException is unchecked, so callers of the constructor are not
            // forced to handle it.
            throw new SQLException("db Use Db Base Table to annotate the table name.");
        }
        tableName = databaseTable.tableName();
        if (EmptyUtils.isEmpty(tableName)) {
            // An empty tableName in the annotation falls back to the simple class name, e.g. a
            // class UserInfo maps to table UserInfo.
            tableName = daoBeanClass.getSimpleName();
        }
        tableBean = new TableBean();
        Class clazz = daoBeanClass;
        // Walking up the hierarchy lets inherited annotated fields become columns too;
        // getSuperclass returns null past Object, which ends the loop.
        while (clazz != null) {
            Field[] declaredFields = clazz.getDeclaredFields();
            parseFields(declaredFields);
            clazz = clazz.getSuperclass();
        }
        // Checked only after every class level, so a key declared on a superclass is enough.
        if (primaryKeyField == null) {
            throw new SQLException("db getDatabaseFieldList No primary key exists.");
        }
    }

    /**
     * Field[] 转换成List<DaoBean>
     */
    private void parseFields(Field[] declaredFields) {
        Stream.of(declaredFields)
                .filter(BaseMappingUtils::hasDatabaseField)
                .forEach(this::addField);
        // Set again after every class level, but it is the same list each time, so it grows in
        // place.
        tableBean.setDaoBeans(daoBeans);
    }

    private static boolean hasDatabaseField(Field declaredField) {
        return declaredField.getAnnotation(DatabaseField.class) != null;
    }

    private static boolean matchesColumnName(String column, DaoBean daoBean) {
        return daoBean.getColumnName().equals(column);
    }

    public BaseMappingUtils(Class<T> dbBeanClass) {
        if (dbBeanClass == null) {
            throw new SQLException("db dbBeanClass is null.");
        }
        initTableInfo(dbBeanClass);
    }

    private void addField(Field field) {
        DatabaseField databaseField = field.getAnnotation(DatabaseField.class);
        if (databaseField.id()) {
            id = true;
            primaryKeyField = field;

            tableBean.setId(true);
            tableBean.setPrimaryKeyField(field);
        }
        // An id flag takes precedence: a field marked both id and generatedId counts only as id.
        if (!databaseField.id() && databaseField.generatedId()) {
            primaryKeyField = field;
            primaryKey = true;

            tableBean.setPrimaryKeyField(field);
            tableBean.setPrimaryKey(true);
        }
        DaoBean daoBean = new DaoBean();
        // Mapped fields may be private, and DataTypeSetBuilder writes them with Field.set.
        field.setAccessible(true);
        daoBean.setField(field);
        daoBean.setDataType(DataType.getDataType(field));
        daoBean.setColumnName(OtherTypeMappingUtils.getColumnName(field));
        daoBean.setDatabaseField(databaseField);
        daoBeans.add(daoBean);
    }

    @Override
    public void close() throws Exception {
        // Only logs; nothing is held open, so try-with-resources has nothing to release here.
        SysLogger.get().info("db DbMappingUtils close");
    }


    public List<DaoBean> getDaoBeans() {
        // Returns the live internal list, not a copy, so a caller's changes alter the mapping.
        return daoBeans;
    }


    /**
     * 按列名查找对应的字段
     *
     * @param column 列名
     * @return Field 字段
     */
    public Field getField(String column) {
        // Linear scan by exact, case-sensitive column name; returns the first match, or null when
        // none matches.
        return getDaoBeans().stream()
                .filter(daoBean -> matchesColumnName(column, daoBean))
                .findFirst()
                .map(DaoBean::getField)
                .orElse(null);
    }

    public Field getPrimaryKeyField() {
        return primaryKeyField;
    }

    public TableBean getTableBean() {
        return tableBean;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isId() {
        return id;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }
}
