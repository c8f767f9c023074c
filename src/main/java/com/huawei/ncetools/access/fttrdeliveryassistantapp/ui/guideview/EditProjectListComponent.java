/*
 * Builds the edit-project-list guide bubble with the top-start placement inherited from
 * BaseTopStartComponent. Its tv_know control forwards clicks to the supplied callback.
 * ShowGuideViewUtils uses that callback to record confirmation and dismiss the overlay.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * 编辑项目列表气泡
 *
 */
public class EditProjectListComponent extends BaseTopStartComponent {
    public final MantleButtonClickCallBack clickCallBack;

    public EditProjectListComponent(MantleButtonClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_guide_edit_projectlist, null);
        ll.findViewById(R.id.tv_know).setOnClickListener(view -> clickCallBack.iKonwOnClick());
        return ll;
    }

}
