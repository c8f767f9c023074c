/*
 * Rejects a Collection whose size is zero while letting null pass. initialize builds the message
 * from the KfsNotEmpty attributes and field name through StringUtil.replaceIfEmptyForNotEmpty, and
 * getMessage returns it. isValid uses no state, so only the message depends on initialize.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.Collection;

public class KfsNotEmptyValidatorForCollection implements KfsConstraintValidator<KfsNotEmpty, Collection> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(Collection collection) {
        if (collection == null) {
            return true;
        }
        return collection.size() > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
