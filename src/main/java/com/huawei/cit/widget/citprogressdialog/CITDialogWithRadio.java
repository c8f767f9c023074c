/*
 * Builds a title above one radio button per choice and checks the state's starting choice. On a
 * pick it reports that choice's index and text to the state's listener, then closes.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huawei.cit.widget.R;

/**
 * A single-choice list: picking a choice tells the state's listener and closes the dialog.
 */
public class CITDialogWithRadio extends Dialog {
    public CITDialogWithRadio(Context context, RadioButtonDialogState state) {
        super(context, R.style.CIT_Widget_NormalDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(state.title);
        root.addView(title);
        RadioGroup group = new RadioGroup(context);
        // Null choices give an empty list, so only the title shows.
        String[] items = state.items == null ? new String[0] : state.items;
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1, so index i maps to id i+1 and back by subtracting 1; items {A, B}
            // get ids 1 and 2.
            button.setId(i + 1);
            button.setText(items[i]);
            group.addView(button);
        }
        // An index out of range, such as the default -1, leaves nothing checked.
        if (state.checkedIndex >= 0 && state.checkedIndex < items.length) {
            group.check(state.checkedIndex + 1);
        }
        // Set after the starting check, so that check neither reports nor closes the dialog.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            if (state.listener != null) {
                state.listener.onItemChecked(checkedId - 1, items[checkedId - 1]);
            }
            dismiss();
        });
        root.addView(group);
        setContentView(root);
    }
}
