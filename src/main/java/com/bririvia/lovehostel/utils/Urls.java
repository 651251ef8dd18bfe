/*
 * Holds every server endpoint the app calls. Most endpoints come as a pair: a relative path
 * constant such as GETAD, and a full URL such as HOME_AD made by prefixing SERVER. The paths are
 * string literals and the full URLs are concatenations of such constants. Every field is therefore
 * a compile-time constant, and the compiler folds each full URL even where it is declared before
 * the path it uses. The path constants alone carry no host.
 */
package com.bririvia.lovehostel.utils;

/**
 * 所有接口
 */

public class Urls {
    /**
     * IMAGE_URL and SERVER hold the same string but are kept apart, so the image base and the API
     * base can change independently.
     */
    public static final String IMAGE_URL = "https://api.example/";//图片请求的头
    public static final String SERVER = "https://api.example/";//服务器请求的头
    /**
     * This address is not built from SERVER. A caller appends the message id, so id 42 gives a URL
     * ending in messageDetail/id/42.
     */
    public static final String MESSAGE_DETAIL = "https://chat.example/index.php/App/Chat/messageDetail/id/";//消息详情，后接id
    //    1用户登录接口(通过普通的方式)
    public static final String PWD_LOGIN = SERVER + "/index.php/App/Login/login";
    public static final String PWDLOGIN = "/index.php/App/Login/login";
    //服务器所有接口，全部大写开头即可
    //首页广告 GETAD
    public static final String HOME_AD = SERVER + Urls.GETAD;
    public static final String GETAD = "/index.php/App/Index/getAd";
    //获取城市列表 GETCITYLIST
    public static final String CITY_LIST = SERVER + Urls.GETCITYLIST;
    public static final String GETCITYLIST = "/index.php/App/Index/getCityList";
    //    2第三方登录
    public static final String THREE_LOGIN = SERVER + Urls.THREELOGIN;
    public static final String THREELOGIN = "/index.php/App/Login/threeLogin";
    //3注册(1步)发送验证码
    public static final String SEND_CODE = SERVER + Urls.SENDCODE;
    /**
     * Registration takes two calls in order: SENDCODE first requests a verification code, then
     * USERREGISTER submits the registration.
     */
    public static final String SENDCODE = "/index.php/App/Login/sendCode";
    //3注册(2步)注册
    public static final String USER_REGISTER = SERVER + Urls.USERREGISTER;
    public static final String USERREGISTER = "/index.php/App/Login/register";
    //3.1注册底部的用户协议------_获取文章详情页信息接口
    public static final String REGISTER_ARTICLE = SERVER + Urls.REGISTERARTICLE;
    public static final String REGISTERARTICLE = "/index.php/App/Login/article";
    //4忘记密码接口
    public static final String FORGET_PWD = SERVER + Urls.FORGETPWD;
    public static final String FORGETPWD = "/index.php/App/Login/forgetPwd";


