/*
 * Binds the login screen's views to the matching fields of a LoginActivity and sends clicks on its
 * interactive views to the single onInitClick handler. bind runs the base class binding first,
 * then resolves each view by id, casts it to the field's declared type and, where needed, attaches
 * a click listener. unbind clears the same fields after the base class does its own. Fields are
 * filled only between the two calls.
 */
package com.bririvia.lovehostel.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

/**
 * Generic over T so the same binder also serves subclasses of LoginActivity; the base binder
 * handles the views that BaseActivity declares.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binding runs first, so base-class fields are already set when the login
        // fields below are assigned.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is absent from source, so a layout without any of
        // these ids fails at bind time instead of leaving a null field; the quoted text names the
        // member in that error.
        view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
        target.mStatusBarView = view;
        // One lookup serves two purposes here: the view is stored in a field and also receives a
        // click listener.
        view = finder.findRequiredView(source, R.id.ll_fast_login, "field 'mLlFastLogin' and method 'onInitClick'");
        // castView checks that the view matches the field's type, so a layout that changes this id
        // to another widget class fails here.
        target.mLlFastLogin = finder.castView(view, R.id.ll_fast_login, "field 'mLlFastLogin'");
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap triggers onInitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this method calls the same handler, which tells the sources
                // apart by view id.
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fast_login, "field 'mTvFastLogin'");
        target.mTvFastLogin = finder.castView(view, R.id.tv_fast_login, "field 'mTvFastLogin'");
        view = finder.findRequiredView(source, R.id.view_fast_login, "field 'mViewFastLogin'");
        target.mViewFastLogin = view;
        view = finder.findRequiredView(source, R.id.ll_pwd_login, "field 'mLlPwdLogin' and method 'onInitClick'");
        target.mLlPwdLogin = finder.castView(view, R.id.ll_pwd_login, "field 'mLlPwdLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pwd_login, "field 'mTvPwdLogin'");
        target.mTvPwdLogin = finder.castView(view, R.id.tv_pwd_login, "field 'mTvPwdLogin'");
        view = finder.findRequiredView(source, R.id.view_pwd_login, "field 'mViewPwdLogin'");
        target.mViewPwdLogin = view;
        view = finder.findRequiredView(source, R.id.ll_register_forget_pwd, "field 'mLlRegisterForgetPwd'");
        target.mLlRegisterForgetPwd = finder.castView(view, R.id.ll_register_forget_pwd, "field 'mLlRegisterForgetPwd'");
        view = finder.findRequiredView(source, R.id.ll_pwd, "field 'mLlPwd'");
        target.mLlPwd = finder.castView(view, R.id.ll_pwd, "field 'mLlPwd'");
        view = finder.findRequiredView(source, R.id.ll_code, "field 'mLlCode'");
        target.mLlCode = finder.castView(view, R.id.ll_code, "field 'mLlCode'");
        view = finder.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite'");
        target.mLlInvite = finder.castView(view, R.id.ll_invite, "field 'mLlInvite'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
        target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
        target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
        view = finder.findRequiredView(source, R.id.et_invite, "field 'mEtInvite'");
        target.mEtInvite = finder.castView(view, R.id.et_invite, "field 'mEtInvite'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onInitClick'");
        target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register, "field 'mEtRegister' and method 'onInitClick'");
        target.mEtRegister = finder.castView(view, R.id.tv_register, "field 'mEtRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onInitClick'");
        target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onInitClick'");
        target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wechat_login, "field 'mIvWechatLogin' and method 'onInitClick'");
        target.mIvWechatLogin = finder.castView(view, R.id.iv_wechat_login, "field 'mIvWechatLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        // These last three ids have no field; they are looked up only to attach click listeners.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onInitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sina, "method 'onInitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_qq, "method 'onInitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
    }

    /**
     * Clears only the fields set in bind; the click-only views have no field, so nothing is
     * cleared for them.
     */
    @Override
    public void unbind(T target) {
        // The base class is unbound before the login fields are nulled, the same order that bind
        // uses.
        super.unbind(target);
        target.mStatusBarView = null;
        target.mLlFastLogin = null;
        target.mTvFastLogin = null;
        target.mViewFastLogin = null;
        target.mLlPwdLogin = null;
        target.mTvPwdLogin = null;
        target.mViewPwdLogin = null;
        target.mLlRegisterForgetPwd = null;
        target.mLlPwd = null;
        target.mLlCode = null;
        target.mLlInvite = null;
        target.mEtPhone = null;
        target.mEtPwd = null;
        target.mEtCode = null;
        target.mEtInvite = null;
        target.mTvCode = null;
        target.mEtRegister = null;
        target.mBtnLogin = null;
        target.mTvForgetPwd = null;
        target.mIvWechatLogin = null;
    }
}
