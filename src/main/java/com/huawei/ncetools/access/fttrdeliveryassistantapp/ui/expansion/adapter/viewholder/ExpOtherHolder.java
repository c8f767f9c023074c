/*
 * Binds a row where one number with a unit is entered for an AGV car count, an indoor area or an
 * indoor people count, and stores it in the row's MarkBean. Unlike the device-count row, this
 * holder listens to the field only while it has focus, so text set during binding or restore is
 * not written back into the bean. applyMarkValue serves both directions: with isRestor true it
 * copies the stored value into the field, and with false it parses the typed text into the bean.
 * afterTextChanged is the only caller that writes.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.atomicwidget.edittext.EditTextWatcher;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.MarkBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;

import java.util.List;

/**
 * 其他的保障服务Holder
 */
public class ExpOtherHolder extends ExpBaseHolder<ExpItemBean> implements EditTextWatcher {
    /**
     * Re-read on each bind; the focus lambda and the watcher use whichever view the last bind
     * found.
     */
    public EditText otherNumEditText;
    /**
     * Bean of the row currently bound, read at event time by the watcher.
     */
    public ExpItemBean itemBean;

    /**
     * 构造
     *
     * @param baseFuncActivity 父组件
     * @param parent 父布局
     */
    public ExpOtherHolder(BaseFuncActivity baseFuncActivity, ViewGroup parent) {
        super(baseFuncActivity, parent, R.layout.creat_pla_item_other);
    }

    @Override
    public void bindView(List<ExpItemBean> dataList, int position) {
        itemBean = dataList.get(position);
        TextView childNameTv = itemView.findViewById(R.id.area_child_name_tv);
        TextView markNameTv = itemView.findViewById(R.id.area_mark_name_tv);
        TextView measuringUnit = itemView.findViewById(R.id.measuring_unit_tv);
        childNameTv.setText(itemBean.getMarkBean().getServiceChildName());
        markNameTv.setText(itemBean.getMarkBean().getMarkName());
        measuringUnit.setText(itemBean.getMarkBean().getMeasuringUnit());
        // 标题为空 隐藏标题tv
        if (itemBean.getMarkBean().getServiceChildName() == null) {
            childNameTv.setVisibility(View.GONE);
        } else {
            childNameTv.setVisibility(View.VISIBLE);
            childNameTv.setText(itemBean.getMarkBean().getServiceChildName());
        }
        otherNumEditText = itemView.findViewById(R.id.other_num_et);
        // Gaining focus attaches this watcher and clears the hint; losing focus detaches it and
        // shows "0" as the hint of an empty field.
        otherNumEditText.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    if (hasFocus) {
                        otherNumEditText.setHint("");
                        otherNumEditText.addTextChangedListener(this);
                    } else {
                        otherNumEditText.setHint("0");
                        otherNumEditText.removeTextChangedListener(this);
                    }
                });
        // 回显
        otherNumEditText.removeTextChangedListener(this);
        otherNumEditText.setText("");
        if (otherNumEditText.hasFocus()) {
            otherNumEditText.addTextChangedListener(this);
        }
        // Unless the field is focused, restore runs with the watcher detached, so the restored
        // text only fills the field.
        if (itemBean.isRestorData()) {
            applyMarkValue(true, "");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        String regex = DisplayNameUtils.leadingPrefix(content);
        // The leadingPrefix result is used as a regex and its first match is removed; setText
        // re-enters this watcher with the new text.
        if (!content.isEmpty() && !DisplayNameUtils.leadingPrefix(content).isEmpty()) {
            otherNumEditText.setText(content.replaceFirst(regex, ""));
        }
        // Empty or rejected text stores 0, and rejected text is also cleared from the field.
        if (!content.isEmpty()) {
            if (checkInRange(content, itemBean.getMarkBean().getMarkType().getMaxValue())) {
                applyMarkValue(false, content);
            } else {
                // 设置不合法
                otherNumEditText.setText("");
                applyMarkValue(false, "0");
            }
        } else {
            applyMarkValue(false, "0");
        }
    }

    /**
     * 更新输入的值
     *
     * @param isRestor 是否恢复
     * @param input 输入的数字
     */
    public final void applyMarkValue(boolean isRestor, String input) {
        MarkBean markBean = itemBean.getMarkBean();
        int num = 0;
        // In restore mode a stored 0 returns early, so the field stays empty with its hint; a
        // nonzero value breaks out to the code below. In write mode each case stores the parsed
        // input and returns without touching the field. Any other mark type is logged and returns
        // in both modes.
        switch (markBean.getMarkType()) {
            case AGV_CAR:
                if (isRestor) {
                    num = markBean.getAgvCar();
                    if (num == 0) {
                        return;
                    }
                } else {
                    markBean.setAgvCar(StringUtils.str2Int(input));
                    return;
                }
                break;
            case INDOOR_AREA:
                if (isRestor) {
                    num = markBean.getIndoorArea();
                    if (num == 0) {
                        return;
                    }
                } else {
                    markBean.setIndoorArea(StringUtils.str2Int(input));
                    return;
                }
                break;
            case INDOOR_PEOPLE:
                if (isRestor) {
                    num = markBean.getIndoorPeople();
                    if (num == 0) {
                        return;
                    }
                } else {
                    markBean.setIndoorPeople(StringUtils.str2Int(input));
                    return;
                }
                break;
            default:
                SysLogger.get().info("ExpOtherHolder Unexpected value: ");
                return;
        }
        // Only restore mode reaches this point: a stored indoor area of 150 shows "150", with the
        // cursor placed after its three characters.
        otherNumEditText.setText(String.valueOf(num));
        otherNumEditText.setSelection(String.valueOf(num).length());
    }
}
