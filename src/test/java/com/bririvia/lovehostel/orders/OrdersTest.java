/*
 * Checks the orders tab of MainActivity under Robolectric against user 1's four seeded orders,
 * plus unpaid food orders that tests add through the server's addOrder endpoint. tab() logs in and
 * opens the tab on its first call, storing main, then switches state pages. rows(int, int) waits
 * for a page's list to reach a row count. at(), row() and rows(RecyclerView) scroll rows into view
 * and render them as "name status [buttons]" lines that tests compare whole. pull() drags the
 * refresh layout down to reload the first page or up to load the next one.
 */
package com.bririvia.lovehostel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvia.lovehostel.AppTest;
import com.bririvia.lovehostel.MainActivity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.Ui;
import com.bririvia.lovehostel.home.CommentListActivity;
import com.bririvia.lovehostel.home.PayActivity;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import server.StubServer;

/** The orders tab of user 1 (seed: 如家 to use, 星空 and 蜀香 to comment, 汉庭 refunded) and what its rows lead to. */
public class OrdersTest extends AppTest {
    /**
     * Venue names as the rows print them.
     */
    private static final String RUJIA = "如家精选酒店(二七广场店)", XINGKONG = "星空主题酒店", SHUXIANG = "蜀香川菜馆",
            HANTING = "汉庭酒店(郑州火车站店)", ZHENGJIAO = "老蔡记蒸饺";
    private MainActivity main;

    /** An unpaid food order of user 1 at 老蔡记蒸饺 (2 × 猪肉蒸饺), made through the server's own endpoint; its order_sn. */
    private static String foodOrder() throws Exception {
        // The access_key is built by StubServer.twoEncode from the request path. goods_info "1-2"
        // orders the dish described above, and the username is URL-encoded because it is Chinese.
        String body = "access_key=" + StubServer.twoEncode("/index.php/App/Cate/addOrder") + "&user_id=1&cate_id=201&goods_info=1-2"
                + "&phone=13800000001&username=" + URLEncoder.encode("张三", "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL("https://app.hostel.example//index.php/App/Cate/addOrder").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            // The whole body is read as one token, and order_sn is taken from the first element of
            // the data array.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data").getJSONObject(0).getString("order_sn");
        }
    }

