package ease;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

import ease.db.DemoDBManager;
import ease.db.UserDao;

/**
 * 聊天帮助类: login state, the settings model and the chat contacts (nick and avatar of chat partners).
 * init(Context) must run once, from the Application, before the model or contacts are used.
 */
public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();
    private final UserProfileManager userProManager = new UserProfileManager();
    private Context appContext;
    private DemoModel demoModel;
    private Map<String, EaseUser> contactList;

    public static DemoHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        demoModel = new DemoModel(appContext);
        contactList = null;
        DemoDBManager.getInstance().closeDB();
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** The contacts of another account are kept apart, so the list is read again for the new user. */
    public void setCurrentUserName(String username) {
        demoModel.setCurrentUserName(username);
        contactList = null;
    }

    public DemoModel getModel() {
        return demoModel;
    }

    /** Nothing in the app listens for contact sync, so there is no one to tell. */
    public void notifyContactsSyncListener(boolean success) {
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    public Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            contactList = new UserDao(appContext).getContactList();
        }
        return contactList;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        contactList = null;
        DemoDBManager.getInstance().closeDB();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public static class UserProfileManager {

        /** The chat cloud keeps no user profiles; the app's own server holds them. */
        public void asyncGetCurrentUserInfo() {
        }
    }
}
