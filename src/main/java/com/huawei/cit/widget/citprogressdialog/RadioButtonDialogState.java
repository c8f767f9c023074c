package com.huawei.cit.widget.citprogressdialog;

/**
 * What a single-choice dialog shows: a title, the choices, the checked one (-1 for none) and who
 * is told of a choice.
 */
public class RadioButtonDialogState {
    public String title;
    public String[] items;
    public int checkedIndex = -1;
    public OnItemCheckedListener listener;

    /**
     * Told of the choice picked; the dialog closes after.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int index, String item);
    }
}
