/*
 * Static helpers for toasts, resource lookup, unit conversion and the soft keyboard.
 */
package com.bririvia.lovehostel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 界面相关的工具方法
 */
public class UIUtils {

    /**
     * 显示Toast；在子线程调用时转到主线程显示
     */
    public static void showToast(final Context context, final String msg) {
        // A toast needs a looper thread, so a call from a background thread is posted to the main
        // thread. It shows later, and the context is held until then.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static int getColor(Context context, int colorRes) {
        // ContextCompat picks the right lookup for the running API level, so the call works on old
        // and new versions alike.
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int res) {
        return ContextCompat.getDrawable(context, res);
    }

    /**
     * px转sp
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest value: 31 px at a scaledDensity of
        // 2.0 gives 15.5, which becomes 16.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard hides whichever view in the activity
        // has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
