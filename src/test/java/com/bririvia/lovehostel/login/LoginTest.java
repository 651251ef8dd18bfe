/*
 * Drives the login screens end to end under Robolectric against a stub server. Each test starts
 * LoginActivity through the inherited start, fills fields with set, taps with click, then waits
 * with awaitToast or Ui.await and follows started screens with next or main. Verification codes
 * are read back from StubServer the way a user reads an SMS, so code has to run before any step
 * that submits one. Every MainActivity built by main is kept in mains so closeMains can close it
 * after the test. Checks cover the saved preferences, the chat client's current user and which
 * fragment the mine tab shows.
 */
package com.bririvia.lovehostel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvia.lovehostel.AppTest;
import com.bririvia.lovehostel.MainActivity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.Ui;
import com.bririvia.lovehostel.fragment.BusinessMySelfFragment;
import com.bririvia.lovehostel.fragment.CommonMySelfFragment;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.hyphenate.chat.EMClient;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.StubServer;

/** Start, login (password, code, third party), registration and forgotten password, from the launcher. */
public class LoginTest extends AppTest {
    /**
     * Application context used to seed and read the SharePrefUtil preferences the login screens
     * write.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Controllers of the MainActivity instances built by main. A test that closes one itself, as
     * after logout, removes it first so closeMains does not stop it twice.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @After
    public void closeMains() {
        // Set by the third-party test to point at its temporary accounts file, and cleared here so
        // it does not carry into the next test.
        System.clearProperty("umeng.accounts");
        for (ActivityController<MainActivity> c : mains) {
            c.stop().destroy();
        }
    }

    private static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A user's taps are apart in time: ButterKnife's debounce (static, let go by a View.post) is let go first. */
    private static void click(Activity a, int id) throws Exception {
        // The listener keeps a static enabled flag that a tap turns off until a posted reset runs.
        // Forcing it back to true lets a second tap in the same looper turn register instead of
        // being swallowed.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Clears earlier toasts so the next toast check only sees toasts raised by this tap.
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    private String pref(String key) {
        return SharePrefUtil.getString(ctx, key, null);
    }

    /** Asks for a code on the screen and reads it from the server, as the user reads the SMS. */
    private static String code(Activity a, String phone) throws Exception {
        set(a, R.id.et_phone, phone);
        click(a, R.id.tv_code);
        awaitToast("验证码已发送");
        TextView tv = (TextView) a.findViewById(R.id.tv_code);
        // Sending starts a 60-second countdown on the button and disables it, so a second request
        // can't be made during that time.
        assertEquals("60秒后重发", tv.getText().toString());
        assertFalse(tv.isEnabled());
        // Returns the code the stub server recorded for this phone.
        return StubServer.lastCode(phone);
    }

    private static void pwdLogin(LoginActivity login, String phone, String pwd) throws Exception {
        // Switches the screen to password mode first, because et_pwd belongs to that mode while
        // code mode is shown at start.
        click(login, R.id.ll_pwd_login);
        set(login, R.id.et_phone, phone);
        set(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
    }

    /**
     * Waits until `from` has finished and started MainActivity, then starts it without a window: the home tab's
     * HomeFragment.onOffsetChanged asks for a new layout in every layout, so a shown home tab never lets the looper idle.
     */
    private MainActivity main(Activity from) throws Exception {
        // Only once the caller is finishing has it started MainActivity. getNextStartedActivity
        // then consumes that intent.
        Ui.await("MainActivity", from::isFinishing);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // Built from the captured intent so its extras carry over. It is only created and started,
        // without resume, for the looper reason given above.
        mains.add(Robolectric.buildActivity(MainActivity.class, i).create().start());
        return mains.get(mains.size() - 1).get();
    }

    /** The fragment the "mine" tab shows. */
    private static Fragment mine(MainActivity main) throws Exception {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_myself);
        // The condition is already true. The call is there for its waiting, so work queued by the
        // tab change runs before the fragments are read.
        Ui.await("mine tab", () -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The other tabs' fragments stay added but hidden, so the shown one is the visible
            // fragment in fl_content. Returns null if none matches.
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_content) {
                return f;
            }
        }
        return null;
    }

    private static void chatUser(String user) throws Exception {
        // Writes the chat client's private currentUser field directly. A user id makes the client
        // look logged in, and null makes it look logged out, without a server login.
        Field f = EMClient.class.getDeclaredField("currentUser");
        f.setAccessible(true);
        f.set(EMClient.getInstance(), user);
    }

