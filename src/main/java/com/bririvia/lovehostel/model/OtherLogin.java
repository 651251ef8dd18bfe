package com.bririvia.lovehostel.model;

public class OtherLogin {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /** The same user fields as a login returns. */
    public static class DataBean extends UserBean.DataBean {
    }
}
