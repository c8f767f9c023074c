package com.huawei.ncetools.access.fttrdeliveryassistantapp.dao;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.db.FttrBaseDao;

import java.util.List;

/**
 * <p> The DAO class responsible for operations related to ExpansionInfo entities in the database. </p>
 *
 */
public final class ExpansionInfoDao extends FttrBaseDao<ExpansionInfo, Integer> {
    /**
     * Created lazily on the first getInstance call and reused afterwards; volatile makes the fully
     * built instance visible to every thread.
     */
    public static volatile ExpansionInfoDao instance;

    /**
     * <p> Default constructor that initializes the DAO with the ExpansionInfo entity class. </p>
     */
    public ExpansionInfoDao() {
        super(ExpansionInfo.class);
    }

    /**
     * <p> Returns the singleton instance of the ExpansionInfoDao class. </p>
     *
     * @return The singleton instance of the ExpansionInfoDao class.
     */
    public static synchronized ExpansionInfoDao getInstance() {
        if (instance == null) {
            synchronized (ExpansionInfoDao.class) {
                if (instance == null) {
                    instance = new ExpansionInfoDao();
                }
            }
        }
        return instance;
    }

    /**
     * <p> Returns the first ExpansionInfo with the given project name, or null if there is none. </p>
     *
     * @param projectName the project name to look up.
     * @return the matching ExpansionInfo, or null.
     */
    public ExpansionInfo findByProjectName(String projectName) {
        // The lookup uses the column name col_project_name, not the entity field name, so it must
        // match the table schema.
        List<ExpansionInfo> list = this.queryForEq("col_project_name", projectName);
        // When several rows share the name, only the first row the query returns is used; no match
        // yields null.
        return list.isEmpty() ? null : list.get(0);
    }
}
