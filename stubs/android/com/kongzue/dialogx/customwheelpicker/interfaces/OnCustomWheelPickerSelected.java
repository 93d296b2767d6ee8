// Stand-in of the DialogX wheel picker sample (not served): receives the confirmed choice.
package com.kongzue.dialogx.customwheelpicker.interfaces;

import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;

public abstract class OnCustomWheelPickerSelected {
    public abstract void onSelected(CustomWheelPickerDialog picker, String text, String[] selectedTexts, int[] selectedIndex);
}
