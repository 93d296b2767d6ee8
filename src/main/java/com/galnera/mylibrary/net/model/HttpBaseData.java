/*
 * Plain holder that Gson fills from the answer's code, message and data keys; RequestHandler reads
 * it first as HttpBaseData<Object> to check the code, then again with the caller's type.
 */
package com.galnera.mylibrary.net.model;

/**
 * The envelope of every answer: code 1 is success (RequestHandler.SUCCESS), message is shown to the
 * user, data is the payload.
 */
public class HttpBaseData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
