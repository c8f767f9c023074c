// Stand-in for com.huawei.shield.WedgeClass, the code-shield build tool's marker annotation
// (its value names the class the marked class stands in for). It has no effect at run time.
package com.huawei.shield;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface WedgeClass {
    String value();
}
