package com.bririvia.lovehostel.model;

public class OtherLogin extends StatusResponse<OtherLogin.DataBean> {
    /** The same user fields as a login returns. */
    public static class DataBean extends UserBean.DataBean {
    }
}
