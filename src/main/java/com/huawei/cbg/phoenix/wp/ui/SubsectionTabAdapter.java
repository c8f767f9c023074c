/*
 * Supplies one centred TextView per string for a segmented tab strip, reusing a recycled TextView
 * when one is passed in. Callers set the public drawable, colour and size fields and
 * selectedPosition directly, and changes appear the next time getView runs for a cell. Each cell's
 * background depends on its place in the row and on whether it is the selected one.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Cells of a subsection tab: the first cell takes the left art, the last the right art and the
 * others the middle art; the cell at selectedPosition takes the selected art and text colour.
 */
public class SubsectionTabAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    public int selectedPosition;
    public int leftDrawableSelectRes;
    public int leftDrawableNormalRes;
    public int middleDrawableSelectRes;
    public int middleDrawableNormalRes;
    public int rightDrawableSelectRes;
    public int rightDrawableNormalRes;
    public int itemColorSelectRes;
    public int itemColorNormalRes;
    /** Text size in sp. */
    public float textSize;

    public SubsectionTabAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(items.get(position));
        // A size of 0 or below leaves the TextView's current size, so a recycled cell keeps the
        // size it already had.
        if (textSize > 0) {
            cell.setTextSize(textSize);
        }
        boolean selected = position == selectedPosition;
        int background;
        // Position 0 is tested first, so a single item takes the left art. With three items,
        // positions 0, 1 and 2 take the left, middle and right art.
        if (position == 0) {
            background = selected ? leftDrawableSelectRes : leftDrawableNormalRes;
        } else if (position == getCount() - 1) {
            background = selected ? rightDrawableSelectRes : rightDrawableNormalRes;
        } else {
            background = selected ? middleDrawableSelectRes : middleDrawableNormalRes;
        }
        cell.setBackgroundResource(background);
        int color = selected ? itemColorSelectRes : itemColorNormalRes;
        // A colour res of 0 counts as unset and leaves the text colour unchanged, which on a
        // recycled cell is the colour of its last use.
        if (color != 0) {
            cell.setTextColor(context.getResources().getColor(color));
        }
        return cell;
    }
}
