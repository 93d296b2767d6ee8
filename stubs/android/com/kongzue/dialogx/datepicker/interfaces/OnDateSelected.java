// Stand-in of the DialogX date picker sample (not served): receives the confirmed date (month 1..12, text "y-MM-dd").
package com.kongzue.dialogx.datepicker.interfaces;

public abstract class OnDateSelected {
    public abstract void onSelect(String text, int year, int month, int day);
}
