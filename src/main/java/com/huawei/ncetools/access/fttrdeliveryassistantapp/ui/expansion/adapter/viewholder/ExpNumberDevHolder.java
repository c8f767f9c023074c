/*
 * Binds one numeric expansion row: a label, an optional sub-title, an optional tip, minus and plus
 * buttons, and a number field whose value is written into the row's MarkBean. bindView stores the
 * row bean in itemBean, wires the buttons and the field, and restores a saved count when the bean
 * asks for it. Edits reach the bean only through afterTextChanged, which runs while this holder is
 * registered as the field's watcher. changeQuantity and displayNumber only set the field's text
 * and rely on that path. updateMarkValue and the restore switch in bindView map the same seven
 * mark types to MarkBean fields.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;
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
 * 设备数量的holder
 */
public class ExpNumberDevHolder extends ExpBaseHolder<ExpItemBean> implements EditTextWatcher {
    /**
     * Looked up again on each bind, so after recycling it points at this row's view; the click and
     * focus lambdas read it when the event fires.
     */
    public EditText numberEditText;
    /**
     * Bean of the most recent bind; the lambdas and the watcher read this field at event time, so
     * they act on the row currently shown.
     */
    public ExpItemBean itemBean;

    /**
     * 构造
     *
     * @param baseFuncActivity 父组件
     * @param parent 父布局
     */
    public ExpNumberDevHolder(BaseFuncActivity baseFuncActivity, ViewGroup parent) {
        super(baseFuncActivity, parent, R.layout.creat_pla_item_number);
    }

