package com.bririvia.lovehostel.callback;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * JsonCallback that shows a progress dialog on the given Activity while the request runs.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private final ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dialog.dismiss();
    }
}
