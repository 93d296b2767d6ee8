/*
 * Plain data row with public fields; the times are text, so readers convert them before
 * formatting.
 */
package com.galnera.application.ui.index4.shop.bag.history;

/** A league item use: status 0 pending, 1 done; times in unix seconds. */
public class bagUseListBean {
    public String name;
    public String type_text;
    public String plat_name;
    public int status;
    public String updatetime;
    public String audittime;
    public String auditremark;
}
