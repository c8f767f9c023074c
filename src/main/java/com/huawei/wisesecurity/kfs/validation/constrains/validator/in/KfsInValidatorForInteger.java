/*
 * Checks that an Integer is one of the ints in a KfsIn annotation's intArr, letting null pass.
 * initialize fills integerList and the failure message that getMessage returns, and must run
 * before isValid, whose contains call would otherwise hit a null list.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KfsInValidatorForInteger implements KfsConstraintValidator<KfsIn, Integer> {

    public List<Integer> integerList;

    public String message;

    @Override
    public void initialize(String fieldName, KfsIn attributes) {
        integerList = new ArrayList<Integer>();
        for (int i : attributes.intArr()) {
            integerList.add(i);
        }
        // The annotation's message and a fallback go to StringUtil.replaceIfEmpty; for field age
        // and intArr {1, 2} the fallback reads "age must in intArr:[1, 2]".
        message = StringUtil.replaceIfEmpty(attributes.message(),
            fieldName + " must in intArr:" + Arrays.toString(attributes.intArr()));
    }

    @Override
    public boolean isValid(Integer value) {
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
