/*
 * Checks that a Long is one of the ints in a KfsIn annotation's intArr, letting null pass.
 * initialize builds integerList and the failure message before isValid runs, and getMessage
 * returns that message.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KfsInValidatorForLong implements KfsConstraintValidator<KfsIn, Long> {

    public List<Long> integerList;
    public String message;

    @Override
    public void initialize(String fieldName, KfsIn attributes) {
        integerList = new ArrayList<Long>();
        for (int i : attributes.intArr()) {
            // Each int is widened to a Long because contains uses equals, and an Integer never
            // equals a Long of the same number; a value such as 5000000000L can never match, since
            // every entry fits in an int.
            integerList.add(Long.valueOf(i));
        }
        message = StringUtil.replaceIfEmpty(attributes.message(),
            fieldName + " must in intArr:" + Arrays.toString(attributes.intArr()));
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null) {
            return true;
        }
        return this.integerList.contains(value);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
