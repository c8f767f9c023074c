/*
 * Query builder that passes its database operations object to BaseDbBuilder; the no-argument
 * constructor passes null. Each where() call returns a fresh Where, whose query methods send the
 * collected conditions through this builder.
 */
package com.huawei.appatomiccbb.db.orm.dbbuilder;

import com.huawei.appatomiccbb.db.orm.condition.Where;
import com.huawei.appatomiccbb.db.orm.dbhelp.BaseDbBuilder;
import com.huawei.appatomiccbb.db.orm.dbhelp.BasicDbOperations;

/**
 * 查询构造器
 *
 * @param <T> the class に対して
 */
public class QueryBuilder<T> extends BaseDbBuilder<T, QueryBuilder<T>> {
    public QueryBuilder() {
        super(null);
    }

    public QueryBuilder(BasicDbOperations<T> dbOperations) {
        super(dbOperations);
    }

    /**
     * 获取where条件设置器
     *
     * @return Where
     */
    public Where<T, QueryBuilder<T>> where() {
        return new Where<>(this);
    }
}
