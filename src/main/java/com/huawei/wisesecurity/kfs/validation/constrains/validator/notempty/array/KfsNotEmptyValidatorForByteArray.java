/*
 * Rejects a byte array of length zero while letting null pass, so new byte[1] holding a zero byte
 * still passes, since contents are not inspected. initialize builds the message through
 * StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForByteArray implements KfsConstraintValidator<KfsNotEmpty, byte[]> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(byte[] bytes) {
        if (bytes == null) {
            return true;
        }
        return bytes.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