    //显示基本信息接口请求
    public static final String SHOW_BASE = SERVER + Urls.SHOWBASE;
    public static final String SHOWBASE = "/index.php/App/User/showBase";
    //1快捷登录
    public static final String FAST_LOGIN = SERVER + Urls.FASTLOGIN;
    public static final String FASTLOGIN = "/index.php/App/Login/fastLogin";
    //6微信支付
    public static final String WX_PAY = SERVER + Urls.WXPAY;
    public static final String WXPAY = "/index.php/App/Pay/WXPay";
    //7支付宝支付
    public static final String ZHIFB_PAY = SERVER + Urls.ZHIFBPAY;
    public static final String ZHIFBPAY = "/index.php/App/Pay/zhifbPay";
    //8酒店列表
    public static final String HOTEL_LIST = SERVER + Urls.HOTELLIST;
    public static final String HOTELLIST = "/index.php/App/Hotel/hotelList";
    //10点赞
    public static final String HOTEL_KONW = SERVER + Urls.HOTELKONW;
    public static final String HOTELKONW = "/index.php/App/Hotel/konw";
    //11二级选项(分类)
    public static final String HOTEL_GET_TAGS = SERVER + Urls.HOTELGETTAGS;
    public static final String HOTELGETTAGS = "/index.php/App/Hotel/getTags";
    //13多条件搜索
    public static final String HOTEL_SEARCH_LIST = SERVER + Urls.HOTELSEARCHLIST;
    public static final String HOTELSEARCHLIST = "/index.php/App/Hotel/searchList";
    //14收藏
    public static final String HOTEL_COLLECT = SERVER + Urls.HOTELCOLLECT;
    public static final String HOTELCOLLECT = "/index.php/App/Hotel/collect";
    //关键词搜索
    public static final String TOP_SEARCH = SERVER + Urls.TOPSEARCH;
    public static final String TOPSEARCH = "/index.php/App/Hotel/topSearch";
//房展搜索
    public static final String SEARCH_LIST = SERVER + Urls.SEARCHLIST;
    public static final String SEARCHLIST = "/index.php/App/Hotel/searchList";
    //16评论列表
    public static final String GET_COMMENT_LIST = SERVER + Urls.GETCOMMENTLIST;
    public static final String GETCOMMENTLIST = "/index.php/App/Hotel/getCommentList";
    //17加入订单
    public static final String HOTEL_ADD_ORDER = SERVER + Urls.HOTELADDORDER;
    public static final String HOTELADDORDER = "/index.php/App/Hotel/addOrder";
    //17房展详情
    public static final String GET_ROOM_DETAIL = SERVER + Urls.GETROOMDETAIL;
    public static final String GETROOMDETAIL = "/index.php/App/Hotel/getRoomDetail";
    //我的数据获取审核状态
    public static final String CHECK_LIST = SERVER + Urls.CHECKLIST;
    public static final String CHECKLIST = "/index.php/App/User/checkList";

    //美食（店铺）美食列表页接口
    public static final String FOOD_STORE_LIST = SERVER + Urls.FOODSTORELIST;
    public static final String FOODSTORELIST = "/index.php/App/Cate/storeList";
    //180店铺详情接口
    public static final String STORE_DETAIL = SERVER + Urls.STOREDETAIL;
    public static final String STOREDETAIL = "/index.php/App/Cate/storeDetail";
    //181分类tab接口
    public static final String CATE_LIST = SERVER + Urls.CATELIST;
    /**
     * The action segment here is written CateList with a capital C, unlike the other Cate actions,
     * so copy the literal with its case unchanged.
     */
    public static final String CATELIST = "/index.php/App/Cate/CateList";
    //（分类搜索页）分类点击接口
    public static final String FOOD_CATESEARCH = SERVER + Urls.FOODCATESEARCH;
    public static final String FOODCATESEARCH = "/index.php/App/Cate/cateSearch";
    //标签点击接口
    public static final String FOOD_TAG_SEARCH = SERVER + Urls.FOODTAGSEARCH;
    public static final String FOODTAGSEARCH = "/index.php/App/Cate/tagSearch";
    //店铺详情点单
    public static final String FOOD_ADD_ORDER = SERVER + Urls.FOODADDORDER;
    public static final String FOODADDORDER = "/index.php/App/Cate/addOrder";

    //我的（个人中心）
    //15.1	订单列表
    public static final String ORDER_LIST = SERVER + Urls.ORDERLIST;
    /**
     * ORDERLIST and ORDERDETAIL are distinct actions on the Order controller, even though both
     * carry the label 15.1 above.
     */
    public static final String ORDERLIST = "/index.php/App/Order/orderList";
    //15.1	订单详情
    public static final String ORDER_DETAIL = SERVER + Urls.ORDERDETAIL;
    public static final String ORDERDETAIL = "/index.php/App/Order/orderDetail";

    //我的收藏
    public static final String COLLECT_LIST = SERVER + Urls.COLLECTLIST;
    public static final String COLLECTLIST = "/index.php/App/User/collectList";

    //删除收藏
    public static final String DEL_COLLECT = SERVER + Urls.DELCOLLECT;
    public static final String DELCOLLECT = "/index.php/App/User/delCollect";
    //我的粉丝
    public static final String FANS_LIST = SERVER + Urls.FANSLIST;
    public static final String FANSLIST = "/index.php/App/User/fansList";

