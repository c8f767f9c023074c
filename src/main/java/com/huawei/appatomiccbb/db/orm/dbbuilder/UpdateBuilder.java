/*
 * Update builder that passes its database operations object to BaseDbBuilder, or null. Each
 * where() call returns a fresh Where, whose update(entry) sends the collected conditions through
 * this builder.
 */
package com.huawei.appatomiccbb.db.orm.dbbuilder;

import com.huawei.appatomiccbb.db.orm.condition.Where;
import com.huawei.appatomiccbb.db.orm.dbhelp.BaseDbBuilder;
import com.huawei.appatomiccbb.db.orm.dbhelp.BasicDbOperations;

/**
 * 更新构造器
 *
 * @param <T> the class に対して
 */
public class UpdateBuilder<T> extends BaseDbBuilder<T, UpdateBuilder<T>> {
    public UpdateBuilder() {
        super(null);
    }

    public UpdateBuilder(BasicDbOperations<T> dbOperations) {
        super(dbOperations);
    }

    public Where<T, UpdateBuilder<T>> where() {
        return new Where<>(this);
    }
}
