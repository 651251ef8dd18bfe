/*
 * Drives the food screens end to end against the in-process stub server: the store list with its
 * drop-down filters, refresh and paging; a store's detail page with comments, favorite, call, map
 * and a menu whose dish counts build a total; and the order confirmation that submits the order
 * and opens payment. The helpers wait on the main looper through Ui.await and find rows by their
 * text, since server replies arrive asynchronously.
 */
package com.bririvia.lovehostel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.lovehostel.AppTest;
import com.bririvia.lovehostel.orders.FoodOrderDetailActivity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.Ui;
import com.bririvia.lovehostel.adapter.FoodListAdapter;
import com.bririvia.lovehostel.model.FoodList;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** Food list, store detail and food order, against the replacement server. */
public class FoodTest extends AppTest {

    /**
     * Saves a city and coordinates in prefs; the distances the tests expect, such as 144m, and
     * which stores a list holds depend on them.
     */
    private static void located() {
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "city", "郑州");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lat", "34.7570");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lon", "113.6640");
    }

    /** FoodListActivity as HomeFragment starts it; type null = the banner's bare Intent. */
    private FoodListActivity list(String type, String hot) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FoodListActivity.class);
        // A null type sends no extras at all, unlike empty strings, which still send both keys.
        return start(FoodListActivity.class, type == null ? i : i.putExtra("foodType", type).putExtra("hot", hot));
    }

    /** FoodDetailActivity as FoodListAdapter starts it. */
    private FoodDetailActivity store() throws Exception {
        FoodDetailActivity d = start(FoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FoodDetailActivity.class).putExtra("id", "201").putExtra("name", "老蔡记蒸饺"));
        // Waiting for the name in tv_hotel_name makes the helper return only once the page shows
        // the store.
        Ui.await("store", () -> text(d, R.id.tv_hotel_name).equals("老蔡记蒸饺"));
        return d;
    }

    private static List<String> stores(FoodListActivity a) {
        List<String> names = new ArrayList<>();
        // The adapter's data can hold items other than stores, such as the comment rows shown
        // while a store is expanded, so only FoodList entries are named.
        for (Object o : ((FoodListAdapter) a.mRv.getAdapter()).getData()) {
            if (o instanceof FoodList) names.add(((FoodList) o).getName());
        }
        return names;
    }

    private static void expect(FoodListActivity a, String... names) throws Exception {
        try {
            // On time-out the comparison is repeated with assertEquals, so the failure shows both
            // lists instead of a bare time-out.
            Ui.await("stores", () -> stores(a).equals(Arrays.asList(names)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(names), stores(a));
        }
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The laid-out row of rv showing text. */
    private static View row(RecyclerView rv, String text) throws Exception {
        // A one-element array lets the lambda hand the found row back; only rows already laid out
        // as children are searched.
        View[] found = new View[1];
        Ui.await("row " + text, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) if (has(rv.getChildAt(i), text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks v and runs what the click posted (ButterKnife's click debouncing is re-enabled by a post). */
    private static void tap(View v) throws Exception {
        v.performClick();
        // Without this idle, a second tap right after would hit the debounce and be dropped.
        Ui.await("click", () -> true);
    }

    /** Opens drop-down tab i and returns its panel. */
    private static View panel(FoodListActivity a, int i) throws Exception {
        tap(((ViewGroup) a.mDropDownMenu.getChildAt(0)).getChildAt(i));
        // The indexes follow the menu's child layout: tab i is in the first child, and panel i in
        // the third child of the third child.
        return ((ViewGroup) ((ViewGroup) a.mDropDownMenu.getChildAt(2)).getChildAt(2)).getChildAt(i);
    }

    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Positive dy drags downward, the pull-to-refresh gesture; negative dy drags upward, which
        // asks for the next page.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 150 + dy, 0));
    }

    private static void dish(FoodDetailActivity d, String name, int id) throws Exception {
        tap(row(d.mRvRight, name).findViewById(id));
    }

    @Test
    public void foodListOpensFromHomeInFourWaysAndARowOpensItsStore() throws Exception {
        located();
        expect(list("1", ""), "蜀香川菜馆", "巴渝老火锅");  // tv_goods_food: htype 1
        expect(list("2", ""), "老蔡记蒸饺", "合记烩面", "方中山胡辣汤");  // tv_tradition: htype 2
        expect(list("", "1"), "老蔡记蒸饺", "巴渝老火锅", "合记烩面");  // home row 2: is_hot 1
        FoodListActivity a = list(null, null);  // banner: no extras
        expect(a, "老蔡记蒸饺", "蜀香川菜馆", "巴渝老火锅", "合记烩面", "方中山胡辣汤");
        assertEquals("特色美食", text(a, R.id.title_text));
        View first = row(a.mRv, "老蔡记蒸饺");
        assertEquals("1人评论", text(first, R.id.tv_comment));
        assertEquals("6.00元起", text(first, R.id.tv_price));
        assertEquals("144m", text(first, R.id.tv_distance));
        // Tapping the comment count expands the store's comments into the list; the second tap
        // collapses them, leaving the five store rows.
        tap(first.findViewById(R.id.tv_comment));
        assertEquals("蒸饺好吃，排队有点久。", text(row(a.mRv, "张三"), R.id.tv_comment_content));
        tap(row(a.mRv, "老蔡记蒸饺").findViewById(R.id.tv_comment));
        Ui.await("collapsed", () -> a.mRv.getAdapter().getItemCount() == 5);
        // A tap on the row itself starts the store detail with the store's id and name as extras.
        tap(row(a.mRv, "老蔡记蒸饺"));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("201", open.getStringExtra("id"));
        assertEquals("老蔡记蒸饺", open.getStringExtra("name"));
    }

    @Test
    public void everyPanelAndRefreshSendTheirFiltersToTheServer() throws Exception {
        located();
        FoodListActivity a = list("", "");
        expect(a, "老蔡记蒸饺", "蜀香川菜馆", "巴渝老火锅", "合记烩面", "方中山胡辣汤");
        View location = panel(a, 0);
        row((RecyclerView) location.findViewById(R.id.rv_left), "行政区/商圈");
        // Choosing a district applies it at once and closes the menu.
        tap(row((RecyclerView) location.findViewById(R.id.rv_right), "郑东新区"));
        expect(a, "巴渝老火锅");
        assertTrue(!a.mDropDownMenu.isShowing());
        drag((View) a.mRv.getParent(), 300);  // refresh drops every filter
        expect(a, "老蔡记蒸饺", "蜀香川菜馆", "巴渝老火锅", "合记烩面", "方中山胡辣汤");
        // Each drop-down is reopened through panel(), and a category or sort choice filters at
        // once; 价格最低 puts 方中山胡辣汤 before 合记烩面.
        tap(row((RecyclerView) panel(a, 1).findViewById(R.id.rv_sort), "小吃"));
        expect(a, "合记烩面", "方中山胡辣汤");
        tap(row((RecyclerView) panel(a, 2).findViewById(R.id.rv_sort), "价格最低"));
        expect(a, "方中山胡辣汤", "合记烩面");
        View filter = panel(a, 3);
        RecyclerView tags = (RecyclerView) filter.findViewById(R.id.rv_sort);
        tap(row(tags, "停车"));  // tags add up: 52 ...
        tap(row(tags, "早餐"));  // ... and 61
        // Tags take effect only when 完成 is tapped; with both chosen, only 方中山胡辣汤 remains.
        tap(filter.findViewById(R.id.tv_complete));
        expect(a, "方中山胡辣汤");
        panel(a, 3);
        tap(row(tags, "停车"));  // a second tap unchecks: 61
        tap(filter.findViewById(R.id.tv_complete));
        expect(a, "方中山胡辣汤", "合记烩面");
        panel(a, 3);
        tap(row(tags, "包间"));
        tap(filter.findViewById(R.id.tv_reset));  // clears 61 and 51
        tap(row(tags, "停车"));
        tap(filter.findViewById(R.id.tv_complete));
        expect(a, "方中山胡辣汤");
        panel(a, 0);
        a.onBackPressed();  // back closes the open panel first
        assertTrue(!a.mDropDownMenu.isShowing() && !a.isFinishing());
        tap(a.findViewById(R.id.tv_title_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAFailedPageIsNotSkipped() throws Exception {
        FoodListActivity a = list(null, null);  // no city: 6 stores, 5 a page
        expect(a, "老蔡记蒸饺", "蜀香川菜馆", "巴渝老火锅", "合记烩面", "四季民福烤鸭");
        SmartRefreshLayout pull = (SmartRefreshLayout) a.mRv.getParent();
        // With the server stopped the request for page 2 fails, and the loader must first show
        // loading and then end it.
        StubServer.stop();
        a.mRv.scrollBy(0, 5000);  // to the end: load page 2, fails
        assertTrue(pull.isLoading());
        Ui.await("failed", () -> !pull.isLoading());
        StubServer.start();
        drag(pull, -300);  // pull up again: page 2
        // The sixth store appearing shows that page 2 was asked for again rather than page 3.
        expect(a, "老蔡记蒸饺", "蜀香川菜馆", "巴渝老火锅", "合记烩面", "四季民福烤鸭", "方中山胡辣汤");
    }

    @Test
    public void storeDetailShowsTheStoreAndItsCommentsCollectCallMapAndMenu() throws Exception {
        located();
        loginAs("1", "1", "13800000001");
        FoodDetailActivity d = store();
        assertEquals("老蔡记蒸饺", text(d, R.id.title_text));
        assertEquals("下单", text(d, R.id.tv_reserve));
        assertEquals(2, ((ViewPager) d.mBanner.getChildAt(0)).getAdapter().getCount());
        assertEquals("郑州市二七区解放路10号", text(d, R.id.tv_address));
        assertEquals("距离我144m", text(d, R.id.tv_distance));
        // The description is loaded as HTML data into mTvDesc, so the raw markup is what
        // Robolectric recorded.
        assertEquals("<p>百年老字号，蒸饺皮薄馅足。</p>", shadowOf(d.mTvDesc).getLastLoadData().data);
        assertEquals("蒸饺好吃，排队有点久。", text(row(d.mCommendRv, "张三"), R.id.tv_desc));
        // The collect icon toggles: the first tap saves the store with its toast and selected
        // icon, the second removes it.
        tap(d.findViewById(R.id.iv_collect_status));
        awaitToast("收藏成功");
        assertEquals(R.mipmap.hotel_collect_selected, shadowOf(((ImageView) d.findViewById(R.id.iv_collect_status))
                .getDrawable()).getCreatedFromResId());
        tap(d.findViewById(R.id.iv_collect_status));
        awaitToast("取消收藏成功");
        tap(d.findViewById(R.id.iv_call));
        // Calling opens the dialer with the store's number as a tel: URI.
        assertEquals("tel:0371-67770201", shadowOf(d).getNextStartedActivity().getDataString());
        tap(d.findViewById(R.id.rl_location));
        Intent map = shadowOf(d).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // MapActivity gets the store's coordinates, name and address as string extras; the
        // coordinates differ from the location saved by located().
        assertEquals("34.7560,113.6630,老蔡记蒸饺,郑州市二七区解放路10号", map.getStringExtra("lat") + "," + map.getStringExtra("log")
                + "," + map.getStringExtra("name") + "," + map.getStringExtra("address"));
        tap(d.findViewById(R.id.tv_look_more));
        CommentListActivity more = next(d, CommentListActivity.class);
        row((RecyclerView) more.findViewById(R.id.rv), "蒸饺好吃，排队有点久。");
        assertEquals("招牌", text(d, R.id.tv_right_header));
        row(d.mRvRight, "三鲜蒸饺");
        // Picking a category on the left switches the right list and its header.
        tap(row(d.mRvLeft, "汤品"));
        assertEquals("汤品", text(d, R.id.tv_right_header));
        tap(row(d.mRvRight, "鸡蛋汤"));  // the dish sheet
        Dialog sheet = ShadowDialog.getLatestDialog();
        View s = sheet.getWindow().getDecorView();
        // Tapping a dish row opens its detail sheet, which shows name, monthly sales, description
        // and price and closes with iv_cancel.
        assertEquals("鸡蛋汤|月销量150|清淡爽口|￥6.0", text(s, R.id.tv_name) + "|" + text(s, R.id.tv_count) + "|"
                + text(s, R.id.tv_content) + "|" + text(s, R.id.tv_price));
        tap(sheet.findViewById(R.id.iv_cancel));
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void theTotalCountsTheDishesOfEveryCategory() throws Exception {
        FoodDetailActivity d = store();
        dish(d, "猪肉蒸饺", R.id.iv_add_count);
        dish(d, "猪肉蒸饺", R.id.iv_add_count);
        dish(d, "三鲜蒸饺", R.id.iv_add_count);
        assertEquals("￥58.0", d.mTvPrice.getText().toString());  // 18×2 + 22
        dish(d, "三鲜蒸饺", R.id.iv_sub_count);
        dish(d, "三鲜蒸饺", R.id.iv_sub_count);  // not below 0
        assertEquals("0", text(row(d.mRvRight, "三鲜蒸饺"), R.id.tv_food_count));
        // Removing 三鲜蒸饺 twice leaves 18×2 = 36; the second removal changes nothing.
        assertEquals("￥36.0", d.mTvPrice.getText().toString());
        tap(row(d.mRvLeft, "汤品"));
        dish(d, "鸡蛋汤", R.id.iv_add_count);
        assertEquals("￥42.0", d.mTvPrice.getText().toString());  // 招牌's dishes still count
        tap(row(d.mRvLeft, "招牌"));
        // Counts survive switching categories: 猪肉蒸饺 still shows 2 once the right list is redrawn.
        Ui.await("redrawn", () -> text(row(d.mRvRight, "猪肉蒸饺"), R.id.tv_food_count).equals("2"));
    }

    @Test
    public void anEmptyOrderIsRefusedAndAnOrderGoesToPayment() throws Exception {
        loginAs("1", "1", "13800000001");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "user_name", "张三");
        FoodDetailActivity d = store();
        // Ordering with nothing chosen is refused with a toast and starts no screen.
        tap(d.findViewById(R.id.tv_reserve));
        awaitToast("请选择套餐");
        assertNull(shadowOf(d).getNextStartedActivity());
        dish(d, "猪肉蒸饺", R.id.iv_add_count);
        dish(d, "猪肉蒸饺", R.id.iv_add_count);
        tap(d.findViewById(R.id.tv_reserve));
        FoodOrdersDetailActivity o = next(d, FoodOrdersDetailActivity.class);
        assertEquals("确认订单", text(o, R.id.title_text));
        // One dish chosen twice: all three price fields show 18×2 = 36, the contact comes from the
        // saved prefs, and mTvCount shows X1 for one kind of dish.
        assertEquals("￥36.0 ￥36.0 ￥36.0 张三 13800000001 X1", text(o, R.id.tv_total_price) + " " + o.mTvPrice.getText() + " "
                + text(o, R.id.tv_reality_price) + " " + o.mTvName.getText() + " " + o.mTvPhone.getText() + " " + o.mTvCount.getText());
        View line = row((RecyclerView) o.findViewById(R.id.rv_order_food), "猪肉蒸饺");
        assertEquals("X2 ￥18.0", text(line, R.id.tv_count) + " " + text(line, R.id.tv_price));
        tap(o.findViewById(R.id.tv_submit_order));
        // Submitting goes through the server, so the test waits until an activity has been queued
        // before taking it.
        Ui.await("pay", () -> shadowOf(o).peekNextStartedActivity() != null);
        Intent pay = shadowOf(o).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("36.00", pay.getStringExtra("money"));
        // Payment gets the amount with two decimals and an order number beginning with LH.
        assertTrue(pay.getStringExtra("order_sn").startsWith("LH"));
    }

    @Test
    public void theOrdersGoodsListHoldsTheChosenDishesOfEveryCategory() throws Exception {
        loginAs("1", "1", "13800000001");
        FoodDetailActivity d = store();
        tap(row(d.mRvRight, "猪肉蒸饺"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));  // the sheet's pay, nothing chosen
        awaitToast("请选择套餐");
        dish(d, "猪肉蒸饺", R.id.iv_add_count);
        dish(d, "猪肉蒸饺", R.id.iv_add_count);
        tap(row(d.mRvLeft, "汤品"));
        dish(d, "鸡蛋汤", R.id.iv_add_count);
        tap(row(d.mRvRight, "鸡蛋汤"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));  // the sheet's pay orders as 下单 does
        FoodOrdersDetailActivity o = next(d, FoodOrdersDetailActivity.class);
        // Two kinds of dish from both categories are counted, X2, for 18×2 + 6 = 42.
        assertEquals("￥42.0 X2", text(o, R.id.tv_total_price) + " " + o.mTvCount.getText());
        RecyclerView goods = (RecyclerView) o.findViewById(R.id.rv_order_food);
        row(goods, "鸡蛋汤");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < goods.getChildCount(); i++) {
            View r = goods.getChildAt(i);
            // Each row is printed as its name, + when its ll block is visible or - when hidden,
            // and | when its divider view is visible.
            shown.append(text(r, R.id.tv_name)).append(r.findViewById(R.id.ll).getVisibility() == View.VISIBLE ? "+" : "-")
                    .append(r.findViewById(R.id.view).getVisibility() == View.VISIBLE ? "|" : "").append(' ');
        }
        // 猪肉蒸饺 and 鸡蛋汤 show their blocks, 三鲜蒸饺, left at 0, has its block hidden, and only the
        // first row shows the divider.
        assertEquals("猪肉蒸饺+| 三鲜蒸饺- 鸡蛋汤+ ", shown.toString());
        tap(o.findViewById(R.id.tv_submit_order));
        Ui.await("pay", () -> shadowOf(o).peekNextStartedActivity() != null);
        Intent pay = shadowOf(o).getNextStartedActivity();
        assertEquals("42.00", pay.getStringExtra("money"));  // 18×2 + 6, priced by the server
        // the order as the orders list opens it: the dishes of both categories were sent
        FoodOrderDetailActivity saved = start(FoodOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FoodOrderDetailActivity.class).putExtra("sn", pay.getStringExtra("order_sn")));
        RecyclerView lines = (RecyclerView) saved.findViewById(R.id.rv_order_food);
        // The saved order lists only the two ordered dishes, with the server's prices at two
        // decimals.
        assertEquals("X2 ￥18.00", text(row(lines, "猪肉蒸饺"), R.id.tv_count) + " " + text(row(lines, "猪肉蒸饺"), R.id.tv_price));
        assertEquals("X1 ￥6.00", text(row(lines, "鸡蛋汤"), R.id.tv_count) + " " + text(row(lines, "鸡蛋汤"), R.id.tv_price));
        assertEquals(2, lines.getAdapter().getItemCount());
        // Blanking the saved login makes a new submit fail with a toast asking the user to log in.
        loginAs("", "", "");
        tap(o.findViewById(R.id.tv_submit_order));
        awaitToast("请先登录");
    }
}
