// Stand-in of the DialogX date picker sample (not served): an Android DatePicker bounded by min/max, in a DialogX BottomDialog.
package com.kongzue.dialogx.datepicker;

import android.view.View;
import android.widget.DatePicker;

import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog {
    private CharSequence title;
    private int[] min, max, selected;

    public static DatePickerDialog build() {
        return new DatePickerDialog();
    }

    public DatePickerDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DatePickerDialog setMinTime(int year, int month, int day) {
        min = new int[]{year, month, day};
        return this;
    }

    public DatePickerDialog setMaxTime(int year, int month, int day) {
        max = new int[]{year, month, day};
        return this;
    }

    public DatePickerDialog setDefaultSelect(int year, int month, int day) {
        selected = new int[]{year, month, day};
        return this;
    }

    private static long millis(int[] ymd) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ymd[0], ymd[1] - 1, ymd[2]);
        return c.getTimeInMillis();
    }

    public DatePickerDialog show(OnDateSelected onSelected) {
        DatePicker picker = new DatePicker(BaseDialog.getTopActivity());
        if (min != null) picker.setMinDate(millis(min));
        if (max != null) picker.setMaxDate(millis(max));
        if (selected != null) picker.updateDate(selected[0], selected[1] - 1, selected[2]);
        BottomDialog.build().setTitle(title)
                .setCustomView(new OnBindView<BottomDialog>(picker) {
                    @Override
                    public void onBind(BottomDialog dialog, View v) {
                    }
                })
                .setCancelButton("取消")
                .setOkButton("确定", (dialog, v) -> {
                    int y = picker.getYear(), m = picker.getMonth() + 1, d = picker.getDayOfMonth();
                    if (onSelected != null) onSelected.onSelect(String.format(Locale.US, "%d-%02d-%02d", y, m, d), y, m, d);
                    return false;
                })
                .show();
        return this;
    }
}
