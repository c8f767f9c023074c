/*
 * Rejects a float array of length zero while letting null pass, so new float[1] holding 0.0f still
 * passes, since contents are not inspected. initialize builds the message through
 * StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForFloatArray implements KfsConstraintValidator<KfsNotEmpty, float[]> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(float[] floats) {
        if (floats == null) {
            return true;
        }
        return floats.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
