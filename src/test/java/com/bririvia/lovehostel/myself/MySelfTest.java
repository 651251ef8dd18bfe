/*
 * Drives the "mine" screens under Robolectric: each test logs in through AppTest's loginAs, builds
 * MainActivity or a single screen, clicks views by id and polls with Ui.await until the shown text
 * matches what the server sent back. Screens opened from an activity are read from that activity's
 * shadow queue of started intents, and image-picker results are fed back with receiveResult
 * instead of running the picker. The main and mainController fields are filled only by mine() and
 * are torn down by closeMain() after every test. Tests that start a screen directly leave both
 * fields null.
 */
package com.bririvia.lovehostel.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvia.lovehostel.AppTest;
import com.bririvia.lovehostel.MainActivity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.Ui;
import com.bririvia.lovehostel.fragment.FragmentFactory;
import com.bririvia.lovehostel.home.FoodDetailActivity;
import com.bririvia.lovehostel.home.HotelDetailActivity;
import com.bririvia.lovehostel.login.LoginActivity;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import server.StubServer;

/** The "mine" tab (user and merchant) and the screens it opens, against the replacement server. */
public class MySelfTest extends AppTest {
    /**
     * Application context used for shared preferences, system services and explicit intents in
     * every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Kept alongside main so that closeMain can take the activity through pause, stop and destroy
     * once the test ends.
     */
    private ActivityController<MainActivity> mainController;

    /** Logs in, opens MainActivity's tab 3 and waits until showBase has filled the name. */
    private View mine(String id, String type, String name) throws Exception {
        // The phone is "1380000000" + id; for example, id "1" gives 13800000001, the same number
        // other tests pass to loginAs directly.
        loginAs(id, type, "1380000000" + id);
        // Stored as "10000" + id, so merchant "3" has user number 100003, which the invite-code
        // test expects to see printed and encoded.
        SharePrefUtil.saveString(app, "user_number", "10000" + id);
        // the tab is picked before the first layout: after an earlier test, laying out the home tab
        // (HomeFragment, another area) can request a new frame from every frame, and idle never ends
        mainController = Robolectric.buildActivity(MainActivity.class).create();
        ((RadioGroup) mainController.get().findViewById(R.id.rg_tab)).check(R.id.rb_myself);
        // Resume and visible attach the window, so fragment views are laid out and can be queried.
        main = mainController.start().postCreate(null).resume().visible().get();
        // tab(type) is called again on each poll because the fragment's view is null until the
        // fragment has been created. The name check waits for showBase's server answer, not just
        // for the layout.
        Ui.await("mine tab", () -> tab(type) != null && name.equals(text(tab(type), R.id.tv_name)));
        return tab(type);
    }

    @After
    public void closeMain() {
        // JUnit makes a new instance per test, so this is null for tests that never call mine()
        // and only start single screens.
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    private static View tab(String type) {
        // Index 3 is the mine tab's position; type "1" is used for the user variant and "2" for
        // the merchant variant throughout these tests.
        return FragmentFactory.createFragment(type, 3).getView();
    }

    private static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        // The condition is always true, so the await ends on its first check; it serves as the
        // settle step that follows every click, as in comeBack.
        Ui.await("click", () -> true);
    }

    private static void click(Activity a, int id) throws Exception {
        click(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The shown row i of a list, once the list holds n rows. */
    private static View row(View list, int n, int i) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        // Both counts are checked because the adapter can already report n items before the
        // RecyclerView has laid out a child at index i.
        Ui.await(n + " rows", () -> rv.getAdapter().getItemCount() == n && rv.getChildCount() > i);
        return rv.getChildAt(i);
    }

    /** Returns from the image picker that `a` opened last with new pictures written to shared storage. */
    private static void pick(Activity a, String... names) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a second pick needs a new
        // click on the add cell first.
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            ImageItem item = new ImageItem();
            // Each file sits at the root of external storage, so the picked paths point at real
            // PNG files the form can read and encode.
            item.path = new File(Environment.getExternalStorageDirectory(), name).getPath();
            // A plain 40×30 bitmap filled with one colour is enough for the form to decode and
            // encode.
            Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xff3366cc);
            try (FileOutputStream out = new FileOutputStream(item.path)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            items.add(item);
        }
        // The reply carries the picker's own result code and item-list extra, the shape the form's
        // onActivityResult reads.
        shadowOf(a).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Waits until the form's background thread has encoded n pictures. */
    private static void encoded(Activity a, int n) throws Exception {
        // mImgStr is private to the form, so it is read by reflection; the form's background
        // thread fills it as pictures are encoded.
        Field f = a.getClass().getDeclaredField("mImgStr");
        f.setAccessible(true);
        Ui.await(n + " pictures encoded", () -> {
            String s = (String) f.get(a);
            // An empty string is handled on its own because "".split(",") has length 1. Otherwise
            // "a,b" splits into 2 parts and matches n = 2.
            return n == 0 ? s.isEmpty() : !s.isEmpty() && s.split(",").length == n;
        });
    }

