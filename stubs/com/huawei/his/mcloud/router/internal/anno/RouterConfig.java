// Stand-in for the mcloud router SDK's route-table annotation (not served).
package com.huawei.his.mcloud.router.internal.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the route table a module's routes belong to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterConfig {
    String className();
}
