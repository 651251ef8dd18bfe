/*
 * Robolectric tests that drive the hotel screens end to end against StubServer: home, the search
 * form, keyword search, the hotel list with its drop-down filter menus and paging, rooms and room
 * detail, the order form, payment and the message centre. The Geocoding shadow makes every reverse
 * lookup report 郑州, so the location dialog is predictable. Each test starts activities with
 * Intents built by the helpers, acts on views through tap, click and row, and uses Ui.await to let
 * server replies reach the main thread before asserting. Tests that call StubServer.stop call
 * StubServer.start again before they end.
 */
package com.bririvia.lovehostel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvia.lovehostel.AppTest;
import com.bririvia.lovehostel.MainActivity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.Ui;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import citypicker.CityPickerActivity;

import server.StubServer;

/** Home tab, hotel search and list, rooms and room detail, booking, payment, message centre. */
@Config(shadows = HotelTest.Geocoding.class)
public class HotelTest extends AppTest {

    /** The device's reverse geocoding (a network service): every place is in 郑州. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * Returning true lets code that checks Geocoder.isPresent go on to reverse geocoding
         * instead of skipping it.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * The coordinates and maxResults are ignored: the result is always a one-element list
         * whose locality is 郑州, so any simulated fix resolves to that city.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("郑州");
            return Collections.singletonList(address);
        }
    }

    // ---------- jobs ----------

    @Test
    public void homeShowsAdsLocatesThePhoneOpensItsEntriesAndPicksACity() throws Exception {
        // Permission and the network provider are set up before MainActivity starts, so home can
        // ask for location updates as soon as it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity main = start(MainActivity.class);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(34.75);
        here.setLongitude(113.66);
        // The simulated fix reaches the listener home registered on the network provider and is
        // geocoded through the shadow, which leads to the location dialog.
        shadowOf(lm).simulateLocation(here);
        Ui.await("location dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog located = ShadowDialog.getLatestDialog();
        assertEquals("郑州", text(located.findViewById(R.id.tv_location_name)));
        tap(located.findViewById(R.id.btn_confirm));
        assertEquals("郑州", text(main, R.id.tv_top_left_text));
        // The confirmed fix is stored in preferences, and the latitude 34.75 comes back as the
        // string "34.75".
        assertEquals("34.75", SharePrefUtil.getString(main, "lat", ""));
        // the location icon comes back after the dialog is closed with back, or after the permission is refused
        View icon = main.findViewById(R.id.iv_right_location);
        // A tap disables the icon while a locate attempt is under way. The next dialog is a new
        // object, which is why the wait compares it against `located`.
        tap(icon);
        assertFalse(icon.isEnabled());
        shadowOf(lm).simulateLocation(here);
        Ui.await("location dialog again", () -> ShadowDialog.getLatestDialog() != located);
        // Closing the dialog with back, not confirm, must still end the attempt and re-enable the
        // icon.
        ShadowDialog.getLatestDialog().onBackPressed();
        Ui.await("icon after back", icon::isEnabled);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(icon);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric does not answer permission requests by itself, so the recorded request is
        // answered by hand with DENIED under its own request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(icon.isEnabled());

        RecyclerView rows = (RecyclerView) main.findViewById(R.id.list_view);
        assertEquals("今日特价", text(row(rows, 0), R.id.tv_name));
        assertEquals("精品推荐", text(row(rows, 1), R.id.tv_name));
        // The first home row opens the hotel list, and city_id carries the city name rather than a
        // numeric id.
        Intent list = click(row(rows, 0));
        assertEquals("HotelListActivity", opened(list));
        assertEquals("郑州", list.getStringExtra("city_id"));
        // The banner's ViewPager is the first child of the tv_shop_image container. Its first page
        // opens the rooms of hotel "1".
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.tv_shop_image)).getChildAt(0);
        Intent rooms = click(banner.getChildAt(0));
        assertEquals("ItemHotelListActivity", opened(rooms));
        assertEquals("1", rooms.getStringExtra("hotel_id"));
        Intent form = click(main.findViewById(R.id.tv_theme_hotel));
        assertEquals("HotelSelectedActivity", opened(form));
        assertEquals("1", form.getStringExtra("hotelType"));
        assertEquals("郑州", form.getStringExtra("cityName"));
        assertEquals("HomeMessageListActivity", opened(click(main.findViewById(R.id.rl_message))));

        Intent pick = click(main.findViewById(R.id.tv_top_left_text));
        // The picker is started with the same Intent home fired, so the result below can be
        // matched to that request.
        CityPickerActivity picker = start(CityPickerActivity.class, pick);
        ListView cities = (ListView) picker.findViewById(R.id.lv_city);
        // Two entries are expected, and the city sits at adapter position 1 as a letter-prefixed
        // label.
        Ui.await("cities", () -> cities.getCount() == 2);
        assertEquals("B  北京", cities.getAdapter().getItem(1));
        cities.performItemClick(null, 1, 1);
        // receiveResult looks up the request code of `pick` and delivers the picker's result code
        // and data to home, which updates the top-left label.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京", text(main, R.id.tv_top_left_text));
        // Later entries carry the picked city, so the theme-hotel form now receives 北京 as
        // cityName.
        assertEquals("北京", click(main.findViewById(R.id.tv_theme_hotel)).getStringExtra("cityName"));

        TextView label = (TextView) main.findViewById(R.id.tv_top_left_text);
        // The label colour is read before the app bar collapses, so the wait below can detect the
        // change.
        int white = label.getCurrentTextColor();
        ((AppBarLayout) main.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        // The recolouring is awaited because it follows the app bar's offset callback rather than
        // the setExpanded call.
        Ui.await("recoloured", () -> label.getCurrentTextColor() != white);
        assertEquals(main.getResources().getColor(R.color.gray), label.getCurrentTextColor());
    }

    @Test
    public void searchFormTakesCityDatesKeywordAndPriceAndOpensTheList() throws Exception {
        // An empty actionType together with hotelType "1" matches how home's theme entry opens the
        // form.
        HotelSelectedActivity form = start(HotelSelectedActivity.class, to(HotelSelectedActivity.class)
                .putExtra("cityName", "郑州").putExtra("hotelType", "1").putExtra("actionType", ""));
        assertEquals("郑州", text(form, R.id.tv_city));
        tap(form.findViewById(R.id.tv_time));
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Indices 1 and 3 of the collected day views give a check-in two days before the
        // check-out. The Date tags of the same views give the expected text.
        List<View> days = pickDays(calendar.findViewById(R.id.mn_calendar), 1, 3);
        tap(calendar.findViewById(R.id.btn_complete));
        String in = day(days.get(1)), out = day(days.get(3));
        // The label joins the two dates with "-", while the search Intent later joins them with a
        // newline.
        assertEquals(in + "-" + out, text(form, R.id.tv_time));

        Intent keyIntent = click(form.findViewById(R.id.tv_keyword));
        KeyWordSearchActivity keys = start(KeyWordSearchActivity.class, keyIntent);
        ((EditText) keys.findViewById(R.id.et_search)).setText("人民");
        RecyclerView groups = (RecyclerView) keys.findViewById(R.id.rv_list);
        // The keyword screen loads 17 groups of suggestions before the live search result list is
        // checked.
        Ui.await("keyword groups", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 17);
        ListView found = (ListView) keys.findViewById(R.id.listview_search_result);
        Ui.await("live search", () -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
        assertEquals("人民公园", ((com.bririvia.lovehostel.model.HotelTopSearch.DataBean) found.getAdapter().getItem(0)).getTagname());
        EditText box = (EditText) keys.findViewById(R.id.et_search);
        box.setText("无此地");
        Ui.await("no match", () -> found.getAdapter().getCount() == 0);
        // Typing "人" and then clearing the box at once leaves a request in flight. The sleep lets
        // its late reply arrive, and the result list must stay GONE because the box is empty.
        box.setText("人");
        box.setText("");
        Thread.sleep(1000);
        // A condition that is already true still runs Ui.await, which gives the main thread a turn
        // to handle the late reply.
        Ui.await("late reply", () -> true);
        assertEquals(View.GONE, found.getVisibility());
        box.setText("人民");
        Ui.await("live search again", () -> found.getAdapter().getCount() == 2);
        found.performItemClick(null, 0, 0);
        // Choosing the first match returns its key_id 1401 as the activity result.
        assertEquals("1401", shadowOf(keys).getResultIntent().getStringExtra("key_id"));
        // The keyword screen's result is fed back to the form by hand, matched to the Intent that
        // opened it.
        shadowOf(form).receiveResult(keyIntent, Activity.RESULT_OK, shadowOf(keys).getResultIntent());
        assertEquals("人民公园", text(form, R.id.tv_keyword));

        tap(form.findViewById(R.id.tv_price));
        Dialog price = ShadowDialog.getLatestDialog();
        // Row 1 of the price dialog is the 300-800 band. It is shown with the 元 suffix but sent
        // without it.
        tap(row((RecyclerView) price.findViewById(R.id.rv_price), 1));
        tap(price.findViewById(R.id.btn_complete));
        assertEquals("300-800元", text(form, R.id.tv_price));
        // a range or band tapped in a dialog that is then closed without 完成 is not searched
        tap(form.findViewById(R.id.tv_time));
        Dialog calendarAgain = ShadowDialog.getLatestDialog();
        pickDays(calendarAgain.findViewById(R.id.mn_calendar), 2, 4);
        calendarAgain.cancel();
        tap(form.findViewById(R.id.tv_price));
        Dialog priceAgain = ShadowDialog.getLatestDialog();
        tap(row((RecyclerView) priceAgain.findViewById(R.id.rv_price), 2));
        priceAgain.cancel();

        Intent search = click(form.findViewById(R.id.btn_search));
        assertEquals("300-800", search.getStringExtra("price"));
        assertEquals(in + "\n" + out, search.getStringExtra("left_time"));
        HotelListActivity list = start(HotelListActivity.class, search);
        // The city, dates, keyword and band together narrow the list to a single hotel.
        Ui.await("searched", () -> names(list).toString().equals("[星空主题酒店]"));
    }

    @Test
    public void hotelListSearchesByTextExpandsCommentsAndOpensAHotel() throws Exception {
        HotelListActivity list = start(HotelListActivity.class, fromHome("1"));
        // The first page of an unfiltered list holds five hotels.
        Ui.await("first page", () -> names(list).size() == 5);
        ((EditText) list.findViewById(R.id.et_search)).setText("如家");
        Ui.await("text search", () -> names(list).toString().equals("[如家精选酒店(二七广场店)]"));
        RecyclerView rv = hotels(list);
        View hotel = row(rv, 0);
        assertEquals("2人评论", text(hotel, R.id.tv_comment));
        // Tapping the comment count inserts that hotel's two comments after its row in the same
        // adapter, so it then holds three items.
        tap(hotel.findViewById(R.id.tv_comment));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("隔音一般。", text(row(rv, 1), R.id.tv_comment_content));
        // The hotel row at position 0 still opens the rooms screen, passing its id and name.
        Intent rooms = click(row(rv, 0));
        assertEquals("ItemHotelListActivity 1 如家精选酒店(二七广场店)", opened(rooms) + " " + rooms.getStringExtra("hotel_id")
                + " " + rooms.getStringExtra("hotel_name"));
    }

    @Test
    public void roomsAndRoomDetailShowPriceCollectCallMapCommentsAndReserve() throws Exception {
        loginAs("1", "1", "13800000001");
        ItemHotelListActivity rooms = start(ItemHotelListActivity.class, to(ItemHotelListActivity.class)
                .putExtra("hotel_id", "1").putExtra("hotel_name", "如家精选酒店(二七广场店)"));
        View room = row((RecyclerView) rooms.findViewById(R.id.rv), 0);
        // The room row shows the type, the rooms left, the price with two decimals and the service
        // tag in brackets.
        assertEquals("大床房 剩余5间 ￥199.00 【今日特价】", text(room, R.id.tv_type) + " " + text(room, R.id.tv_count)
                + " " + text(room, R.id.tv_price) + " " + text(room, R.id.tv_service));
        HotelDetailActivity detail = start(HotelDetailActivity.class, click(room));
        // The detail waits for the price because the room is loaded from the server after the
        // activity starts.
        Ui.await("detail", () -> text(detail, R.id.tv_hotel_price).equals("￥199.00"));
        assertEquals("如家精选酒店(二七广场店)", text(detail, R.id.title_text));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_facility)).getAdapter().getItemCount());
        assertEquals("李四", text(row((RecyclerView) detail.findViewById(R.id.rv), 0), R.id.tv_name));

        // The first tap reports that collecting was cancelled and the second that it succeeded, so
        // for user 1 this room starts out collected.
        tap(detail.findViewById(R.id.iv_collect_status));
        awaitToast("取消收藏成功");
        tap(detail.findViewById(R.id.iv_collect_status));
        awaitToast("收藏成功");
        assertEquals("tel:0371-66660001", click(detail.findViewById(R.id.iv_call)).getDataString());
        // The map Intent passes coordinates as strings under "lat" and "log", and MapActivity
        // shows them joined by a comma.
        Intent map = click(detail.findViewById(R.id.rl_location));
        assertEquals("34.7540,113.6650", map.getStringExtra("lat") + "," + map.getStringExtra("log"));
        assertEquals("34.7540,113.6650", text(start(MapActivity.class, map), R.id.tv_location));

        CommentListActivity comments = start(CommentListActivity.class, click(detail.findViewById(R.id.tv_look_more)));
        View comment = row((RecyclerView) comments.findViewById(R.id.rv), 0);
        assertEquals("位置方便，房间干净。", text(comment, R.id.tv_desc));
        Intent big = click(row((RecyclerView) comment.findViewById(R.id.rv_image), 0));
        ShowBigImageActivity viewer = start(ShowBigImageActivity.class, big);
        // The viewer's index reads position/total, and this comment carries one image.
        assertEquals("1/1", text(viewer, R.id.tv_index));
        assertTrue(big.getStringArrayListExtra("value").get(0).endsWith("uploads/comment1_1.png"));

        RecyclerView strip = (RecyclerView) detail.findViewById(R.id.cv_horizontal);
        // Strip position 0 is today, so positions 1 and 3 are tomorrow and two nights later: 2
        // nights × 199 = 398.0, shown as a float.
        tap(row(strip, 1));
        tap(row(strip, 3));
        assertEquals("￥398.0", text(detail, R.id.tv_price));
        Intent book = click(detail.findViewById(R.id.tv_reserve));
        assertEquals("HotelOrdersDetailActivity", opened(book));
        // count carries the number of nights, and the booking starts at the first tapped day,
        // tomorrow.
        assertEquals("101 2 398.0 199.0", book.getStringExtra("room_id") + " " + book.getStringExtra("count") + " "
                + book.getFloatExtra("price", 0) + " " + book.getFloatExtra("single_price", 0));
        assertEquals(dayFromToday(1), book.getStringExtra("start_time"));
    }

    @Test
    public void bookingTakesRoomsAndContactThenOpensPayWithTheServersMoney() throws Exception {
        loginAs("1", "1", "13800000001");
        HotelOrdersDetailActivity order = start(HotelOrdersDetailActivity.class, booking());
        Ui.await("notice", () -> text(order, R.id.tv_know).startsWith("入住须知"));
        // Adding a room makes two rooms for the two nights of the booking.
        tap(order.findViewById(R.id.iv_add_house));
        assertEquals("2", text(order, R.id.tv_house_count));
        Intent pay = submit(order, "张三", "13800000001");
        assertEquals("PayActivity", opened(pay));
        // The pay screen receives money from the server's order reply: 2 rooms × 2 nights × 199 =
        // 796.00.
        assertEquals("796.00", pay.getStringExtra("money"));
        assertTrue(pay.getStringExtra("order_sn").startsWith("LH"));
    }

    @Test
    public void payAsksTheServerAndTheStandInLeavesTheOrderUnpaid() throws Exception {
        loginAs("1", "1", "13800000001");
        PayActivity pay = start(PayActivity.class, submit(start(HotelOrdersDetailActivity.class, booking()), "张三", "13800000001"));
        // With the default single room the server's amount is 398.00.
        assertEquals("￥398.00", text(pay, R.id.tv_money));
        // Confirming with the default choice reports failure. After tapping the iv_wechat option,
        // confirming reports that the payment info was fetched.
        tap(pay.findViewById(R.id.btn_confirm));
        awaitToast("支付失败");
        tap(pay.findViewById(R.id.iv_wechat));
        // Toasts recorded so far are cleared before the second confirm.
        ShadowToast.reset();
        tap(pay.findViewById(R.id.btn_confirm));
        awaitToast("获取支付信息成功");

        MainActivity main = start(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_orders);
        Ui.await("orders", () -> find(main.getWindow().getDecorView(), R.id.tv_order_status).size() > 0);
        // The first visible order status view is walked upwards, one parent at a time, until an
        // ancestor holds a tv_name: that ancestor is the newest order's row.
        View newest = (View) find(main.getWindow().getDecorView(), R.id.tv_order_status).get(0).getParent();
        while (newest.findViewById(R.id.tv_name) == null) newest = (View) newest.getParent();
        assertEquals("如家精选酒店(二七广场店)", text(newest, R.id.tv_name));
        // The order made above is listed as unpaid (待付款).
        assertEquals("待付款", text(newest, R.id.tv_order_status));
    }

    @Test
    public void messageCentreListsTheUsersMessagesAndOpensOne() throws Exception {
        loginAs("1", "1", "13800000001");
        HomeMessageListActivity messages = start(HomeMessageListActivity.class);
        RecyclerView rv = (RecyclerView) messages.findViewById(R.id.rv);
        assertEquals("订单提醒", text(row(rv, 0), R.id.tv_title));
        assertEquals("欢迎使用", text(row(rv, 1), R.id.tv_title));
        Intent open = click(row(rv, 0));
        // The first message belongs to order 2. Its detail loads a web page whose path ends with
        // that id.
        assertEquals("2", open.getStringExtra("order_id"));
        WebView page = (WebView) start(MessageDetailActivity.class, open).findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Chat/messageDetail/id/2"));

        // a pull to refresh that the server refuses, or that cannot reach it, stops its spinner
        SwipeRefreshLayout pull = (SwipeRefreshLayout) messages.findViewById(R.id.refresh);
        // An empty user_id makes the refresh stop at the login check with a toast, and the spinner
        // must be turned off there as well.
        SharePrefUtil.saveString(messages, "user_id", "");
        pull.setRefreshing(true);
        messages.onRefresh();
        awaitToast("请先登录");
        assertFalse(pull.isRefreshing());
        // With the server stopped the refresh request fails, and the failure path must also end
        // the spinner. The server is then started again for the other tests.
        StubServer.stop();
        pull.setRefreshing(true);
        messages.onRefresh();
        Ui.await("refresh failed", () -> !pull.isRefreshing());
        StubServer.start();
    }

    // ---------- rules ----------

    @Test
    public void menusAndPagingReachTheServer() throws Exception {
        HotelListActivity list = start(HotelListActivity.class, fromHome("1"));
        Ui.await("page 1", () -> names(list).size() == 5);
        RecyclerView rv = hotels(list);
        SmartRefreshLayout refresh = (SmartRefreshLayout) rv.getParent();
        // Scrolling to the end and dragging upwards (300 to 100) makes SmartRefreshLayout load the
        // next page.
        rv.scrollBy(0, 10000);
        drag(refresh, 300, 100);
        Ui.await("page 2", () -> names(list).size() == 6);
        // Six distinct names show that page 2 appended one new hotel without repeating page 1.
        assertEquals(6, new HashSet<>(names(list)).size());
        // The list is scrolled back to the top before the menus change the query.
        rv.scrollToPosition(0);

        // Sort menu item 1 orders hotels cheapest first and reloads from page 1, so the list holds
        // five hotels again.
        menu(list, 2, R.id.rv_sort, 1);
        Ui.await("cheapest first", () -> names(list).size() == 5 && names(list).get(0).equals("汉庭酒店(郑州火车站店)"));
        menu(list, 0, R.id.rv_right, 0);
        Ui.await("place 如家", () -> names(list).toString().equals("[如家精选酒店(二七广场店)]"));
        // A pull-down refresh only starts when the list cannot scroll further up, so the drag
        // waits until it is at the top.
        Ui.await("top", () -> !rv.canScrollVertically(-1));
        // Dragging downwards (100 to 300) triggers a refresh, after which five hotels are shown
        // again, led by 如家.
        drag(refresh, 100, 300);
        Ui.await("refreshed", () -> names(list).size() == 5 && names(list).get(0).startsWith("如家"));
        // Price menu item 2 is the band from 800 up.
        menu(list, 1, R.id.rv_price, 2);
        Ui.await("800 and up", () -> names(list).toString().equals("[空港假日酒店]"));
        tab(list, 3);
        // Facility row 2 applied with tv_complete keeps the three hotels that offer it.
        tap(row((RecyclerView) list.findViewById(R.id.rv_service_facility), 2));
        tap(list.findViewById(R.id.tv_complete));
        Ui.await("早餐", () -> names(list).toString().equals("[星空主题酒店, 郑大学府商务酒店, 空港假日酒店]"));
        tab(list, 3);
        // Reset clears the earlier tick before house type row 2 and facility row 1 are combined.
        // Both filters must hold, which leaves two hotels.
        tap(list.findViewById(R.id.tv_reset));
        tap(row((RecyclerView) list.findViewById(R.id.rv_house_type), 2));
        tap(row((RecyclerView) list.findViewById(R.id.rv_service_facility), 1));
        tap(list.findViewById(R.id.tv_complete));
        Ui.await("套房 with 停车场", () -> names(list).toString().equals("[郑东花园民宿, 空港假日酒店]"));
    }

    @Test
    public void resetAndAnUntickedTagLeaveNoHouseTypeFilter() throws Exception {
        // Resetting and completing while the server is stopped exercises the offline path. A fresh
        // activity is then opened once the server is back.
        StubServer.stop();
        HotelListActivity offline = start(HotelListActivity.class, fromHome("1"));
        tab(offline, 3);
        tap(offline.findViewById(R.id.tv_reset));
        tap(offline.findViewById(R.id.tv_complete));
        StubServer.start();
        HotelListActivity list = start(HotelListActivity.class, fromHome("1"));
        Ui.await("all", () -> names(list).size() == 5);
        RecyclerView houseTypes = (RecyclerView) list.findViewById(R.id.rv_house_type);
        tab(list, 3);
        // Ticking house type row 1 keeps two hotels.
        tap(row(houseTypes, 1));
        tap(list.findViewById(R.id.tv_complete));
        Ui.await("双床房", () -> names(list).size() == 2);
        assertEquals("[如家精选酒店(二七广场店), 汉庭酒店(郑州火车站店)]", names(list).toString());
        tab(list, 3);
        // Reset followed by complete must drop the house type filter and show all five hotels
        // again.
        tap(list.findViewById(R.id.tv_reset));
        tap(list.findViewById(R.id.tv_complete));
        Ui.await("reset", () -> names(list).size() == 5);
        tab(list, 3);
        tap(row(houseTypes, 1));
        tap(list.findViewById(R.id.tv_complete));
        Ui.await("双床房 again", () -> names(list).size() == 2);
        tab(list, 3);
        // Tapping the same tag again unticks it, and completing then searches with no house type
        // filter.
        tap(row(houseTypes, 1));
        tap(list.findViewById(R.id.tv_complete));
        Ui.await("unticked", () -> names(list).size() == 5);
    }

    @Test
    public void priceIsNightsTimesRoomsTimesTheRoomPrice() throws Exception {
        // For the missing room 999 the server's refusal is shown as a toast. Any picked range then
        // prices at ￥0.0, because no room price was loaded.
        HotelDetailActivity missing = start(HotelDetailActivity.class, to(HotelDetailActivity.class).putExtra("hotel_id", "999"));
        awaitToast("房间不存在");
        RecyclerView strip = (RecyclerView) missing.findViewById(R.id.cv_horizontal);
        tap(row(strip, 0));
        tap(row(strip, 2));
        assertEquals("￥0.0", text(missing, R.id.tv_price));

        loginAs("1", "1", "13800000001");
        HotelOrdersDetailActivity order = start(HotelOrdersDetailActivity.class, booking());
        // booking() opens two nights at 398 for one room.
        assertEquals("共2晚 ￥398.0", text(order, R.id.tv_count) + " " + text(order, R.id.tv_price));
        tap(order.findViewById(R.id.iv_add_house));
        tap(order.findViewById(R.id.iv_add_house));
        // Two more rooms make three: 2 nights × 3 rooms × 199 = 1194.0.
        assertEquals("￥1194.0", text(order, R.id.tv_price));
        tap(order.findViewById(R.id.tv_time_modify));
        List<View> days = pickDays(ShadowDialog.getLatestDialog().findViewById(R.id.mn_calendar), 1, 5);
        // Day views 1 and 5 make four nights: 4 × 3 × 199 = 2388.0. The server's order money
        // agrees, as 2388.00.
        assertEquals("共4晚 ￥2388.0", text(order, R.id.tv_count) + " " + text(order, R.id.tv_price));
        assertEquals("2388.00", submit(order, "张三", "13800000001").getStringExtra("money"));
        assertEquals("入住: " + day(days.get(1)), text(order, R.id.tv_start_time));
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        HotelSelectedActivity form = start(HotelSelectedActivity.class, to(HotelSelectedActivity.class).putExtra("hotelType", "1"));
        // Without a destination the form starts nothing, so click returns null and a toast
        // explains why.
        assertNull(click(form.findViewById(R.id.btn_search)));
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

        // The extra is named hotel_id but carries room id 101, which loads the room priced 199.
        HotelDetailActivity detail = start(HotelDetailActivity.class, to(HotelDetailActivity.class).putExtra("hotel_id", "101"));
        Ui.await("detail", () -> text(detail, R.id.tv_hotel_price).equals("￥199.00"));
        assertNull(click(detail.findViewById(R.id.tv_reserve)));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // A single tapped day sets the same start and end day, which reserve refuses.
        tap(row((RecyclerView) detail.findViewById(R.id.cv_horizontal), 0));
        assertNull(click(detail.findViewById(R.id.tv_reserve)));
        assertEquals("不能选择同一天", ShadowToast.getTextOfLatestToast());

        HotelOrdersDetailActivity order = start(HotelOrdersDetailActivity.class, booking());
        // Removing the only room is refused, so at least one room always stays booked.
        tap(order.findViewById(R.id.iv_sub));
        assertEquals("至少一间", ShadowToast.getTextOfLatestToast());
        // submit returns null when the name or the phone is empty, because no order is sent.
        assertNull(submit(order, "", "13800000001"));
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        assertNull(submit(order, "张三", ""));
        assertEquals("请输入联系联系电话", ShadowToast.getTextOfLatestToast());
    }

    // ---------- helpers ----------

    private static Intent to(Class<?> cls) {
        // Explicit Intent for the class, built on the test application as the caller.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The list as Home's row opens it (HomeFragment.startHotelActivity). */
    private static Intent fromHome(String actionType) {
        // The list receives the city both as a name and as city_id, and an empty hotelType.
        return to(HotelListActivity.class).putExtra("hotelType", "").putExtra("actionType", actionType)
                .putExtra("cityName", "郑州").putExtra("city_id", "郑州");
    }