    /** The user leaves the screen and comes back to it. */
    private static void comeBack(Activity a) throws Exception {
        // Pausing and then resuming through instrumentation runs the screen's onResume again,
        // which is where the tests expect a reload.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        Ui.await("resumed", () -> true);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and event time are both now, and the meta state is 0. One event per call
        // is enough for the list's touch handling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Waits for the next screen `a` starts, given by action or class name. */
    private static Intent started(Activity a, String what) throws Exception {
        Ui.await(what, () -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            // The component check guards against implicit intents such as ACTION_DIAL, whose
            // component is null. The peek leaves the intent queued, so each poll sees the same
            // one.
            return i != null && (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName()));
        });
        // Only once it matches is the intent taken off the queue and returned, so the queue moves
        // on to later screens.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    // ---------- jobs ----------
    @Test
    public void userTabShowsProfileCallsServiceOpensSettingsAndLogsOut() throws Exception {
        // User 1 is type "1", the plain user, whose name is 张三.
        View tab = mine("1", "1", "张三");
        assertEquals("爱旅行", text(tab, R.id.tv_sign));
        // head_img is saved by the tab while showBase loads, with the server's relative avatar
        // path.
        assertEquals("uploads/avatar1.png", SharePrefUtil.getString(app, "head_img", ""));
        click(tab, R.id.tv_call_service);
        Intent dial = started(main, Intent.ACTION_DIAL);
        assertEquals("tel:400-800-1234", dial.getData().toString());
        click(tab, R.id.tv_setting);
        started(main, SettingActivity.class.getName());
        click(tab, R.id.tv_logout);
        started(main, LoginActivity.class.getName());
        // Logging out starts the login screen, finishes MainActivity and clears the stored
        // user_id.
        assertTrue(main.isFinishing());
        assertEquals("", SharePrefUtil.getString(app, "user_id", ""));
    }

    @Test
    public void merchantTabShowsCommissionHotelsFansAndRecords() throws Exception {
        // Merchant 3 is type "2", so the tab shows the commission layout instead of the user menu.
        View tab = mine("3", "2", "王老板");
        assertEquals("72.60", text(tab, R.id.tv_all_money));
        View list = tab.findViewById(R.id.content);
        // After each switch the list is looked up again and row() waits for that view's count (5
        // hotels, then 2 fans, then 2 records), so the assertions read fresh rows.
        View hotel = row(list.findViewById(R.id.rv), 5, 0);
        assertEquals("如家精选酒店(二七广场店)", text(hotel, R.id.tv_name));
        assertEquals("郑州市二七区德化街88号", text(hotel, R.id.tv_location));
        click(tab, R.id.tv_fans);
        View fan = row(list.findViewById(R.id.rv), 2, 0);
        assertEquals("李四", text(fan, R.id.tv_name));
        assertEquals("注册时间: 2018-02-03 11:00:00", text(fan, R.id.tv_time));
        click(tab, R.id.tv_money);
        View money = row(list.findViewById(R.id.rv), 2, 0);
        assertEquals("星空主题酒店", text(money, R.id.tv_name));
        // 32.80 is a tenth of the 328.00 order amount shown in the same row's time line.
        assertEquals("32.80", text(money, R.id.tv_money));
        assertEquals("订单金额: ￥328.00  时间: 2018-03-15 12:00:00", text(money, R.id.tv_time));
    }

