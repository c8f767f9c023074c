// Stand-in for the mcloud router SDK's route annotation (not served): names the route an activity answers.
package com.huawei.his.mcloud.router.internal.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route path (e.g. "Camera_SystemCameraActivityRoute") under which an activity opens.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterPath {
    String value();
}