    @Test
    public void startShowsSavedPhoneEntersAsGuestOrGoesOnWhenLoggedIn() throws Exception {
        // A saved phone is put back into the phone field on start, and code mode is the default.
        SharePrefUtil.saveString(ctx, "user_phone", "13800000002");
        LoginActivity login = start(LoginActivity.class);
        assertEquals("13800000002", text(login, R.id.et_phone));
        assertTrue(login.findViewById(R.id.ll_code).isShown());
        assertFalse(login.findViewById(R.id.ll_pwd).isShown());
        // Closing the screen enters as a guest, and a guest's mine tab is the common one.
        click(login, R.id.iv_close);
        assertTrue(mine(main(login)) instanceof CommonMySelfFragment);

        // With a chat user already present, LoginActivity goes straight on to MainActivity without
        // any input.
        chatUser("100002");
        LoginActivity again = start(LoginActivity.class);
        assertTrue(mine(main(again)) instanceof CommonMySelfFragment);
    }

    @Test
    public void codeOnLoginRegisterAndForgetPwdCountsDown() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        assertEquals(6, code(login, "13800000001").length());
        // Idling 61 seconds runs the 60-second countdown out, after which the button text resets
        // and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.tv_code));
        assertTrue(login.findViewById(R.id.tv_code).isEnabled());
        // The register and forget-password links are reached from password mode.
        click(login, R.id.ll_pwd_login);
        click(login, R.id.tv_register);
        assertEquals(6, code(next(login, RegisterActivity.class), "13900000001").length());
        click(login, R.id.tv_forget_pwd);
        assertEquals(6, code(next(login, ForgetPwdActivity.class), "13800000002").length());
    }

    @Test
    public void logInByPasswordThenAsMerchantByCodeEachGetsTheirMineTab() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // A wrong password is refused by toast first, and the same screen then accepts the right
        // one.
        pwdLogin(login, "13800000001", "654321");
        awaitToast("手机号或密码错误");
        pwdLogin(login, "13800000001", "123456");
        MainActivity main = main(login);
        // Phone 13800000001 is user 1, named 张三, with chat user 100001.
        assertEquals("1", pref("user_id"));
        assertEquals("张三", pref("user_name"));
        assertEquals("100001", EMClient.getInstance().getCurrentUser());
        assertTrue(mine(main) instanceof CommonMySelfFragment);

        click(main, R.id.tv_logout);
        Ui.await("logout", main::isFinishing);
        // The logged-out main screen is closed here and removed from mains.
        mains.remove(0).stop().destroy();
        login = next(main, LoginActivity.class);
        String code = code(login, "13800000003");
        set(login, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        // The code set just before is chosen to differ from the real one (111111 when the real
        // code is 000000, else 000000), so this login must fail.
        click(login, R.id.btn_login);
        awaitToast("验证码错误");
        set(login, R.id.et_code, code);
        set(login, R.id.et_invite, "100001");
        // The code login with an invite number logs in user 3 of type 2, whose mine tab is the
        // merchant fragment.
        click(login, R.id.btn_login);
        main = main(login);
        assertEquals("3", pref("user_id"));
        assertEquals("2", pref("type"));
        assertEquals("100003", EMClient.getInstance().getCurrentUser());
        assertTrue(mine(main) instanceof BusinessMySelfFragment);
    }

    @Test
    public void thirdPartyBoundLogsInAndUnboundBindsPhone() throws Exception {
        // Account data per platform prefix. The WeChat token belongs to an existing account, and
        // the QQ token is new, so QQ login has to go through phone binding.
        Properties p = new Properties();
        p.setProperty("WEIXIN.access_token", "wx-token-13800000001");
        p.setProperty("WEIXIN.gender", "女");
        p.setProperty("QQ.access_token", "qq-token-new");
        p.setProperty("QQ.name", "QQ新用户");
        p.setProperty("QQ.gender", "男");
        p.setProperty("QQ.profile_image_url", "uploads/avatar_qq.png");
        File file = File.createTempFile("umeng", ".properties");
        file.deleteOnExit();
        // Written through a UTF-8 Writer so the Chinese name and gender keep their characters.
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            p.store(w, null);
        }
        System.setProperty("umeng.accounts", file.getPath());

        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_wechat_login);
        main(login);
        assertEquals("1", pref("user_id"));
        assertEquals("100001", EMClient.getInstance().getCurrentUser());

        // Without a chat user, LoginActivity shows its form instead of skipping to main.
        chatUser(null);
        login = start(LoginActivity.class);
        click(login, R.id.tv_qq);
        awaitToast("成功了");
        Ui.await("bind screen", login::isFinishing);
        // peek rather than get, so that next can still take the same intent afterwards.
        Intent i = shadowOf(login).peekNextStartedActivity();
        // The QQ profile is passed on as extras: the gender 男 arrives as sex 1 and QQ as type 3.
        assertEquals("qq-token-new|uploads/avatar_qq.png|QQ新用户|1|3", i.getStringExtra("token") + "|" + i.getStringExtra("image")
                + "|" + i.getStringExtra("name") + "|" + i.getStringExtra("sex") + "|" + i.getStringExtra("type"));
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertEquals("绑定手机", text(bind, R.id.title_text));
        set(bind, R.id.et_code, code(bind, "13900000009"));
        click(bind, R.id.btn_confirm);
        main(bind);
        assertEquals("13900000009", pref("user_phone"));
        assertEquals("QQ新用户", pref("user_nick"));
        // The chat login uses the new account's user_number.
        assertEquals(pref("user_number"), EMClient.getInstance().getCurrentUser());
    }

    /** Also the password round trip: the app keeps Base64 of what was typed, the chat login runs as user_number. */
    @Test
    public void registerWithProtocolThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_pwd_login);
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        click(reg, R.id.ll_protocol);
        ProtocolActivity protocol = next(reg, ProtocolActivity.class);
        assertEquals("用户协议", text(protocol, R.id.title_text));
        Ui.await("article", () -> text(protocol, R.id.tv_content).startsWith("爱旅舍用户协议"));

        // The password mixes Chinese with the Base64 characters +, / and =, and is typed with
        // spaces around it. Logging in with the bare value succeeds, so the padding is dropped.
        String typed = "密码Ab+/=1";
        set(reg, R.id.et_code, code(reg, "13900000005"));
        set(reg, R.id.et_pwd, " " + typed + " ");
        set(reg, R.id.et_invite, "100003");
        click(reg, R.id.btn_login);
        awaitToast("注册成功");
        // A successful registration finishes the register screen and opens a login screen with the
        // new phone filled in.
        LoginActivity again = next(reg, LoginActivity.class);
        assertTrue(reg.isFinishing());
        assertEquals("13900000005", text(again, R.id.et_phone));
        pwdLogin(again, "13900000005", typed);
        main(again);
        assertEquals(Base64.getEncoder().encodeToString(typed.getBytes(StandardCharsets.UTF_8)), pref("password"));
        assertEquals(pref("user_number"), EMClient.getInstance().getCurrentUser());
        assertTrue(pref("user_number").matches("\\d+"));
    }

    @Test
    public void forgottenPasswordReplacesTheOldOne() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_pwd_login);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        assertEquals("忘记密码", text(forget, R.id.title_text));
        set(forget, R.id.et_code, code(forget, "13800000002"));
        set(forget, R.id.et_new_pwd, "654321");
        set(forget, R.id.et_verify_pwd, "654320");
        // The verify field differs in its last digit, so the mismatch toast must come before any
        // change.
        click(forget, R.id.btn_confirm);
        awaitToast("两次输入的密码不一致");
        set(forget, R.id.et_verify_pwd, "654321");
        click(forget, R.id.btn_confirm);
        awaitToast("密码修改成功");
        LoginActivity again = next(forget, LoginActivity.class);
        assertEquals("13800000002", text(again, R.id.et_phone));
        // After the change the old password 123456 is refused and the new one accepted.
        pwdLogin(again, "13800000002", "123456");
        awaitToast("手机号或密码错误");
        pwdLogin(again, "13800000002", "654321");
        main(again);
        assertEquals("2", pref("user_id"));
    }

    @Test
    public void phonePatternRefusesWithoutARequestOnEveryScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_pwd_login);
        click(login, R.id.tv_register);
        Activity reg = next(login, RegisterActivity.class);
        click(login, R.id.tv_forget_pwd);
        Activity forget = next(login, ForgetPwdActivity.class);
        click(login, R.id.tv_qq);
        Ui.await("bind screen", login::isFinishing);
        Activity bind = next(login, BindPhoneActivity.class);
        for (Activity a : new Activity[]{login, reg, forget, bind}) {
            // Bad phones are 10 digits, 12 digits, a leading 2, a letter, and an empty field. Each
            // must raise the format toast.
            for (String phone : new String[]{"1380000000", "138000000012", "23800000001", "1380000000a", ""}) {
                set(a, R.id.et_phone, phone);
                click(a, R.id.tv_code);
                Ui.await("refused", () -> "手机号格式不正确！".equals(ShadowToast.getTextOfLatestToast()));
            }
            // No dialog was shown and the countdown never started, which the test takes to mean no
            // request went out.
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals("获取验证码", text(a, R.id.tv_code));
        }
    }

    @Test
    public void serverRefusesAWrongAccessKey() throws Exception {
        OkHttpClient client = new OkHttpClient();
        // The key for the login path gets 200, while a key made for the fastLogin path and an
        // empty key both get 403.
        String[] keys = {MD5Utils.twoEncode("/index.php/App/Login/login"), MD5Utils.twoEncode("/index.php/App/Login/fastLogin"), ""};
        int[] status = {200, 403, 403};
        for (int i = 0; i < keys.length; i++) {
            FormBody body = new FormBody.Builder().add("access_key", keys[i]).add("phone", "13800000001").add("password", "123456").build();
            // Sent straight to the stub server with OkHttp, without the app, to test the server's
            // key check alone.
            Request req = new Request.Builder().url("https://app.hostel.example//index.php/App/Login/login").post(body).build();
            JSONObject jo = new JSONObject(client.newCall(req).execute().body().string());
            assertEquals(status[i], jo.getInt("status"));
            assertEquals(i == 0 ? "登录成功" : "access_key错误", jo.getString("msg"));
        }
    }
}
