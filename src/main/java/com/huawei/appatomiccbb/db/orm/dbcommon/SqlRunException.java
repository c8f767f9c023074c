/*
 * Unchecked exception whose message goes only to the error log through SysLogger, at construction
 * time.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

import com.huawei.appatomiccbb.logger.SysLogger;

/**
 * SQL运行异常，创建时记录错误日志
 *
 */
public class SqlRunException extends RuntimeException {
    public static final long serialVersionUID = -1L;

    public SqlRunException(String message) {
        SysLogger.get().error("SQLRunException----" + message);
    }
}