    //绑定列表
    public static final String BIND_LIST = SERVER + Urls.BINDLIST;
    public static final String BINDLIST = "/index.php/App/User/bindList";
    //我的佣金
    public static final String COMMISION_LIST = SERVER + Urls.COMMISIONLIST;
    public static final String COMMISIONLIST = "/index.php/App/User/commision";
    //我的信息
    public static final String EDIT_USER = SERVER + Urls.EDITUSER;
    public static final String EDITUSER = "/index.php/App/User/editUser";
//我的信息（修改手机号）
    public static final String EDIT_PHONE = SERVER + Urls.EDITPHONE;
    public static final String EDITPHONE = "/index.php/App/User/editPhone";

//    身份申请
public static final String USER_APPLY = SERVER + Urls.USERAPPLY;
    public static final String USERAPPLY = "/index.php/App/User/userApply";
//    查询用户是否绑定手机号
public static final String IS_BIND = SERVER + Urls.ISBIND;
    public static final String ISBIND = "/index.php/App/User/isBind";
//    4.1.1	绑定手机
public static final String BIND_PHONE = SERVER + Urls.BINDPHONE;
    public static final String BINDPHONE = "/index.php/App/Login/bindPhone";
//    用户绑定手机
public static final String USER_BIND_PHONE = SERVER + Urls.USERBINDPHONE;
    /**
     * Same action name as BINDPHONE, but under the User controller rather than Login, so the two
     * endpoints differ.
     */
    public static final String USERBINDPHONE = "/index.php/App/User/bindPhone";
//    房展详情
public static final String GET_ONE_ROOM = SERVER + Urls.GETONEROOM;
    /**
     * Differs from GETROOMDETAIL even though both are described as room detail: this one calls
     * getOneRoom.
     */
    public static final String GETONEROOM = "/index.php/App/Hotel/getOneRoom";

    //    17.1申请退单
    public static final String APPLY_RETURN = SERVER + Urls.APPLYRETURN;
    public static final String APPLYRETURN = "/index.php/App/Order/applyReturn";

    //美食和房展点评进行评价
    public static final String DO_COMMENT = SERVER + Urls.DOCOMMENT;
    public static final String DOCOMMENT = "/index.php/App/Order/doComment";
    //    佣金操作
    public static final String DO_COMMISION = SERVER + Urls.DOCOMMISION;
    public static final String DOCOMMISION = "/index.php/App/User/doCommision";
    //    佣金列表--流水记录
    public static final String COMMISION_LIST_INFO = SERVER + Urls.COMMISIONLISTINFO;
    /**
     * COMMISIONLISTINFO maps to the commisionList action, while COMMISIONLIST maps to commision,
     * so choose between them by path, not by name.
     */
    public static final String COMMISIONLISTINFO = "/index.php/App/User/commisionList";
    //    推广信息
    public static final String TUI_INFO = SERVER + Urls.TUIINFO;
    public static final String TUIINFO = "/index.php/App/User/tuiInfo";
    //    拨打电话添加数据
    public static final String CONTACT_PHONE = SERVER + Urls.CONTACTPHONE;
    public static final String CONTACTPHONE = "/index.php/App/User/contact";
    //    消息列表
    public static final String MESSAGE_LIST = SERVER + Urls.MESSAGELIST;
    public static final String MESSAGELIST = "/index.php/App/Chat/messageList";

    //    我的房展列表
    public static final String MY_SELF_HOTEL_LIST = SERVER + Urls.MYSELFHOTELLIST;

    public static final String MYSELFHOTELLIST = "/index.php/App/User/hotelList";
    //    我的预约列表
    public static final String MESSAGE_HOTEL_LIST = SERVER + Urls.MESSAGEHOTELLIST;
    /**
     * Three paths end in hotelList, under the Hotel, User and Chat controllers, and they differ
     * only in that controller segment.
     */
    public static final String MESSAGEHOTELLIST = "/index.php/App/Chat/hotelList";

    //    删除预约表
    public static final String DELETE_ORDER = SERVER + Urls.DELETEORDER;
    /**
     * DELETEORDER targets the delCheck action on the User controller, the same controller whose
     * checkList backs CHECKLIST. The name says order but the path says check.
     */
    public static final String DELETEORDER = "/index.php/App/User/delCheck";
}
