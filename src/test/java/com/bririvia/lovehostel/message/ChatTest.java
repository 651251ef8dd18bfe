/*
 * Exercises the appointment list, the chat screen, the conversations tab, settings and two screens
 * nothing starts, under Robolectric. It uses inherited helpers to start activities, read text and
 * log in with loginAs. Chat state sits in the EMClient singleton: chatLogin logs in and waits, and
 * messages sent through its chatManager are what the chat screen and conversations tab later read.
 * Each test therefore sets up logins, contacts and messages before starting the screen that shows
 * them. row and conversations wait for their views because lists fill after later looper work.
 */
package com.bririvia.lovehostel.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.bririvia.lovehostel.AppTest;
import com.bririvia.lovehostel.MainActivity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.login.LoginActivity;
import com.bririvia.lovehostel.myself.ApplysActivity;
import com.bririvia.lovehostel.myself.BusinessSettingActivity;
import com.bririvia.lovehostel.myself.OtherAccountActivity;
import com.bririvia.lovehostel.myself.SettingActivity;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.Ui;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import ease.DemoHelper;
import ease.db.UserDao;
import ease.ui.ChatActivity;

/** Appointment list, chat, the conversations tab, settings, and the two screens nothing starts. */
public class ChatTest extends AppTest {
    /**
     * Avatar of merchant 100003 as given in the appointment list, checked in intents and saved
     * contacts.
     */
    private static final String AVATAR3 = "https://app.hostel.example/uploads/avatar3.png";

