/*
 * A plain bean of options that DialogCommon reads through its getters. A field left null or empty
 * keeps the layout's default, and Serializable lets the bean travel in an Intent or Bundle.
 */
package com.galnera.mylibrary.widget.dialog;

import java.io.Serializable;

/** Texts, colours ("#rrggbb") and options of DialogCommon / DialogCommon2 and the agreement dialogs. */
public class DialogCommonBean implements Serializable {
    /**
     * Null or empty keeps the text the layout gives the button; the same holds for btnTextR.
     */
    private String btnTextL;
    private String btnTextR;
    /**
     * Read with Color.parseColor, which also accepts #aarrggbb and a few colour names.
     */
    private String textLColor;
    private String textRColor;
    /** "left" or "right" aligns the content; anything else keeps it centred. */
    private String textAlignType;
    /**
     * Defaults to true, so the left button and its divider show unless this is set to false.
     */
    private boolean btnLeftIsVisibility = true;

    public String getBtnTextL() { return btnTextL; }
    public void setBtnTextL(String btnTextL) { this.btnTextL = btnTextL; }
    public String getBtnTextR() { return btnTextR; }
    public void setBtnTextR(String btnTextR) { this.btnTextR = btnTextR; }
    public String getTextLColor() { return textLColor; }
    public void setTextLColor(String textLColor) { this.textLColor = textLColor; }
    public String getTextRColor() { return textRColor; }
    public void setTextRColor(String textRColor) { this.textRColor = textRColor; }
    public String getTextAlignType() { return textAlignType; }
    public void setTextAlignType(String textAlignType) { this.textAlignType = textAlignType; }
    // Both spellings are read: Kotlin sees `btnLeftIsVisibility` and `isBtnLeftIsVisibility`.
    public boolean getBtnLeftIsVisibility() { return btnLeftIsVisibility; }
    public boolean isBtnLeftIsVisibility() { return btnLeftIsVisibility; }
    public void setBtnLeftIsVisibility(boolean btnLeftIsVisibility) { this.btnLeftIsVisibility = btnLeftIsVisibility; }
}
