/*
 * Bundles the Android views for one FTTR service type option: a LinearLayout, a CheckBox, a
 * RelativeLayout, a radio group with its button ids, and the FTTRServiceType they represent. Every
 * reference is final and set once in the constructor. The nested RadioGroupBuilder keeps its own
 * copy of the id array and hands out copies, so outside code cannot change the stored ids.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;

import java.util.Arrays;

public class FttrServiceTypeView {
    private final CheckBox checkBox;
    private final FTTRServiceType fttrServiceType;
    private final LinearLayout linearLayout;
    private final RadioGroupBuilder radioGroupBuilder;
    private final RelativeLayout relativeLayout;

    /**
     * The parameter order differs from the field order: relativeLayout comes fourth, after
     * radioGroupBuilder, so arguments of the same view type must be passed with care.
     */
    public FttrServiceTypeView(LinearLayout linearLayout, CheckBox checkBox, RadioGroupBuilder radioGroupBuilder,
                               RelativeLayout relativeLayout, FTTRServiceType fttrServiceType) {
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.checkBox = checkBox;
        this.radioGroupBuilder = radioGroupBuilder;
        this.fttrServiceType = fttrServiceType;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public FTTRServiceType getFttrServiceType() {
        return fttrServiceType;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public RadioGroupBuilder getRadioGroupBuilder() {
        return radioGroupBuilder;
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    /**
     * Pairs one RadioGroup with the resource ids of its buttons.
     */
    public static class RadioGroupBuilder {
        @IdRes
        private final Integer[] radioButtonIds;
        private final RadioGroup radioGroup;

        public RadioGroupBuilder(RadioGroup radioGroup, @IdRes Integer[] radioButtonIds) {
            this.radioGroup = radioGroup;
            // Copies the array so that later writes to the caller's array do not reach the stored
            // ids; a null array throws NullPointerException when .length is read.
            this.radioButtonIds = Arrays.copyOf(radioButtonIds, radioButtonIds.length);
        }

        public Integer[] getRadioButtonIds() {
            // Returns a new copy on each call; for example, a stored array of two ids gives a
            // fresh two-element array, and edits to that array are not seen here.
            return Arrays.copyOf(radioButtonIds, radioButtonIds.length);
        }

        public RadioGroup getRadioGroup() {
            return radioGroup;
        }
    }
}
