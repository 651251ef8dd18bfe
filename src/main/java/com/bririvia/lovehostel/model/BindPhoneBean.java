package com.bririvia.lovehostel.model;

public class BindPhoneBean extends StatusResponse<BindPhoneBean.DataBean> {
    /** The same user fields as a login returns. */
    public static class DataBean extends UserBean.DataBean {
    }
}
