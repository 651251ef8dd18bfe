/*
 * Holds shared constants: a WeChat app id, three integer request codes, and string keys for stored
 * or passed values such as user id, city, coordinates and the details of both sides of a chat. All
 * fields are static final, so callers read them from the class without creating an instance.
 */
package com.bririvia.lovehostel.utils;

/**
 * 存放常量和key
 */
public class Constant {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信APP ID

    /**
     * The three request codes are distinct (1000, 1001, 1002) so a result handler can tell which
     * request returned, and a new code must not reuse any of them.
     */
    public static final int HOME_REQUEST_CODE_PICK_CITY = 1000;//首页选择城市的请求码requestcode

    public static final int HOTEL_REQUEST_CODE_PICK_CITY = 1001;//房  选择城市的请求码requestcode

    public static final int HOTEL_REQUEST_CODE_KEY_WORD = 1002;//接收房展  搜索的请求码

    /**
     * Chat keys come in pairs, one for the "to" side and one for the "from" side.
     */
    public static final String TO_AVATER = "to_avater";
    public static final String TO_NICHENG = "to_nicheng";
    public static final String FROM_AVATER = "from_avater";
    public static final String FROM_NICHENG = "from_nicheng";
    public static final String FROM_HEAD_IMG = "from_head_img";


    //type
    public static final String TYPE = "type";


    public static final String USER_ID = "user_id";
    public static final String USER_NUMBER = "user_number";
    public static final String SIGN_NAME = "sign_name";

    public static final String USER_NAME = "user_name";


    public static final String COMMISION = "commision";
    public static final String CITY = "city";
    public static final String LAT = "lat";
    public static final String LON = "lon";
    public static final String USER_NICK = "user_nick";
    public static final String USER_PHONE = "user_phone";
    public static final String HEAD_IMG = "head_img";
    public static final String SEX = "sex";
    public static final String PASSWORD = "password";


    public static final String ACCOUNT_REMOVED = "account_removed";

    //base64 头设置（data:image/jpeg;base64,）
    public static final String IMAGE_HEADER = "data:image/jpeg;base64,";
}
