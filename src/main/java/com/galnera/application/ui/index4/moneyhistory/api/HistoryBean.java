/*
 * Holds one log row, with accessors generated by Lombok.
 */
package com.galnera.application.ui.index4.moneyhistory.api;

import java.io.Serializable;

import lombok.Data;

/** A gold / money log row; change_value is signed, createtime in unix seconds. */
@Data
public class HistoryBean implements Serializable {
    private String log_text;
    private String remark;
    private String change_value;
    private String money;
    /**
     * Since this is a string, parse it to a long and multiply by 1000 before building a
     * millisecond time.
     */
    private String createtime;
}