    @Override
    public void bindView(List<ExpItemBean> dataList, int position) {
        itemBean = dataList.get(position);
        TextView childNameTv = itemView.findViewById(R.id.child_name_tv);
        TextView markNameTv = itemView.findViewById(R.id.mark_name_tv);
        TextView decreaseQuantityTv = itemView.findViewById(R.id.decrease_quantity);
        TextView additionsQuantityTv = itemView.findViewById(R.id.additions_quantity);
        numberEditText = itemView.findViewById(R.id.number_et);
        markNameTv.setText(itemBean.getMarkBean().getMarkName());
        decreaseQuantityTv.setOnClickListener(v -> changeQuantity(false));
        additionsQuantityTv.setOnClickListener(v -> changeQuantity(true));
        // The watcher is detached before clearing so the text left from a recycled row is dropped
        // without afterTextChanged writing 0 into the new row's bean; it is attached again right
        // after.
        numberEditText.removeTextChangedListener(this);
        numberEditText.setText("");
        numberEditText.addTextChangedListener(this);
        // Remove-then-add on focus gain keeps a single registration, since adding the same watcher
        // twice would run afterTextChanged twice per edit; on focus loss the watcher is detached
        // and an empty field shows the hint "0".
        numberEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                numberEditText.setHint("");
                numberEditText.removeTextChangedListener(this);
                numberEditText.addTextChangedListener(this);
            } else {
                numberEditText.setHint("0");
                numberEditText.removeTextChangedListener(this);
            }
        });
        // 标题为空 隐藏标题tv
        if (itemBean.getMarkBean().getServiceChildName() == null) {
            childNameTv.setVisibility(View.GONE);
        } else {
            childNameTv.setVisibility(View.VISIBLE);
            childNameTv.setText(itemBean.getMarkBean().getServiceChildName());
        }
        TextView tipsTv = itemView.findViewById(R.id.tips_tv);
        Space commonSpace = itemView.findViewById(R.id.creat_space);
        // Tip text and spacer take turns, so exactly one of them is visible.
        if (itemBean.getMarkBean().isShowTips()) {
            tipsTv.setVisibility(View.VISIBLE);
            commonSpace.setVisibility(View.GONE);
            tipsTv.setText(itemBean.getMarkBean().getTips());
        } else {
            tipsTv.setVisibility(View.GONE);
            commonSpace.setVisibility(View.VISIBLE);
        }
        // 回显
        if (itemBean.isRestorData()) {
            MarkBean markBean = itemBean.getMarkBean();
            int num = 0;
            // Picks the stored count for the row's mark type; a type outside these seven is logged
            // and leaves num at 0, so displayNumber leaves the field empty.
            switch (markBean.getMarkType()) {
                case KEY_BUSSINESS:
                    num = markBean.getProduceKeyBussiness();
                    break;
                case COMMON_BUSSINESS:
                    num = markBean.getProduceCommonBussiness();
                    break;
                case OFFICENUM:
                    num = markBean.getOfficeNum();
                    break;
                case MONITORPOE:
                    num = markBean.getMonitorPoe();
                    break;
                case MONITOR_NONPOE:
                    num = markBean.getMonitorNonPoe();
                    break;
                case INDOOR_AREA:
                    num = markBean.getIndoorArea();
                    break;
                case AGV_CAR:
                    num = markBean.getAgvCar();
                    break;
                default:
                    SysLogger.get().info("ExpNumberDevHolder Unexpected value: ");
                    break;
            }
            // The watcher is attached at this point, so text set here also passes through
            // afterTextChanged and is written back to the bean.
            displayNumber(num);
        }
    }

    /**
     * 数量增减
     *
     * @param ifIncrease 添加或减少
     */
    public final void changeQuantity(boolean ifIncrease) {
        String newStr;
        if (numberEditText.getText().toString().isEmpty()) {
            numberEditText.setText("");
        }
        // Works from the current text: with "3" in the field, plus gives "4" and minus gives "2".
        // The result is shown only if checkInRange accepts it against the mark type's max value;
        // otherwise the field keeps its old text.
        if (ifIncrease) {
            newStr = Integer.toString(StringUtils.str2Int(numberEditText.getText().toString()) + 1);
        } else {
            newStr = Integer.toString(StringUtils.str2Int(numberEditText.getText().toString()) - 1);
        }
        if (checkInRange(newStr, itemBean.getMarkBean().getMarkType().getMaxValue())) {
            numberEditText.setText(newStr);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        // Whatever leadingPrefix returns is used as a regular expression and its first match is
        // removed. That setText re-enters this watcher with the shortened text, while this call
        // goes on with the original content.
        String regex = DisplayNameUtils.leadingPrefix(content);
        if (!content.isEmpty() && !DisplayNameUtils.leadingPrefix(content).isEmpty()) {
            numberEditText.setText(content.replaceFirst(regex, ""));
        }
        // Empty text counts as 0. Text that checkInRange rejects is cleared and the bean gets 0;
        // the clearing setText re-enters this method with empty text, which writes 0 again.
        if (!content.isEmpty()) {
            if (checkInRange(content, itemBean.getMarkBean().getMarkType().getMaxValue())) {
                updateMarkValue(content);
            } else {
                // 设置不合法
                numberEditText.setText("");
                updateMarkValue("0");
            }
        } else {
            updateMarkValue("0");
        }
    }

    /**
     * 更新输入的值
     *
     * @param input 输入的数字
     */
    public final void updateMarkValue(String input) {
        MarkBean markBean = itemBean.getMarkBean();
        // str2Int converts the text to an int. Mark types other than these seven are only logged
        // and leave the bean unchanged.
        switch (markBean.getMarkType()) {
            case KEY_BUSSINESS:
                markBean.setProduceKeyBussiness(StringUtils.str2Int(input));
                break;
            case COMMON_BUSSINESS:
                markBean.setProduceCommonBussiness(StringUtils.str2Int(input));
                break;
            case OFFICENUM:
                markBean.setOfficeNum(StringUtils.str2Int(input));
                break;
            case MONITORPOE:
                markBean.setMonitorPoe(StringUtils.str2Int(input));
                break;
            case MONITOR_NONPOE:
                markBean.setMonitorNonPoe(StringUtils.str2Int(input));
                break;
            case INDOOR_AREA:
                markBean.setIndoorArea(StringUtils.str2Int(input));
                break;
            case AGV_CAR:
                markBean.setAgvCar(StringUtils.str2Int(input));
                break;
            default:
                SysLogger.get().info("ExpNumberDevHolder Unexpected value: ");
                break;
        }
    }

    /**
     * 回显
     *
     * @param num 输入值
     */
    public final void displayNumber(int num) {
        // Zero leaves the field untouched so the hint shows. For 12 the text becomes "12" and the
        // cursor goes after its two digits.
        if (num != 0) {
            numberEditText.setText(String.valueOf(num));
            numberEditText.setSelection(String.valueOf(num).length());
        }
    }
}
