/*
 * Immutable value passed through LiveDataBus; PaymentUtil posts code 1 with its error text when a
 * WeChat request cannot be sent.
 */
package com.galnera.mylibrary.utils.pay;

/**
 * Outcome of a WeChat payment, posted on the LiveDataBus keys wx_pay_success / wx_pay_cancel /
 * wx_pay_failed. code: 0 success, -2 cancelled, 1 any other failure.
 */
public class PayEvent {
    public final int code;
    public final String msg;

    public PayEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