    private static View row(RecyclerView rv, int position) throws Exception {
        // A view holder only exists once the RecyclerView has laid out that position, so it waits
        // before reading the row.
        Ui.await("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ListView conversations(MainActivity main) throws Exception {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_message);
        // The conversations list has the id android.R.id.list and exists only after the tab's
        // fragment has inflated it.
        Ui.await("conversations tab", () -> main.findViewById(android.R.id.list) != null);
        return (ListView) main.findViewById(android.R.id.list);
    }

    private static void chatLogin(String user) throws Exception {
        // The callbacks do nothing. Success is seen by polling isLoggedInBefore, so a failed login
        // only shows as that wait not being met.
        EMClient.getInstance().login(user, "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        Ui.await("chat login", () -> EMClient.getInstance().isLoggedInBefore());
    }

    private MessageListActivity openList() {
        // Started with an explicit intent to MessageListActivity, with no extras.
        return start(MessageListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
    }

    /** A failed first load (guest), then pull to refresh once logged in, then a row saves the contact and opens the chat. */
    @Test
    public void appointmentListRefreshesAndRowOpensChatWithSavedContact() throws Exception {
        MessageListActivity list = openList();
        // The first load runs while nobody is logged in and is refused with a toast.
        awaitToast("请先登录");
        loginAs("1", "1", "13800000001");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.findViewById(R.id.refresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling onRefresh
        // on it after setRefreshing(true) does what a pull gesture would, and the list must turn
        // refreshing off once loaded.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        // User 1 has two appointments, shown in this order: 王老板 then 赵老板.
        Ui.await("list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("我的咨询", text(list, R.id.title_text));
        assertFalse(refresh.isRefreshing());
        View first = row(rv, 0);
        assertEquals("王老板", text(first, R.id.tv_name));
        assertEquals("欢迎入住", text(first, R.id.tv_sign));
        assertEquals("赵老板", text(row(rv, 1), R.id.tv_name));

        // A row click saves the partner as a contact in UserDao and starts the chat with userId,
        // userName and userPic.
        first.performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("100003", chat.getStringExtra("userId"));
        assertEquals("王老板", chat.getStringExtra("userName"));
        assertEquals(AVATAR3, chat.getStringExtra("userPic"));
        EaseUser saved = new UserDao(list).getContactList().get("100003");
        assertEquals("王老板", saved.getNick());
        assertEquals(AVATAR3, saved.getAvatar());
    }

    /** The chat shows the partner and the kept messages, sends a typed message, and not an empty one. */
    @Test
    public void chatShowsPartnerAndSendsTypedMessageButNotEmpty() throws Exception {
        chatLogin("100001");
        // Sent before the chat screen opens, so the first list item shows that kept messages are
        // loaded.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", "100003"));
        ChatActivity chat = start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", "100003").putExtra("userName", "王老板").putExtra("userPic", AVATAR3));
        assertEquals("王老板", text(chat, R.id.title_text));
        ListView messages = (ListView) chat.findViewById(R.id.list);
        assertEquals("在吗", ((EMMessage) messages.getItemAtPosition(0)).getBody().getMessage());
        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        input.setText("明天有房吗");
        chat.findViewById(R.id.btn_send).performClick();
        // Sending clears the input. The whitespace-only text after it is not sent, so the count
        // stays at two.
        assertEquals("", input.getText().toString());
        input.setText("   ");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(2, messages.getCount());
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("100003").getLastMessage();
        assertEquals("明天有房吗", sent.getBody().getMessage());
        assertEquals("100001", sent.getFrom());
        assertEquals(2, EMClient.getInstance().chatManager().getConversation("100003").getAllMessages().size());
    }

    /** The conversations tab lists the kept conversations (partner, last message) and a row opens the chat. */
    @Test
    public void conversationsTabListsPartnerAndLastMessageAndOpensChat() throws Exception {
        loginAs("1", "1", "13800000001");
        EaseUser boss = new EaseUser("100003");
        boss.setNick("王老板");
        boss.setAvatar(AVATAR3);
        // The contact is put in both the in-memory list and the database, so its row shows the
        // nick. 100004 has no contact, so its row shows the bare id.
        DemoHelper.getInstance().getContactList().put("100003", boss);
        new UserDao(RuntimeEnvironment.getApplication()).saveContactList(Collections.singletonList(boss));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", "100003"));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天有房吗", "100003"));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "100004"));
        MainActivity main = start(MainActivity.class);
        ListView lv = conversations(main);
        Ui.await("rows", () -> lv.getChildCount() == 2);
        assertEquals("王老板", text(lv.getChildAt(0), android.R.id.text1));
        assertEquals("明天有房吗", text(lv.getChildAt(0), android.R.id.text2));
        assertEquals("100004", text(lv.getChildAt(1), android.R.id.text1));
        // Clicking the first row, the conversation with 100003, opens a chat holding both of its
        // messages.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ChatActivity chat = next(main, ChatActivity.class);
        assertEquals("王老板", text(chat, R.id.title_text));
        assertEquals(AVATAR3, chat.getIntent().getStringExtra("userPic"));
        assertEquals(2, ((ListView) chat.findViewById(R.id.list)).getCount());
    }

    /** Rule: a message sent from the chat reaches the conversations tab when the main screen comes back. */
    @Test
    public void sentMessageReachesConversationList() throws Exception {
        loginAs("1", "1", "13800000001");
        chatLogin("100001");
        // The controller is kept so this main screen can be stopped while the chat is used and
        // brought back afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ListView lv = conversations(controller.get());
            // The tab starts empty, so any row later comes from the message sent in this test.
            Ui.await("empty tab", () -> lv.getAdapter().getCount() == 0);
            controller.pause().stop();
            MessageListActivity list = openList();
            RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
            Ui.await("list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
            row(rv, 1).performClick();
            ChatActivity chat = next(list, ChatActivity.class);
            ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("有空房吗");
            chat.findViewById(R.id.btn_send).performClick();
            // Coming back must refresh the tab, which then shows one row for 赵老板 with the sent
            // text.
            controller.restart().resume();
            Ui.await("row", () -> lv.getChildCount() == 1);
            assertEquals("赵老板", text(lv.getChildAt(0), android.R.id.text1));
            assertEquals("有空房吗", text(lv.getChildAt(0), android.R.id.text2));
        } finally {
            // Runs even when a check fails, so the main screen is always destroyed.
            controller.pause().stop().destroy();
        }
    }

    /** Clear cache, other accounts, logout (chat logout, saved user cleared, main closed, login shown). */
    @Test
    public void settingsClearCacheOtherAccountAndLogout() throws Exception {
        loginAs("1", "1", "13800000001");
        chatLogin("100001");
        // 2048 bytes in the cache directory are shown as 2048 / 1024 = 2.0KB.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("系统设置", text(setting, R.id.title_text));
        assertEquals("2.0KB", text(setting, R.id.tv_cache));
        setting.findViewById(R.id.ll_cache).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog deletes the cache, and the label then reads 0.0KB.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.await("cache cleared", () -> !junk.exists());
        assertEquals("0.0KB", text(setting, R.id.tv_cache));
        // Lets the click debounce reset, so the next performClick is not swallowed.
        Ui.await("click debounce", () -> true);

        setting.findViewById(R.id.ll_other_account).performClick();
        assertEquals(OtherAccountActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        Ui.await("click debounce", () -> true);

        // Logout finishes settings and the main screen, logs out of chat, clears user_id and opens
        // the login screen.
        setting.findViewById(R.id.ll_logout).performClick();
        Ui.await("login screen", () -> setting.isFinishing());
        next(setting, LoginActivity.class);
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals("", SharePrefUtil.getString(setting, "user_id", ""));
        assertTrue(main.isFinishing());
    }

    /** Rule: the notification switch is kept in DemoModel and shown again the next time. */
    @Test
    public void notificationSwitchIsKept() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        EaseSwitchButton button = (EaseSwitchButton) setting.findViewById(R.id.switch_notification);
        // The switch is on by default. A click turns it off and writes that into DemoHelper's
        // model, which a new SettingActivity reads back.
        assertTrue(button.isSwitchOpen());
        button.performClick();
        assertFalse(button.isSwitchOpen());
        assertFalse(DemoHelper.getInstance().getModel().getSettingMsgNotification());
        Ui.await("click debounce", () -> true);
        SettingActivity again = start(SettingActivity.class);
        EaseSwitchButton shown = (EaseSwitchButton) again.findViewById(R.id.switch_notification);
        assertFalse(shown.isSwitchOpen());
        shown.performClick();
        // Clicking again switches notifications back on in the model.
        assertTrue(DemoHelper.getInstance().getModel().getSettingMsgNotification());
    }

    /** ApplysActivity and BusinessSettingActivity open and show their content. */
    @Test
    public void applysAndBusinessSettingShowTheirContent() throws Exception {
        loginAs("1", "1", "13800000001");
        ApplysActivity applys = start(ApplysActivity.class);
        // ApplysActivity shows its two category labels with the first one's view visible.
        assertEquals("民宿", text(applys, R.id.tv_1));
        assertEquals("足疗店", text(applys, R.id.tv_2));
        assertEquals(View.VISIBLE, applys.findViewById(R.id.view_view1).getVisibility());
        assertNotNull(applys.findViewById(R.id.lv_list));
        BusinessSettingActivity business = start(BusinessSettingActivity.class);
        // The user's name 张三 appears only after loading, hence the wait.
        Ui.await("user's tab", () -> "张三".equals(text(business, R.id.tv_name)));
        assertEquals(View.VISIBLE, business.findViewById(R.id.tv_setting).getVisibility());
    }
}
