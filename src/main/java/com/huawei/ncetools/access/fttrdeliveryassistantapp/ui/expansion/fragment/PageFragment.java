/*
 * Shows one title text, taken from the key_title argument that newInstance stores.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFragment;

public class PageFragment extends BaseFragment {
    public String title = "";
    public static PageFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        PageFragment listFragment = new PageFragment();
        bundle.putString("key_title", title);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public final int getContentResId() {
        return R.layout.fragment_page_title;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        // Without arguments the title stays the empty string and tv_title keeps its layout text; a
        // null key_title value is set as-is.
        if(getArguments() != null){
            title = getArguments().getString("key_title");
            TextView tv = view.findViewById(R.id.tv_title);
            tv.setText(title);
        }
    }
}