    /** The order screen as the room detail opens it for room 101, tomorrow for two nights. */
    private static Intent booking() {
        // The price is 2 nights × 199 = 398. price and single_price are Float extras, matching the
        // getFloatExtra reads on the other side.
        return to(HotelOrdersDetailActivity.class).putExtra("room_id", "101").putExtra("start_time", dayFromToday(1))
                .putExtra("end_time", dayFromToday(3)).putExtra("price", Float.valueOf(398f)).putExtra("img", "uploads/room101_1.png")
                .putExtra("count", "2").putExtra("name", "如家精选酒店(二七广场店)").putExtra("type", "大床房")
                .putExtra("single_price", Float.valueOf(199f));
    }

    private static String dayFromToday(int days) {
        // Calendar rolls month and year over, so dayFromToday(1) on a month's last day gives the
        // next month's first day, in the device's default zone.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String text(View v) {
        // Callers must pass a TextView, or the cast throws ClassCastException.
        return ((TextView) v).getText().toString();
    }

    private static String day(View v) {
        // Reads the Date that the calendar stores as the day view's tag, in the same format as
        // dayFromToday.
        return new SimpleDateFormat("yyyy-MM-dd").format((Date) v.getTag());
    }

    private static String opened(Intent intent) {
        // The greedy ".*\\." removes everything up to the last dot, so
        // "com.bririvia.lovehostel.home.PayActivity" becomes "PayActivity".
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Clicks v and returns the activity it started, or null. */
    private static Intent click(View v) throws Exception {
        // Draining the queue first ensures that the Intent returned below was started by this tap
        // and not by an earlier step.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        tap(v);
        // Returns null when the tap started no activity, which the refusal checks assert.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks v and lets the main thread run (ButterKnife's click listeners take one click per turn). */
    private static void tap(View v) throws Exception {
        v.performClick();
        // A condition that is already true just gives the main thread a turn, so the listener's
        // posted work runs before the next step.
        Ui.await("click", () -> true);
    }

    /** The laid-out row of the adapter position, once the list holds it. */
    private static View row(RecyclerView rv, int position) throws Exception {
        // Waiting for the item count first, then scrolling, then waiting for a bound holder covers
        // positions beyond the first screen that are not laid out yet.
        Ui.await("row " + position, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        Ui.await("row " + position + " shown", () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<View> find(View root, int id) {
        List<View> found = new ArrayList<>();
        // Only views that are shown are collected, so rows in hidden tabs are ignored.
        if (root.getId() == id && root.isShown()) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** Taps two days of an MNCalendarVertical (its pickable days carry their Date as tag). */
    private static List<View> pickDays(View calendar, int from, int to) throws Exception {
        // from and to index the day views in view-tree order, not calendar dates, and the two taps
        // are made in that order.
        List<View> days = new ArrayList<>();
        collectDays(calendar, days);
        tap(days.get(from));
        tap(days.get(to));
        return days;
    }

    private static void collectDays(View v, List<View> days) {
        // A view counts as a day only if its tag is a Date. The search continues into children
        // either way.
        if (v.getTag() instanceof Date) days.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectDays(((ViewGroup) v).getChildAt(i), days);
        }
    }

    private static RecyclerView hotels(HotelListActivity list) {
        // Child 2 of drop_down_menu is the content area, and its first child's first child is the
        // hotel RecyclerView.
        ViewGroup content = (ViewGroup) ((ViewGroup) list.findViewById(R.id.drop_down_menu)).getChildAt(2);
        return (RecyclerView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** Hotel names shown, in order. */
    private static List<String> names(HotelListActivity list) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = hotels(list);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The adapter mixes hotels and expanded comment items, and only HotelList entries are
        // counted as names.
        for (Object o : adapter.getData()) {
            if (o instanceof com.bririvia.lovehostel.model.HotelList) names.add(((com.bririvia.lovehostel.model.HotelList) o).getHname());
        }
        return names;
    }

    private static void tab(HotelListActivity list, int tab) throws Exception {
        // Child 0 of drop_down_menu holds the tab headers, and tab indexes them from the left.
        tap(((ViewGroup) ((ViewGroup) list.findViewById(R.id.drop_down_menu)).getChildAt(0)).getChildAt(tab));
    }

    private static void menu(HotelListActivity list, int tab, int rvId, int position) throws Exception {
        tab(list, tab);
        // Opening a tab and tapping a row of its RecyclerView applies that menu choice.
        tap(row((RecyclerView) list.findViewById(rvId), position));
    }

    private static void drag(View v, float fromY, float toY) {
        // Down, move and up at x = 100 within 60 ms. A fromY greater than toY drags upwards (load
        // more), the reverse pulls down (refresh).
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Fills in the contact, confirms the submit dialog and returns the started PayActivity, or null. */
    private static Intent submit(HotelOrdersDetailActivity order, String name, String phone) throws Exception {
        ((EditText) order.findViewById(R.id.et_name)).setText(name);
        ((EditText) order.findViewById(R.id.et_phone)).setText(phone);
        // Submitting opens a confirmation dialog, and its confirm button sends the order.
        tap(order.findViewById(R.id.tv_submit_order));
        Intent pay = click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // With both fields filled, the pay screen only starts after the server answers the order,
        // so the wait peeks without taking the Intent and the next line takes it.
        if (pay == null && !name.isEmpty() && !phone.isEmpty()) {
            Ui.await("addOrder", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return pay;
    }
}
