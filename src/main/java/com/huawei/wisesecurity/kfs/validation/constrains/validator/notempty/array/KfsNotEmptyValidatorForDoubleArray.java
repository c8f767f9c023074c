/*
 * Rejects a double array of length zero while letting null pass, so an array holding only NaN
 * still passes, since contents are not inspected. initialize builds the message through
 * StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForDoubleArray implements KfsConstraintValidator<KfsNotEmpty, double[]> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(double[] doubles) {
        if (doubles == null) {
            return true;
        }
        return doubles.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
