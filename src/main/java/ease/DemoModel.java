/*
 * Stores the chat settings and the current chat account name in the private "ease_settings"
 * preferences; each setter writes with apply(), which returns before the value reaches disk.
 */
package ease;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天设置, kept in the app's SharedPreferences.
 */
public class DemoModel {
    private final SharedPreferences prefs;

    DemoModel(Context context) {
        prefs = context.getSharedPreferences("ease_settings", Context.MODE_PRIVATE);
    }

    public void setContactSynced(boolean synced) {
        prefs.edit().putBoolean("contact_synced", synced).apply();
    }

    /**
     * Message notifications count as on until someone turns them off.
     */
    public boolean getSettingMsgNotification() {
        return prefs.getBoolean("msg_notification", true);
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        prefs.edit().putBoolean("msg_notification", paramBoolean).apply();
    }

    public void setCurrentUserName(String username) {
        prefs.edit().putString("current_user", username).apply();
    }

    /**
     * Gives an empty name before any account has been set.
     */
    public String getCurrentUserName() {
        return prefs.getString("current_user", "");
    }
}
