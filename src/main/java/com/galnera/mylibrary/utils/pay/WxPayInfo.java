/*
 * Holds the payment fields that Gson fills from the server's JSON; the JSON key "package" lands in
 * packageValue because package is a reserved word in Java.
 */
package com.galnera.mylibrary.utils.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat pay order as the server signs it; the fields map one to one onto the OpenSDK's PayReq.
 */
public class WxPayInfo implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
