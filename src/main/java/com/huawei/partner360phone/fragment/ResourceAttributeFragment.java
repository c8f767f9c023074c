/*
 * Lists one resource attribute, taken from the arguments under "RESOURCE_ATTRIBUTE", in a list
 * view. onCreateView inflates the layout, finds the list and gives ResourceAttributeListAdapter
 * the rows built by rows(). rows() flattens the attribute's models into single-purpose ModelInfo
 * objects in model order: first a text row, then picture rows.
 */
package com.huawei.partner360phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.cit.widget.list.CITListView;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.bean.ResourceAttributeInfo.ModelInfo;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.adapter.ResourceAttributeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute tab of the old product and video screens: the attribute given as
 * "RESOURCE_ATTRIBUTE" is listed model by model, each model's text as one row and each of its
 * pictures as a row of its own.
 */
public class ResourceAttributeFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_attribute, container, false);
        CITListView listView = view.findViewById(R.id.resource_attribute_rv);
        listView.setAdapter(new ResourceAttributeListAdapter(getContext(), rows()));
        return view;
    }

    /**
     * Example: a model with text "A" and two file paths yields three rows, a text row and then two
     * picture rows. A model with empty text and a null path list yields none.
     */
    private List<ModelInfo> rows() {
        List<ModelInfo> rows = new ArrayList<>();
        Bundle args = getArguments();
        ResourceAttributeInfo attribute = args == null ? null
                : (ResourceAttributeInfo) args.getSerializable("RESOURCE_ATTRIBUTE");
        // Without arguments, without a serialized attribute, or with a null model list, the
        // adapter gets an empty list.
        if (attribute == null || attribute.getModelList() == null) {
            return rows;
        }
        for (ModelInfo model : attribute.getModelList()) {
            // Only text is checked, so textEn is copied as is, even when it is null or empty.
            if (model.getText() != null && !model.getText().isEmpty()) {
                // New objects are made so that each row carries either the text fields or one file
                // path, never both.
                ModelInfo text = new ModelInfo();
                text.setText(model.getText());
                text.setTextEn(model.getTextEn());
                rows.add(text);
            }
            if (model.getFilePathList() != null) {
                for (String path : model.getFilePathList()) {
                    ModelInfo picture = new ModelInfo();
                    picture.setFilePath(path);
                    rows.add(picture);
                }
            }
        }
        return rows;
    }
}
