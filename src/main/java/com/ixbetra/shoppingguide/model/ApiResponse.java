/*
 * Generic wrapper parsed from every API reply: a status code, a message and a typed payload.
 */
package com.ixbetra.shoppingguide.model;

/**
 * 接口返回：status为0表示成功
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * A status of 0 with a missing payload still counts as failure.
     */
    public boolean isOk() {
        return status == 0 && data != null;
    }
}
