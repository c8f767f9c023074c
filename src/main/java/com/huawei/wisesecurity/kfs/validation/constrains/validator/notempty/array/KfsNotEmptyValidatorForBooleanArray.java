/*
 * Rejects a boolean array of length zero while letting null pass, so new boolean[0] fails and an
 * array holding only false passes, since only length is checked. initialize builds the message
 * through StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForBooleanArray implements KfsConstraintValidator<KfsNotEmpty, boolean[]> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(boolean[] booleans) {
        if (booleans == null) {
            return true;
        }
        return booleans.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
