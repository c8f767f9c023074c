/*
 * Shows the files picked so far in a list at the bottom of the screen. The adapter is made in the
 * constructor, so it exists before onCreate inflates the layout on first show, while binding stays
 * null until then. The adapter's delete callback reports how many files remain, and the dialog
 * either closes or updates its count text.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.adapter.PhxSelectFileAdapter;

import java.util.Locale;

/**
 * Bottom dialog listing the chosen files; removing the last one closes it.
 */
public final class PhxSelectedFileDialog extends Dialog {
    public final Context context;

    public final PhxSelectFileAdapter adapter;

    public TitleRecyclerBindingBase binding;

    public PhxSelectedFileDialog(Context context, int themeResId, boolean privacyMode) {
        super(context, themeResId);
        this.context = context;
        this.adapter = new PhxSelectFileAdapter(privacyMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.phx_file_dialog_select_file, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and only as tall as its content, anchored to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.recycleView.setLayoutManager(new LinearLayoutManager(context));
        binding.recycleView.setAdapter(adapter);
        binding.closeImage.setOnClickListener(view -> dismiss());
        adapter.setOnClickDelListener(size -> {
            if (size == 0) {
                dismiss();
            } else {
                // Locale.ENGLISH fixes the digits of the count; for example, 3 remaining files
                // fill the string's placeholder with 3.
                binding.sizeText.setText(String.format(Locale.ENGLISH,
                    context.getResources().getString(R.string.phx_select_file_size), size));
            }
        });
    }
}