    @Test
    public void editProfileSavesNameSignSexAndAvatarAndTheTabShowsThem() throws Exception {
        View tab = mine("1", "1", "张三");
        click(tab, R.id.iv_edit_info);
        // The request is peeked before next() consumes it, so the edit screen's result can be
        // paired with it and returned to main at the end.
        Intent request = shadowOf(main).peekNextStartedActivity();
        EditInfoActivity edit = next(main, EditInfoActivity.class);
        assertEquals("张三", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "张小三");
        type(edit, R.id.et_sign, "走遍天下");
        // The female button is what makes the stored sex read "2" further down.
        click(edit, R.id.rb_female);
        click(edit, R.id.iv_header);
        pick(edit, "avatar.png");
        click(edit, R.id.btn_save);
        awaitToast("修改成功");
        assertTrue(edit.isFinishing());
        // The result is routed back by hand, with the edit screen's own code and intent, since it
        // was started from the shadow queue.
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The signature updates straight from the returned result. The name only changes after
        // main resumes and reloads the tab.
        assertEquals("走遍天下", text(tab, R.id.tv_sign));
        comeBack(main);
        Ui.await("new name", () -> "张小三".equals(text(tab, R.id.tv_name)));
        assertEquals("2", SharePrefUtil.getString(app, "sex", ""));
        // The server renames uploaded avatars, so only the "uploads/u" prefix is stable.
        assertTrue(SharePrefUtil.getString(app, "head_img", "").startsWith("uploads/u"));
    }

