/*
 * Rejects an Object array of length zero while letting null pass, so an array of only null
 * elements still passes, since elements are not inspected. initialize builds the message through
 * StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForObjectArray implements KfsConstraintValidator<KfsNotEmpty, Object[]> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(Object[] objects) {
        if (objects == null) {
            return true;
        }
        return objects.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
