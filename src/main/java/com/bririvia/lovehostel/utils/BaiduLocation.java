/*
 * One-shot location lookup built on the system LocationManager. It asks the network provider, or
 * GPS when network is off, for a single fix and unregisters after the first one. When neither
 * provider is enabled, it falls back to a cached fix. The fix is reverse-geocoded and handed to
 * the one static listener on the main thread. If no provider is enabled and none has a cached fix,
 * the listener is never called.
 */
package com.bririvia.lovehostel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 单次定位：用系统LocationManager取位置（网络或GPS，哪个可用用哪个；都不可用时用最后已知位置），
 * 用Geocoder取省、市、街道（取不到为""），在主线程回调监听。
 * 需要定位权限（ACCESS_COARSE_LOCATION / ACCESS_FINE_LOCATION）。
 */
public class BaiduLocation {
    /**
     * Single static listener shared by every caller; setting a new one replaces the old. deliver
     * reads it at callback time, so it may be set after getLocation has been called.
     */
    private static MyLocationListener sListener;

    public interface MyLocationListener {
        void myLocatin(double longitude, double latitude, String province, String city, String street);
    }

    public static void setMyLocationListener(MyLocationListener listener) {
        sListener = listener;
    }

    @SuppressLint("MissingPermission")
    public static void getLocation(Context context) {
        // The callbacks capture only the application context, so a pending request does not hold
        // on to the caller's context.
        final Context appContext = context.getApplicationContext();
        final LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // Network wins when both providers are enabled; GPS is used only when network is off.
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider != null) {
            // Zero minimum time and distance ask for the first fix as soon as possible; the main
            // looper means callbacks run on the main thread.
            manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Unregistering before delivering means each request reports at most one fix.
                    manager.removeUpdates(this);
                    deliver(appContext, location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
            return;
        }
        // Providers are tried in getAllProviders order, and only the first one with a cached fix
        // is reported.
        for (String p : manager.getAllProviders()) {
            final Location last = manager.getLastKnownLocation(p);
            if (last != null) {
                // 监听在getLocation之后才设置，所以下一轮主线程消息再回调
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(appContext, last);
                    }
                });
                return;
            }
        }
    }

    /**
     * Takes the first geocoded address. Province, city and street stay "" when there is no
     * geocoder, no result, an IOException or a null field. Longitude is passed to the listener
     * before latitude, the reverse of Geocoder's argument order.
     */
    private static void deliver(Context context, Location location) {
        String province = "";
        String city = "";
        String street = "";
        if (Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    province = nonNull(address.getAdminArea());
                    city = nonNull(address.getLocality());
                    street = nonNull(address.getThoroughfare());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (sListener != null) {
            sListener.myLocatin(location.getLongitude(), location.getLatitude(), province, city, street);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
