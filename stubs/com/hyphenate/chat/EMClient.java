/* Stand-in for the Hyphenate chat SDK (com.hyphenate), not rebuilt: the chat cloud. Login accepts any non-empty
 * user and password and keeps that user logged in until logout, for the running app only. Callbacks come on a
 * new background thread, as with the real SDK, so callers must move UI work to the main thread. */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    callback.onError(101, "Invalid user name");
                } else if (TextUtils.isEmpty(password)) {
                    callback.onError(102, "Invalid password");
                } else {
                    currentUser = username;
                    callback.onSuccess();
                }
            }
        }).start();
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callback.onSuccess();
            }
        }).start();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
