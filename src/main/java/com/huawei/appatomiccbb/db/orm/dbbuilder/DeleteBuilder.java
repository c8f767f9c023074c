/*
 * Delete builder that passes its database operations object to BaseDbBuilder; the no-argument
 * constructor passes null. Each where() call returns a fresh Where, and its delete() sends the
 * collected conditions through this builder.
 */
package com.huawei.appatomiccbb.db.orm.dbbuilder;

import com.huawei.appatomiccbb.db.orm.condition.Where;
import com.huawei.appatomiccbb.db.orm.dbhelp.BaseDbBuilder;
import com.huawei.appatomiccbb.db.orm.dbhelp.BasicDbOperations;

/**
 * 删除构造器
 *
 * @param <T> the class に対して
 */
public class DeleteBuilder<T> extends BaseDbBuilder<T, DeleteBuilder<T>> {
    public DeleteBuilder() {
        super(null);
    }

    public DeleteBuilder(BasicDbOperations<T> dbOperations) {
        super(dbOperations);
    }

    /**
     * 获取where条件设置器
     *
     * @return Where
     */
    public Where<T, DeleteBuilder<T>> where() {
        return new Where<>(this);
    }
}