    /** Shows state tab `tab` (0 全部 .. 4 退货售后) of the orders tab, opening it as user 1 first; its list once it has n rows. */
    private RecyclerView tab(int tab, int n) throws Exception {
        // main is null only on the first call of a test, so later calls just switch pages on the
        // same activity.
        if (main == null) {
            loginAs("1", "1", "13800000001");
            main = start(MainActivity.class);
            ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_orders);
            Ui.await("orders tab", () -> main.findViewById(R.id.tl) != null);
        }
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl)).getChildAt(0)).getChildAt(tab).performClick();
        // lets the pager's page change run to its end (the pager keeps far pages until then)
        View screen = main.getWindow().getDecorView();
        // Two rounds of idling one second and then drawing the window to a bitmap let the page
        // change finish.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return rows(tab, n);
    }

    private RecyclerView rows(int tab, int n) throws Exception {
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp)).getAdapter()).getItem(tab);
        // The page's view is null until the pager has created that fragment, so it is checked
        // before the list is read.
        Ui.await(n + " rows in tab " + tab, () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.rv)).getAdapter().getItemCount() == n);
        return (RecyclerView) page.getView().findViewById(R.id.rv);
    }

    /** Row i of a list, scrolled into view. */
    private static View at(RecyclerView rv, int i) throws Exception {
        rv.scrollToPosition(i);
        // The holder exists only after the scroll has been laid out.
        Ui.await("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A drag on the list's refresh layout, from its first row down (dy > 0: refresh) or from its last row up (load more). */
    private static void pull(RecyclerView rv, int dy) throws Exception {
        // The drag starts with the first or last row in view, so the layout sees the list at that
        // edge. For example, dy = -200 scrolls to the last row and loads more.
        at(rv, dy > 0 ? 0 : rv.getAdapter().getItemCount() - 1);
        View layout = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        // The down is at (100, 150), the move goes 20 ms later to 150 + dy, and the up comes 40 ms
        // in.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 150 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 150 + dy, 0));
    }

    /** One row as "name status [visible buttons]". */
    private static String row(View r) {
        StringBuilder sb = new StringBuilder(text(r, R.id.tv_name) + " " + text(r, R.id.tv_order_status) + " [");
        for (int id : new int[]{R.id.tv_refund, R.id.tv_use, R.id.tv_pay, R.id.tv_comment}) {
            if (r.findViewById(id).getVisibility() == View.VISIBLE) sb.append(text(r, id)).append(' ');
        }
        // With no visible buttons, trim drops the space after "[", giving for example
        // "汉庭酒店(郑州火车站店) 退款 []".
        return sb.toString().trim() + "]";
    }

    private static String rows(RecyclerView rv) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) sb.append(row(at(rv, i))).append('\n');
        return sb.toString();
    }

    private static View find(RecyclerView rv, String name) throws Exception {
        // Returns the first row with that name. A miss fails with every row printed for context.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (text(at(rv, i), R.id.tv_name).equals(name)) return at(rv, i);
        throw new AssertionError(name + " not in\n" + rows(rv));
    }

    @Test
    public void ordersTabLoadsFivePerPageOnPullAndDrawsRowsByKind() throws Exception {
        // Three new orders plus the four seeded make 7. The first page shows 5: the three unpaid
        // orders, then 汉庭 and 蜀香.
        for (int i = 0; i < 3; i++) foodOrder();
        RecyclerView all = tab(0, 5);
        assertEquals("我的订单", text(main, R.id.title_text));
        String unpaid = ZHENGJIAO + " 待付款 [去付款]\n";
        assertEquals(unpaid + unpaid + unpaid + HANTING + " 退款 []\n" + SHUXIANG + " 待评价 [去评价]\n", rows(all));
        View booking = find(all, HANTING), food = find(all, SHUXIANG);
        assertEquals("2018/03/20 - 2018/03/21|1间|房价: |￥159.00", text(booking, R.id.tv_time) + "|" + text(booking, R.id.tv_number)
                + "|" + text(booking, R.id.tv_price_type) + "|" + text(booking, R.id.tv_price));
        assertEquals("下单时间: 2018-03-03 18:30:00|总价: |￥96.50", text(food, R.id.tv_time) + "|"
                + text(food, R.id.tv_price_type) + "|" + text(food, R.id.tv_price));
        // Food rows hide the room count, while booking rows show dates, rooms and the room price.
        assertEquals(View.INVISIBLE, food.findViewById(R.id.tv_number).getVisibility());

        // Pulling up loads the last 2 rows, and pulling down reloads the first page of 5.
        pull(all, -200);
        rows(0, 7);
        assertTrue(rows(all).endsWith(XINGKONG + " 待评价 [去评价]\n" + RUJIA + " 待使用 [申请退款 使用]\n"));
        pull(all, 200);
        rows(0, 5);
    }

    @Test
    public void eachStateShowsInItsTab() throws Exception {
        foodOrder();
        tab(0, 5);
        // One new order makes 5 in total, split 1, 1, 2 and 1 over the four state tabs.
        assertEquals(ZHENGJIAO + " 待付款 [去付款]\n", rows(tab(1, 1)));
        assertEquals(RUJIA + " 待使用 [申请退款 使用]\n", rows(tab(2, 1)));
        assertEquals(SHUXIANG + " 待评价 [去评价]\n" + XINGKONG + " 待评价 [去评价]\n", rows(tab(3, 2)));
        assertEquals(HANTING + " 退款 []\n", rows(tab(4, 1)));
    }

    @Test
    public void rowOpensHotelOrFoodOrderDetail() throws Exception {
        RecyclerView all = tab(0, 4);
        // after a refresh that the server refuses, the rows still open their order
        SharePrefUtil.saveString(main, "user_id", "");
        pull(all, 200);
        awaitToast("请先登录");
        loginAs("1", "1", "13800000001");
        find(all, RUJIA).performClick();
        HotelOrderDetailActivity hotel = next(main, HotelOrderDetailActivity.class);
        Ui.await("hotel detail", () -> text(hotel, R.id.tv_sn).equals("LH201803010001"));
        assertEquals("订单详情|" + RUJIA + "|大床房|入住: 2018-03-10|离开: 2018-03-12|共2晚|1间|张三|13800000001",
                String.join("|", text(hotel, R.id.title_text), text(hotel, R.id.tv_name), text(hotel, R.id.tv_type),
                        text(hotel, R.id.tv_start_time), text(hotel, R.id.tv_end_time), text(hotel, R.id.tv_day),
                        text(hotel, R.id.tv_count), text(hotel, R.id.tv_live_name), text(hotel, R.id.tv_phone)));

        find(all, SHUXIANG).performClick();
        FoodOrderDetailActivity food = next(main, FoodOrderDetailActivity.class);
        Ui.await("food detail", () -> text(food, R.id.tv_sn).equals("LH201803030003"));
        assertEquals(SHUXIANG + "|96.50|2018-03-03 18:30:00", text(food, R.id.tv_food_name) + "|"
                + text(food, R.id.tv_total_price) + "|" + text(food, R.id.tv_time));
        RecyclerView dishes = (RecyclerView) food.findViewById(R.id.rv_order_food);
        Ui.await("dishes", () -> dishes.getAdapter() != null && dishes.getAdapter().getItemCount() == 3);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View d = at(dishes, i);
            sb.append(text(d, R.id.tv_name)).append(text(d, R.id.tv_count)).append(text(d, R.id.tv_price))
                    .append(d.findViewById(R.id.view).getVisibility() == View.VISIBLE ? "|" : ".");
        }
        assertEquals("水煮鱼X1￥58.00|回锅肉X1￥36.50|米饭X1￥2.00.", sb.toString());
    }

    @Test
    public void payFromListOpensPayWithTheOrdersNumberAndMoney() throws Exception {
        String sn = foodOrder();
        tab(0, 5);
        at(tab(1, 1), 0).findViewById(R.id.tv_pay).performClick();
        PayActivity pay = next(main, PayActivity.class);
        assertEquals(sn, pay.getIntent().getStringExtra("order_sn"));
        // ￥36.00 is the total of the order just made.
        assertEquals("￥36.00", text(pay, R.id.tv_money));
    }

    @Test
    public void refundMovesTheOrderToTheRefundTabOnce() throws Exception {
        tab(0, 4);
        RecyclerView toUse = tab(2, 1);
        at(toUse, 0).findViewById(R.id.tv_refund).performClick();
        awaitToast("退款申请已提交");
        // The same row refused a second time shows the server's state check.
        at(toUse, 0).findViewById(R.id.tv_refund).performClick();
        awaitToast("当前订单状态不能申请退款");
        assertEquals(HANTING + " 退款 []\n" + RUJIA + " 退款 []\n", rows(tab(4, 2)));
        // The refunded order keeps its place in the all tab, still 4 rows, now with no buttons.
        assertEquals(RUJIA + " 退款 []", row(find(tab(0, 4), RUJIA)));
    }

    @Test
    public void useCodeDialogShowsTheOrdersEightCharacters() throws Exception {
        tab(0, 4);
        at(tab(2, 1), 0).findViewById(R.id.tv_use).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StringBuilder code = new StringBuilder();
        // The use code is spread over eight TextViews read in order.
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8}) {
            code.append(((TextView) dialog.findViewById(id)).getText());
        }
        assertEquals("38271645", code.toString());
        ((View) dialog.findViewById(R.id.tv1).getParent().getParent()).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * A comment with two pictures from the picker, sent from the all tab after it paged and was shown again:
     * the tab reloads its first page, the order shows 已完成, the comment heads the room's comment list.
     */
    @Test
    public void commentWithPicturesCompletesTheOrderAndShowsInTheRoomsComments() throws Exception {
        for (int i = 0; i < 3; i++) foodOrder();
        // The all tab is paged to 7, left for tab 3 and shown again, where it is back to 5 and is
        // paged again before commenting.
        pull(tab(0, 5), -200);
        rows(0, 7);
        tab(3, 2);
        RecyclerView all = tab(0, 5);
        pull(all, -200);
        rows(0, 7);
        find(all, XINGKONG).findViewById(R.id.tv_comment).performClick();
        EditCommentActivity edit = next(main, EditCommentActivity.class);
        assertEquals("评价|" + XINGKONG + "|大床房|月销: 1笔", text(edit, R.id.title_text) + "|" + text(edit, R.id.tv_name)
                + "|" + text(edit, R.id.tv_type) + "|" + text(edit, R.id.tv_count));
        edit.findViewById(R.id.btn_confirm).performClick();
        awaitToast("请输入评论内容");
        ((EditText) edit.findViewById(R.id.et_content)).setText("  ");
        ShadowToast.reset();
        edit.findViewById(R.id.btn_confirm).performClick();
        awaitToast("请输入评论内容");
        assertFalse(edit.isFinishing());

        File dir = Environment.getExternalStorageDirectory();
        // Two PNGs at the root of external storage give the picker grid its two cells.
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        RecyclerView pics = (RecyclerView) edit.findViewById(R.id.rv);
        at(pics, 0).findViewById(R.id.civ_head).performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        // The picker's request intent starts a real ImageGridActivity. Child 1 of its root is the
        // grid, and child 1 of the top bar completes the pick.
        ImageGridActivity picker = start(ImageGridActivity.class, request.intent);
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) screen.getChildAt(1);
        Ui.await("picker grid", () -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(edit).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The 3 cells are the two pictures plus the add cell.
        Ui.await("2 pictures and the camera cell", () -> pics.getAdapter().getItemCount() == 3);

        ((ViewGroup) edit.findViewById(R.id.rb)).getChildAt(3).performClick();
        ((EditText) edit.findViewById(R.id.et_content)).setText("主题房不错，下次还来。");
        edit.findViewById(R.id.btn_confirm).performClick();
        awaitToast("评价成功");
        assertTrue(edit.isFinishing());
        // Once the edit screen is done, the all tab reloads its first page; 星空 is on the second
        // page, so the tab is paged again.
        rows(0, 5);
        pull(all, -200);
        rows(0, 7);
        assertEquals(XINGKONG + " 已完成 []", row(find(all, XINGKONG)));

        CommentListActivity list = start(CommentListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentListActivity.class).putExtra("room_id", "201").putExtra("type", "1"));
        RecyclerView comments = (RecyclerView) list.findViewById(R.id.rv);
        Ui.await("comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        View first = at(comments, 0);
        assertEquals("张三|主题房不错，下次还来。", text(first, R.id.tv_name) + "|" + text(first, R.id.tv_desc));
        BaseQuickAdapter<?, ?> images = (BaseQuickAdapter<?, ?>) ((RecyclerView) first.findViewById(R.id.rv_image)).getAdapter();
        assertEquals(2, images.getItemCount());
        try (InputStream in = new URL("https://app.hostel.example/" + images.getItem(0)).openStream()) {
            // ffd8 is the JPEG start marker, so the stored picture is served as JPEG although PNGs
            // were picked.
            assertEquals("ffd8", String.format("%02x%02x", in.read(), in.read()));
        }
    }
}
