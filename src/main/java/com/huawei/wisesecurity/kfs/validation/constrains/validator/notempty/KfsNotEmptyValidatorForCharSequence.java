/*
 * Rejects a CharSequence of length zero while letting null pass, so only a present but empty value
 * fails; a string of spaces passes. initialize builds the message from the KfsNotEmpty attributes
 * and field name through StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForCharSequence implements KfsConstraintValidator<KfsNotEmpty, CharSequence> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(CharSequence charSequence) {
        if (charSequence == null) {
            return true;
        }
        return charSequence.length() > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
