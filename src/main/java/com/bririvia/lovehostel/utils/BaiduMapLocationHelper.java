/*
 * Holds only the callback interface that receives a Baidu SDK location result.
 */
package com.bririvia.lovehostel.utils;

import com.baidu.location.BDLocation;

/**
 * 定位帮助类；只用到定位结果回调接口
 */
public class BaiduMapLocationHelper {

    public interface OnLocationCallBack {
        void callBackLatLng(BDLocation location);
    }
}
