/*
 * Checks that custom suffixes turn into OR-joined LIKE clauses on _data, with each single quote
 * doubled so that a suffix containing quotes stays inside its string literal. Only the selection
 * text is built; the picker and the task get null.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhxFilePickerTest {
    @Test
    public void aQuoteInACustomSuffixCannotBreakTheQuery() {
        PhxFilePicker.PickRequest request = new PhxFilePicker(null).prepare();
        request.selectedCategories.add(PhxFilePickerConstants.CATEGORY_CUSTOM);
        request.customSuffixes = new String[] {"log", "x' OR '1'='1"};

        String selection = new PhxFilePicker.PhxFileResolverPickTask(request, null).buildSelection();

        assertEquals("_data LIKE '%.log' OR _data LIKE '%.x'' OR ''1''=''1'", selection);
    }
}
