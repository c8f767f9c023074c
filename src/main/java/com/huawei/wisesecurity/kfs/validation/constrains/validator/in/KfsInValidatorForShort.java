/*
 * Checks that a Short is one of the ints in a KfsIn annotation's intArr, letting null pass.
 * initialize builds integerList and the failure message that getMessage returns, and must run
 * before isValid.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KfsInValidatorForShort implements KfsConstraintValidator<KfsIn, Short> {

    public List<Integer> integerList;

    public String message;

    @Override
    public void initialize(String fieldName, KfsIn attributes) {
        integerList = new ArrayList<Integer>();
        for (int i : attributes.intArr()) {
            integerList.add(i);
        }
        message = StringUtil.replaceIfEmpty(attributes.message(),
            fieldName + " must in intArr:" + Arrays.toString(attributes.intArr()));
    }

    @Override
    public boolean isValid(Short value) {
        if (value == null) {
            return true;
        }
        // The Short is widened to an Integer because a boxed Short never equals an Integer of the
        // same number; Short 3 becomes Integer 3 and then matches intArr {3}.
        Integer integer = (int) value;
        return this.integerList.contains(integer);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
