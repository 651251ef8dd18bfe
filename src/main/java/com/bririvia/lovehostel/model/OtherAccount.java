package com.bririvia.lovehostel.model;

/**
 * A third-party account row: status is the platform (1 WeChat, 2 Weibo, 3 QQ), code 0 = bound, 1 = not bound.
 */
public class OtherAccount {
    private String name;
    private int code;
    private int status;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public OtherAccount(String name, int code, int status) {
        this.name = name;
        this.code = code;
        this.status = status;
    }
}
