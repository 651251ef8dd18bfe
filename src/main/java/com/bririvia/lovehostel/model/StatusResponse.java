package com.bririvia.lovehostel.model;

/**
 * The server's reply envelope {status, msg, data}; each reply bean extends it with its own data type.
 */
public class StatusResponse<T> {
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
}
