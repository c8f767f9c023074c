/*
 * Rejects a char array of length zero while letting null pass, so an array holding only spaces
 * still passes, since contents are not inspected. initialize builds the message through
 * StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForCharArray implements KfsConstraintValidator<KfsNotEmpty, char[]> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(char[] chars) {
        if (chars == null) {
            return true;
        }
        return chars.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
