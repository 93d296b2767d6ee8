// Stand-in of the DialogX wheel picker sample (not served): told of each wheel movement.
package com.kongzue.dialogx.customwheelpicker.interfaces;

import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;

public interface OnWheelChangeListener {
    void onWheelChange(CustomWheelPickerDialog picker, int wheelIndex, String[] wheelData, int index, String text);
}