    @Test
    public void changePhoneNeedsTheSentCode() throws Exception {
        loginAs("1", "1", "13800000001");
        EditInfoActivity edit = start(EditInfoActivity.class);
        click(edit, R.id.ll_phone);
        ModifyPhoneActivity modify = next(edit, ModifyPhoneActivity.class);
        // Seven digits fail the phone check before anything is sent.
        type(modify, R.id.et_phone, "1390000");
        click(modify, R.id.tv_code);
        awaitToast("手机号格式不正确！");
        type(modify, R.id.et_phone, "13900000009");
        click(modify, R.id.tv_code);
        awaitToast("验证码已发送");
        // After a successful send the code button stays disabled, which keeps a second request
        // from going out at once.
        assertFalse(modify.findViewById(R.id.tv_code).isEnabled());
        String code = StubServer.lastCode("13900000009");
        // The wrong code is the real one plus 1, wrapped at one million and zero-padded to six
        // digits. For example, 999999 becomes 000000, so it never equals the sent code.
        type(modify, R.id.et_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(modify, R.id.btn_confirm);
        awaitToast("验证码错误");
        // A rejected code leaves the screen open for another try.
        assertFalse(modify.isFinishing());
        type(modify, R.id.et_code, code);
        click(modify, R.id.btn_confirm);
        awaitToast("手机号修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("13900000009", SharePrefUtil.getString(app, "user_phone", ""));
    }

    @Test
    public void collectionsOpenTheRoomOrTheStoreAndDeleteOne() throws Exception {
        // user 1 also collects store 201, as FoodDetailActivity's collect button does
        String path = "/index.php/App/Hotel/collect";
        HttpURLConnection post = (HttpURLConnection) new URL("https://app.hostel.example/" + path).openConnection();
        post.setDoOutput(true);
        // Store 201 is collected directly through the server with flag=2, so the list holds one
        // store and one room.
        post.getOutputStream().write(("access_key=" + StubServer.twoEncode(path) + "&user_id=1&room_id=201&flag=2").getBytes());
        // The "\A" delimiter makes Scanner return the whole response body as one token.
        assertTrue(new Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("收藏成功"));
        View tab = mine("1", "1", "张三");
        click(tab, R.id.tv_collect);
        CollectActivity collect = next(main, CollectActivity.class);
        View rv = collect.findViewById(R.id.rv);
        // The store collected last is listed first, and the room second.
        View store = row(rv, 2, 0);
        assertEquals("老蔡记蒸饺", text(store, R.id.tv_name));
        View room = ((ViewGroup) rv).getChildAt(1);
        assertEquals("如家精选酒店(二七广场店)", text(room, R.id.tv_name));
        // Rows are tapped by sending a down and an up event to the list itself at the row's
        // vertical centre. x = 50 lies near its left edge.
        float y = room.getTop() + room.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, 50, y);
        touch(rv, MotionEvent.ACTION_UP, 50, y);
        Intent hotel = shadowOf(collect).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("101", hotel.getStringExtra("hotel_id"));
        assertEquals("如家精选酒店(二七广场店)", hotel.getStringExtra("hotel_names"));
        y = store.getTop() + store.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, 50, y);
        touch(rv, MotionEvent.ACTION_UP, 50, y);
        Intent shop = shadowOf(collect).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("201", shop.getStringExtra("id"));
        // swipe the store row open and tap its delete button
        touch(rv, MotionEvent.ACTION_DOWN, rv.getWidth() - 10, y);
        touch(rv, MotionEvent.ACTION_MOVE, rv.getWidth() / 2f, y);
        touch(rv, MotionEvent.ACTION_MOVE, 10, y);
        touch(rv, MotionEvent.ACTION_UP, 10, y);
        View delete = store.findViewById(R.id.tv_delete);
        int[] d = new int[2];
        int[] r = new int[2];
        delete.getLocationInWindow(d);
        rv.getLocationInWindow(r);
        // The touch x is in list coordinates: the delete button's window x, minus the list's
        // window x, plus half the button's width.
        float x = d[0] - r[0] + delete.getWidth() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_UP, x, y);
        // Only the room is left, now at row 0.
        assertEquals("如家精选酒店(二七广场店)", text(row(rv, 1, 0), R.id.tv_name));
        // A fresh CollectActivity loads from the server again, showing the deletion was stored and
        // not just removed from the adapter.
        CollectActivity again = start(CollectActivity.class);
        assertEquals("如家精选酒店(二七广场店)", text(row(again.findViewById(R.id.rv), 1, 0), R.id.tv_name));
    }

    /** ApplyActivity opened from the user's tab, and the list of its tab 0 (未审核) or 1 (已审核). */
    private ApplyActivity applies() throws Exception {
        // Always opened as user 1, whose seed has one pending application and one refused one.
        click(mine("1", "1", "张三"), R.id.tv_apply);
        return next(main, ApplyActivity.class);
    }

    private static View list(ApplyActivity a, int tab) {
        ViewPager vp = (ViewPager) a.findViewById(R.id.vp);
        // getItem(tab) is expected to return the fragment the pager is already showing, because
        // its view must exist to find the list.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rv);
    }

    @Test
    public void applicationsAreListedByStateAndAddedWithPhotosAndCity() throws Exception {
        ApplyActivity apply = applies();
        View pending = row(list(apply, 0), 1, 0);
        assertEquals("酒店业务员申请", text(pending, R.id.tv_name));
        assertEquals("名称 云台山民宿(河南省 焦作市 修武县)", text(pending, R.id.tv_apply_name));
        View refused = row(list(apply, 1), 1, 0);
        assertEquals("未通过审核", text(refused, R.id.iv_pass));
        click(refused, R.id.tv_case);
        // The case dialog shows the refusal reason, and tv_load closes it.
        assertEquals("营业执照信息不完整", text(dialog().getWindow().getDecorView(), R.id.tv_case_reson));
        click(dialog().getWindow().getDecorView(), R.id.tv_load);
        assertFalse(dialog().isShowing());

        click(apply, R.id.right_text);
        ApplyAddActivity add = next(apply, ApplyAddActivity.class);
        click(add, R.id.btn_save);
        // Saving an empty form is refused with the first missing field, the name.
        awaitToast("名称不可为空");
        type(add, R.id.tv_name, "嵩山客栈");
        type(add, R.id.tv_person_name, "王经理");
        type(add, R.id.tv_num, "13900000003");
        click(add, R.id.tv_area);
        View picker = dialog().getWindow().getDecorView();
        // The area picker is confirmed untouched, so the area becomes its default first entries.
        for (View v : picker.getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        assertEquals("北京市 北京市 昌平区", text(add, R.id.tv_area));
        type(add, R.id.tv_address, "少林大道1号");
        type(add, R.id.tv_real_name, "张三");
        type(add, R.id.tv_card_num, "410102199001011234");
        // This tap comes before saving, and the added row later reads 饭店业务员申请 instead of the
        // seeded 酒店业务员申请.
        click(add, R.id.iv_foot_tel);
        View photos = add.findViewById(R.id.recyclerview);
        // The photo list starts with only the add cell. After one pick it has 2 cells with the
        // picture first, so row 0 then carries the delete button.
        click(row(photos, 1, 0), R.id.civ_head);
        pick(add, "card.png");
        encoded(add, 1);
        click(row(photos, 2, 0), R.id.iv_del_img);
        encoded(add, 0);
        click(add, R.id.btn_save);
        // With the pictures removed, saving demands both sides of the ID card; two pictures are
        // picked next.
        awaitToast("请上传身份证正反面");
        click(row(photos, 1, 0), R.id.civ_head);
        pick(add, "front.png", "back.png");
        click(add, R.id.btn_save);
        awaitToast("提交成功，请等待审核");
        assertTrue(add.isFinishing());
        comeBack(apply);
        // The new application is listed first among the 2 pending rows once the screen resumes.
        View added = row(list(apply, 0), 2, 0);
        assertEquals("饭店业务员申请", text(added, R.id.tv_name));
        assertEquals("名称 嵩山客栈(北京市 北京市 昌平区)", text(added, R.id.tv_apply_name));

        // ApplysActivity is checked on its own: tapping tv_2 swaps which underline view is
        // visible.
        ApplysActivity applys = start(ApplysActivity.class);
        click(applys, R.id.tv_2);
        assertEquals(View.VISIBLE, applys.findViewById(R.id.view_view2).getVisibility());
        assertEquals(View.INVISIBLE, applys.findViewById(R.id.view_view1).getVisibility());
    }

    @Test
    public void recommendIsSubmittedThenShown() throws Exception {
        View tab = mine("1", "1", "张三");
        click(tab, R.id.tv_recommend);
        RecommendActivity form = next(main, RecommendActivity.class);
        // The form opens with 男 filled in for user 1.
        assertEquals("男", text(form, R.id.tv_sex));
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_save).getVisibility());
        type(form, R.id.et_real_name, "张三");
        type(form, R.id.et_number, "410102199001011234");
        click(row(form.findViewById(R.id.recyclerview), 1, 0), R.id.civ_head);
        pick(form, "front.png", "back.png");
        click(form, R.id.btn_save);
        awaitToast("提交成功，请等待审核");
        assertTrue(form.isFinishing());
        comeBack(main);
        Ui.await("is_check", () -> {
            click(tab, R.id.tv_recommend);
            // Each poll taps the entry again, until the newest intent carries type "1", the
            // read-only mode used once the server reports the submitted application.
            return "1".equals(shadowOf(main).peekNextStartedActivity().getStringExtra("type"));
        });
        RecommendActivity shown = next(main, RecommendActivity.class);
        Ui.await("application", () -> "未审核".equals(text(shown, R.id.tv_audit_status)));
        assertEquals("男", text(shown, R.id.tv_sex));
        assertEquals("410102199001011234", text(shown, R.id.et_number));
        // In read-only mode the save button is gone.
        assertEquals(View.GONE, shown.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void withdrawalWithinTheWithdrawableAmountIsSubmitted() throws Exception {
        click(mine("3", "2", "王老板"), R.id.ll_money);
        GetMoneyActivity money = next(main, GetMoneyActivity.class);
        // The withdrawable amount comes from the records request, so the test waits for it before
        // typing.
        Ui.await("records", () -> "72.60".equals(text(money, R.id.et_can_money)));
        assertEquals("￥72.60", text(money, R.id.tv_money));
        // 80 is above the 72.60 withdrawable amount and is refused.
        type(money, R.id.et_money, "80");
        type(money, R.id.et_number, "wang@alipay");
        click(money, R.id.btn_confirm);
        awaitToast("提现金额不可大于可提现金额");
        type(money, R.id.et_money, "50");
        click(money, R.id.rb_alipay);
        click(money, R.id.btn_confirm);
        awaitToast("提现申请已提交");
        GetMoneyCompleteActivity done = next(money, GetMoneyCompleteActivity.class);
        // Submitting opens the completion screen and finishes the form.
        assertTrue(money.isFinishing());
        assertEquals("提交成功", text(done, R.id.title_text));
        click(done, R.id.btn_confirm);
        assertTrue(done.isFinishing());
    }

    @Test
    public void inviteCodeIsShownCopiedAndDrawnAsQrCode() throws Exception {
        click(mine("3", "2", "王老板"), R.id.tv_code);
        InviteCodeActivity invite = next(main, InviteCodeActivity.class);
        assertEquals("100003", text(invite, R.id.tv_code));
        // Opening the screen copies the code to the clipboard without any tap.
        assertEquals("100003", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        awaitToast("复制成功，可以发给朋友们了。");
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The QR image's pixels are decoded with ZXing to check the text it encodes, which carries
        // user number 100003.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("https://h5.example/reg/uid/100003", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
    }

    @Test
    public void otherAccountsBindThroughSignInAndUnbind() throws Exception {
        loginAs("1", "1", "13800000001");
        OtherAccountActivity accounts = start(OtherAccountActivity.class);
        View rv = accounts.findViewById(R.id.rv);
        assertEquals("微信", text(row(rv, 2, 0), R.id.tv_name));
        assertEquals("去解绑", text(row(rv, 2, 0), R.id.tv_status));
        assertEquals("去绑定", text(row(rv, 2, 1), R.id.tv_status));
        // Row 1 (not bound) is tapped and then confirmed; the dialog's positive button runs the
        // bind.
        row(rv, 2, 1).performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.await("QQ bound", () -> "去解绑".equals(text(row(rv, 2, 1), R.id.tv_status)));
        row(rv, 2, 0).performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.await("WeChat unbound", () -> "去绑定".equals(text(row(rv, 2, 0), R.id.tv_status)));
        // A new screen reads the bindings from the server again, so both changes must have been
        // stored.
        View again = start(OtherAccountActivity.class).findViewById(R.id.rv);
        assertEquals("去绑定", text(row(again, 2, 0), R.id.tv_status));
        assertEquals("去解绑", text(row(again, 2, 1), R.id.tv_status));
    }

    // ---------- rules ----------
    @Test
    public void withdrawalLimitIsTheWithdrawableAmountAndShrinksAfterAWithdrawal() throws Exception {
        loginAs("3", "2", "13800000003");
        // The "money" extra stands in for the amount the mine tab would pass when it opens this
        // screen.
        Intent intent = new Intent(app, GetMoneyActivity.class).putExtra("money", "72.60");
        GetMoneyActivity money = start(GetMoneyActivity.class, intent);
        Ui.await("records", () -> "72.60".equals(text(money, R.id.et_can_money)));
        click(money, R.id.btn_confirm);
        awaitToast("请输入提现金额");
        // A lone "." counts as no amount. The toast history is reset so the same text must appear
        // again.
        type(money, R.id.et_money, ".");
        ShadowToast.reset();
        click(money, R.id.btn_confirm);
        awaitToast("请输入提现金额");
        // The full 72.60 is allowed: only amounts greater than the withdrawable amount are
        // refused.
        type(money, R.id.et_money, "72.60");
        click(money, R.id.btn_confirm);
        awaitToast("请输入收款账号");
        type(money, R.id.et_number, "wx-wang");
        click(money, R.id.btn_confirm);
        awaitToast("提现申请已提交");
        GetMoneyActivity again = start(GetMoneyActivity.class, intent);
        // After the withdrawal the withdrawable amount is 0.00 while the total stays 72.60, so
        // even 0.01 is refused.
        Ui.await("records", () -> "0.00".equals(text(again, R.id.et_can_money)));
        assertEquals("￥72.60", text(again, R.id.tv_money));
        type(again, R.id.et_money, "0.01");
        type(again, R.id.et_number, "wx-wang");
        click(again, R.id.btn_confirm);
        awaitToast("提现金额不可大于可提现金额");
    }

    @Test
    public void editedRefusedApplicationKeepsItsKindAndGoesBackToPending() throws Exception {
        ApplyActivity apply = applies();
        click(row(list(apply, 1), 1, 0), R.id.tv_edit);
        EditApplyActivity edit = next(apply, EditApplyActivity.class);
        // The edit form is prefilled from the refused application.
        assertEquals("康乐足疗", text(edit, R.id.tv_name));
        type(edit, R.id.tv_address, "农业路22号");
        click(row(edit.findViewById(R.id.recyclerview), 1, 0), R.id.civ_head);
        pick(edit, "front.png");
        click(edit, R.id.btn_save);
        awaitToast("提交成功，请等待审核");
        comeBack(apply);
        // The edited application moves to pending, ahead of the seeded one, keeping its kind
        // 饭店业务员申请 and its new address. The refused tab empties.
        View pending = row(list(apply, 0), 2, 0);
        assertEquals("饭店业务员申请", text(pending, R.id.tv_name));
        assertEquals("地址：农业路22号", text(pending, R.id.tv_apply_address));
        Ui.await("refused list empty", () -> ((RecyclerView) list(apply, 1)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void deletedApplicationLeavesTheList() throws Exception {
        ApplyActivity apply = applies();
        View rv = list(apply, 0);
        click(row(rv, 1, 0), R.id.iv_del);
        awaitToast("删除成功");
        // The row disappears from the list without the screen reloading.
        Ui.await("row removed", () -> ((RecyclerView) rv).getChildCount() == 0);
    }
}
