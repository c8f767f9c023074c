/*
 * Rejects a Map with no entries while letting null pass; a map whose one entry has a null key or
 * value still passes, since only size is checked. initialize builds the message through
 * StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.Map;

public class KfsNotEmptyValidatorForMap implements KfsConstraintValidator<KfsNotEmpty, Map> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(Map map) {
        if (map == null) {
            return true;
        }
        return map.size() > 0;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
