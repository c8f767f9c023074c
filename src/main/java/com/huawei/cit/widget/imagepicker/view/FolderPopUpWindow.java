/*
 * Shows a folder list as a full-screen popup: a half-transparent black frame holds a top spacer
 * and a white ListView that draws from the caller's adapter. List taps go to a listener that can
 * be set at any time. Taps on the frame around the list close the popup. setMargin pushes the list
 * down below a bar of the given height. If an arrow image was given, showing the popup and
 * dismissing it swap that image between the up and down drawables.
 */
package com.huawei.cit.widget.imagepicker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.cit.widget.imagepicker.R;

/**
 * The folder list dropped down under the picker's top bar over a dimmed background; tapping
 * outside the list closes it. The dropdown arrow shows up while it is open.
 */
public class FolderPopUpWindow extends PopupWindow implements View.OnClickListener {
    private final ListView listView;
    /**
     * Empty spacer at the top of the frame. It starts at zero height and setMargin resizes it.
     */
    private final View marginView;
    private final ImageView dropdown;
    /**
     * Read on every item tap, so it can be set before or after the popup is shown; while it is
     * null, taps on list items do nothing.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public FolderPopUpWindow(Context context, BaseAdapter adapter, ImageView dropdown) {
        super(context);
        this.dropdown = dropdown;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#80000000"));
        // The frame's click handler is this popup, so a tap on any dimmed part of the frame
        // reaches onClick and dismisses.
        root.setOnClickListener(this);
        marginView = new View(context);
        root.addView(marginView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        // Forwards to the field, not to a listener fixed here, so a later setOnItemClickListener
        // call still takes effect.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        // The list is only as tall as its rows, so a short list leaves dimmed frame below it that
        // the user can tap to close.
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Full width and height let the dimmed frame cover the whole window under the anchor.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable, with a transparent background drawable, so the popup
        // takes touches and the back key while only the frame's own colour shows.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * @param margin the top bar's height; the list starts under it
     */
    public void setMargin(int margin) {
        // Both views were added with layout params in the constructor, so these are never null.
        // The list gets the same value as a top margin, and the layout request on the spacer also
        // lays out the frame, so the list's new margin takes effect too.
        marginView.getLayoutParams().height = margin;
        ((FrameLayout.LayoutParams) listView.getLayoutParams()).topMargin = margin;
        marginView.requestLayout();
    }

    public void setSelection(int selection) {
        listView.setSelection(selection);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (dropdown != null) {
            dropdown.setImageResource(R.drawable.imagepicker_btn_dropup);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dropdown != null) {
            dropdown.setImageResource(R.drawable.imagepicker_btn_dropdown);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
