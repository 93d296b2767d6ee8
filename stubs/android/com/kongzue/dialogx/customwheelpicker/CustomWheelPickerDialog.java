// Stand-in of the DialogX wheel picker sample (not served): one NumberPicker wheel per added list, in a DialogX BottomDialog.
package com.kongzue.dialogx.customwheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnWheelChangeListener;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomWheelPickerDialog {
    private CharSequence title;
    private final List<String[]> wheels = new ArrayList<>();
    private final Map<Integer, Integer> defaults = new HashMap<>();
    private OnWheelChangeListener changeListener;

    public static CustomWheelPickerDialog build() {
        return new CustomWheelPickerDialog();
    }

    public CustomWheelPickerDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CustomWheelPickerDialog addWheel(String[] items) {
        wheels.add(items);
        return this;
    }

    public CustomWheelPickerDialog setDefaultSelect(int wheelIndex, int itemIndex) {
        defaults.put(wheelIndex, itemIndex);
        return this;
    }

    public CustomWheelPickerDialog setOnWheelChangeListener(OnWheelChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public CustomWheelPickerDialog show(OnCustomWheelPickerSelected onSelected) {
        Activity activity = BaseDialog.getTopActivity();
        LinearLayout row = new LinearLayout(activity);
        NumberPicker[] pickers = new NumberPicker[wheels.size()];
        for (int i = 0; i < pickers.length; i++) {
            String[] items = wheels.get(i);
            NumberPicker picker = pickers[i] = new NumberPicker(activity);
            picker.setMaxValue(Math.max(0, items.length - 1));
            if (items.length > 0) picker.setDisplayedValues(items);
            picker.setWrapSelectorWheel(false);
            Integer selected = defaults.get(i);
            if (selected != null) picker.setValue(selected);
            int wheel = i;
            picker.setOnValueChangedListener((p, old, now) -> {
                if (changeListener != null) changeListener.onWheelChange(this, wheel, items, now, items[now]);
            });
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        BottomDialog.build().setTitle(title)
                .setCustomView(new OnBindView<BottomDialog>(row) {
                    @Override
                    public void onBind(BottomDialog dialog, View v) {
                    }
                })
                .setCancelButton("取消")
                .setOkButton("确定", (dialog, v) -> {
                    String[] texts = new String[pickers.length];
                    int[] indexes = new int[pickers.length];
                    for (int i = 0; i < pickers.length; i++) {
                        indexes[i] = pickers[i].getValue();
                        texts[i] = wheels.get(i).length > 0 ? wheels.get(i)[indexes[i]] : "";
                    }
                    if (onSelected != null) onSelected.onSelected(this, String.join(" ", texts), texts, indexes);
                    return false;
                })
                .show();
        return this;
    }
}
