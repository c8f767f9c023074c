/*
 * Builds a filter dialog pinned to the top of the screen from a FiltrateData map. onCreate
 * inflates one titled section per map entry, and each section holds a CITAutoFeedLayout of option
 * buttons. Each button keeps its selection state in its view tag, 1 for unselected and 2 for
 * selected. A click toggles that state either per button or exclusively within the section,
 * depending on isSingleChoise. mapButton indexes the buttons by section title and buttonList holds
 * all of them, so the complete and clear actions can read or reset them. On complete the listener
 * receives a FiltrateResult built from the tags: one label per title in single-choice mode, or a
 * list of labels per title otherwise.
 */
package com.huawei.cit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.autofeedlayout.CITAutoFeedLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FiltrateDialog extends Dialog {

    private static int styleNormalDialog = R.style.CIT_Widget_NormalDialog;

    private Context context;
    private boolean isSingleChoise;
    /**
     * Holds the map object that data.getData() returns. Sections are built in its iteration order,
     * so a LinkedHashMap from FiltrateData keeps the insertion order on screen.
     */
    private Map<String, List<String>> map = new HashMap<>();
    /**
     * Holds every option button across all sections; only clearChoose reads it.
     */
    private List<Button> buttonList = new ArrayList<>();
    private OnSelectResultListener onSelectResultListener;
    /**
     * Counts the inflated sections. setFirstViewMarTop adds a top margin only while this is 0, so
     * only the first section gets it.
     */
    private int explanNum = 0;
    private LinearLayout linlFiltrate;
    /**
     * Maps a section title to that section's buttons; creatView fills it, and all selection and
     * result logic reads it.
     */
    private Map<String, List<Button>> mapButton = new HashMap<>();

    private FiltrateDialog(Context context, int themeResId, FiltrateData data, boolean isSingleChoise, OnSelectResultListener onSelectResultListener) {
        super(context, themeResId);
        this.map = data.getData();
        this.context = context;
        this.isSingleChoise = isSingleChoise;
        this.onSelectResultListener = onSelectResultListener;
        // Window features are requested here because Android requires requestFeature before
        // onCreate sets the content.
        init();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.FiltrateDialog");
    }

    public FiltrateDialog(Context context, FiltrateData data, boolean isSingleChoise, OnSelectResultListener onSelectResultListener) {
        this(context, styleNormalDialog, data, isSingleChoise, onSelectResultListener);
    }

    /**
     * Single-choice toggle within one section. An unselected button (tag 1) becomes the only
     * selected one through changeElseBg. Clicking the button that is already selected (tag 2)
     * deselects it, so a section can end up with no choice.
     */
    private void changeBackground(View v, List<Button> tempList) {

        if ((int) v.getTag() == 1) {
            changeElseBg(tempList, v);

        } else {
            v.setTag(1);
            v.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
            ((Button) v).setTextColor(context.getResources().getColor(R.color.text_color_black));
        }

    }

    /**
     * Multi-choice toggle: flips this button alone between tag 1 and tag 2 and leaves every other
     * button as it is. It uses different text colours from the single-choice path.
     */
    private void changeChooseMsgBackGround(View v) {
        // 修改背景色
        if ((int) v.getTag() == 1) {
            v.setTag(2);
            v.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_choose));
            ((Button) v).setTextColor(context.getResources().getColor(R.color.accent));
        } else {
            v.setTag(1);
            v.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
            ((Button) v).setTextColor(context.getResources().getColor(R.color.imagepicker_text_back));
        }
    }

    /**
     * Marks v as selected and resets every other button in tempList to tag 1. tempList is only the
     * clicked button's section, so other sections keep their choice.
     */
    private void changeElseBg(List<Button> tempList, View v) {
        v.setTag(2);
        v.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_choose));
        ((Button) v).setTextColor(context.getResources().getColor(R.color.white));

        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i) == v) {
                // 选中事件
                continue;
            } else {
                tempList.get(i).setTag(1);
                tempList.get(i).setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
                tempList.get(i).setTextColor(context.getResources().getColor(R.color.text_color_black));
            }
        }
    }

    /**
     * Resets every button in all sections to tag 1 with the single-choice unselected look, in
     * either mode; the listener is not notified.
     */
    private void clearChoose() {
        for (int i = 0; i < this.buttonList.size(); i++) {
            this.buttonList.get(i).setTag(1);
            this.buttonList.get(i).setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
            this.buttonList.get(i).setTextColor(context.getResources().getColor(R.color.text_color_black));
        }
    }

    /**
     * Inflates one section for a title: sets the title text, adds one button per option in list
     * order, records the section's buttons under the title in mapButton and appends the section to
     * linlFiltrate. This needs viewInit to have looked up linlFiltrate first.
     */
    private void creatView(String title, final List<String> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.filtrate_item, null);
        setFirstViewMarTop(view);
        TextView tv_Explain = view.findViewById(R.id.textViewExplain);
        final CITAutoFeedLayout autoFeedLayout = view.findViewById(R.id.CITAutoFeedLayout);

        autoFeedLayout.setHorizontalSpace(10);
        autoFeedLayout.setVerticalSpace(10);
        tv_Explain.setText(title);

        // Collects this section's buttons as createMsgButton fills it, and becomes the section's
        // list in mapButton.
        List<Button> temp = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            createMsgButton(i, list, autoFeedLayout, temp);
        }

        mapButton.put(title, temp);
        linlFiltrate.addView(view);
    }

    /**
     * Creates the button for list item i in the unselected state (tag 1), which every selection
     * check compares against. The button is added to the layout, to the section list and to
     * buttonList.
     */
    private void createMsgButton(int i, final List<String> list, final CITAutoFeedLayout autoFeedLayout, List<Button> temp) {
        final Button button_Msg = new Button(context);
        button_Msg.setText(list.get(i));
        button_Msg.setTag(1);
        button_Msg.setPadding(0, (int) context.getResources().getDimension(R.dimen.dp_8), 0, (int) context.getResources().getDimension(R.dimen.dp_8));
        // Both minimum heights are set to zero so that the dp_8 vertical padding, not the
        // platform's button minimum, decides the height.
        button_Msg.setMinHeight(0);
        button_Msg.setMinimumHeight(0);
        button_Msg.setTextColor(context.getResources().getColor(R.color.imagepicker_text_back));
        button_Msg.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
        button_Msg.setTextSize(12);
        button_Msg.setOnClickListener(view -> {
            if (isSingleChoise) {
                setSingleChoiseBackground(view);
            } else {
                changeChooseMsgBackGround(view);
            }
        });

        autoFeedLayout.addView(button_Msg);
        temp.add(button_Msg);
        buttonList.add(button_Msg);
    }

    /**
     * Single-choice result: for each section title, the label of its selected button, or an empty
     * string if none is selected. Example: section A with [x, y] where y is selected, and section
     * B with nothing selected, give {A=y, B=""}. The error fields are set inside the loop, so with
     * no sections the result keeps its defaults: a null message and an empty map.
     */
    private FiltrateResult getChooseInfo() {
        Map<String, String> map = new HashMap<>();
        FiltrateResult filtrateResult = new FiltrateResult();
        for (Map.Entry<String, List<Button>> entry : mapButton.entrySet()) {
            String s = getchooseMsg(entry.getValue());
            map.put(entry.getKey(), s);
            filtrateResult.setErrorCode(0);
            filtrateResult.setErrorMessage("");
            filtrateResult.setSingleChoiseResult(map);
        }

        return filtrateResult;
    }


    /**
     * Multi-choice result: each title maps to the labels of its tag-2 buttons in on-screen order,
     * or to an empty list when none is chosen. The error code stays 0 and the message stays null.
     */
    private FiltrateResult getChooseInfoUnSingle() {
        FiltrateResult filtrateResult = new FiltrateResult();
        // The selections are written back into the dialog's data map
        for (Map.Entry<String, List<Button>> entry : mapButton.entrySet()) {
            List<String> array = new ArrayList<>();
            getChooseMsgUNSingle(entry.getValue(), array);
            // map is the object taken from FiltrateData, so after the first completion the
            // caller's FiltrateData holds the chosen labels in place of the option lists.
            map.put(entry.getKey(), array);
        }
        filtrateResult.setResultMap(map);
        return filtrateResult;
    }

    /**
     * Appends to the list the caller supplies instead of returning a new one.
     */
    private void getChooseMsgUNSingle(List<Button> list, List<String> array) {
        for (int i = 0; i < list.size(); i++) {
            if ((int) list.get(i).getTag() == 2) {
                array.add(list.get(i).getText().toString());
            }

        }
    }


    /**
     * Returns the first tag-2 label, or an empty string. In single-choice mode changeElseBg leaves
     * at most one tag-2 button per section, so the first is the only one.
     */
    private String getchooseMsg(List<Button> list) {
        String chooseMsg = "";
        for (int i = 0; i < list.size(); i++) {
            if ((int) list.get(i).getTag() == 2) {
                chooseMsg = list.get(i).getText().toString();
                break;
            }
        }
        return chooseMsg;
    }


    /**
     * Gives the window full width, wrapped height, top gravity, the TopInAndOutStyle animations
     * and a transparent background.
     */
    private void init() {
        Window w = this.getWindow();
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.TopInAndOutStyle;
        lp.gravity = Gravity.TOP;
        w.setAttributes(lp);
        w.setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * Only the first inflated section gets explicit LinearLayout params with a dp_10 top margin;
     * later sections keep the params that addView assigns.
     */
    private void setFirstViewMarTop(View view) {
        if (explanNum == 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
            view.setLayoutParams(lp);
        }
        explanNum++;
    }


    /**
     * Finds the section that holds the clicked button by reference and applies the single-choice
     * toggle within that section only; every click scans all sections.
     */
    private void setSingleChoiseBackground(View view) {
        for (Map.Entry<String, List<Button>> entry : mapButton.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (view == entry.getValue().get(i)) {
                    // 如果是同一个变灰。
                    changeBackground(view, entry.getValue());
                }
            }
        }

    }


    /**
     * Must run after setContentView, because it looks up views in the dialog layout. Sections are
     * created last, once linlFiltrate is known.
     */
    private void viewInit() {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.FiltrateDialog");
        linlFiltrate = findViewById(R.id.linl_filtrate);
        Button btn_Complete = findViewById(R.id.btn_complete);

        // Completing does not dismiss the dialog; the listener receives the dialog so it can close
        // it.
        btn_Complete.setOnClickListener(view -> {
            if (isSingleChoise) {
                onSelectResultListener.onResult(getChooseInfo(), this);
            } else {
                onSelectResultListener.onResult(getChooseInfoUnSingle(), this);

            }

        });

        TextView textView_Clear_Condition = findViewById(R.id.textView_clear_condition);
        textView_Clear_Condition.setOnClickListener(view -> clearChoose());

        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            creatView(entry.getKey(), entry.getValue());
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filtrate);
        // Taps outside this dialog never cancel it.
        setCanceledOnTouchOutside(false);
        viewInit();
    }

}
