package com.bririvia.lovehostel;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调配置的Activity
 */
public class WBShareActivity extends WBShareCallBackActivity{
}
