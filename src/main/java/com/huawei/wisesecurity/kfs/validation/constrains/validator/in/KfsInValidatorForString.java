/*
 * Checks that a String equals one of the entries in a KfsIn annotation's strArr, letting null
 * pass. initialize wraps strArr as stringList and sets the failure message that getMessage
 * returns, and it must run before isValid.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.Arrays;
import java.util.List;

public class KfsInValidatorForString implements KfsConstraintValidator<KfsIn,String> {

    public List<String> stringList;

    public String message;

    @Override
    public void initialize(String fieldName, KfsIn attributes) {
        // Arrays.asList gives a fixed-size list view over strArr rather than a copy, and contains
        // compares with equals, so matching is exact and case-sensitive.
        stringList = Arrays.asList(attributes.strArr());
        message = attributes.message();
        message = StringUtil.replaceIfEmpty(attributes.message(),
            fieldName + " must in strArr:" + Arrays.toString(attributes.strArr()));
    }

    @Override
    public boolean isValid(String value) {
        if (value == null) {
            return true;
        }
        return this.stringList.contains(value);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
