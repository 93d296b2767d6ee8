// Stand-in of DialogX's Kongzue style module (not served): uses the Material style of the DialogX core.
package com.kongzue.dialogx.style;

import com.kongzue.dialogx.interfaces.DialogXStyle;

public class KongzueStyle {
    public static DialogXStyle style() {
        return MaterialStyle.style();
    }
}
