/*
 * Checks that appending a next page produces a single range-inserted notification and the new item
 * count. It subclasses the binding adapter anonymously with layout 0 and an empty bind, since only
 * data and notifications are exercised and no view holder is created.
 */
package com.huawei.partner360library.mvvm.base;

import static org.junit.Assert.assertEquals;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list's next page appended to the rows it shows: every new row is reported as inserted.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingRecyclerViewAdapterTest {
    @Test
    public void aNextPageIsReportedAsInsertedRows() {
        BindingRecyclerViewAdapter<ViewDataBinding, String> adapter =
                new BindingRecyclerViewAdapter<ViewDataBinding, String>() {
                    @Override
                    public int layoutResId() {
                        return 0;
                    }

                    @Override
                    public void bindView(ViewDataBinding binding, int position, String t) {
                    }
                };
        // The observer is registered after this first fill, so only the append below is recorded.
        adapter.setData(Arrays.asList("a", "b"), true);
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Each insertion event is recorded as "start+count". With 2 rows present and 3
                // appended, the expected single event is "2+3", because the range starts at the
                // old size 2. The total then becomes 5.
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        adapter.addData(Arrays.asList("c", "d", "e"));

        assertEquals(Arrays.asList("2+3"), inserted);
        assertEquals(5, adapter.getItemCount());
    }
}
