/*
 * Wraps a NumberPicker whose integer values 0 to size minus 1 are indexes into the list, with the
 * strings shown in their place. getSelectedValue maps the current integer back to its string, so
 * the list must not change after construction. The list needs at least one value, because the
 * maximum is its size minus one.
 */
package com.lanvodex.swingtrader.android.widgets.wheelpicker;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of the given values; the first one is selected at the start.
 */
public class CustomPicker {
    private final NumberPicker picker;
    private final List<String> values;

    public CustomPicker(Context context, List<String> values) {
        this.values = values;
        picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        // With wrapping off, the wheel stops at both ends instead of cycling round.
        picker.setWrapSelectorWheel(false);
        // Blocking focus on the inner views keeps the picker's text field from taking focus, so
        // values are picked by scrolling rather than by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public View getView() {
        return picker;
    }

    public String getSelectedValue() {
        return values.get(picker.getValue());
    }
}
