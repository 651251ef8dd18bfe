/*
 * Reaches the contacts table through the shared DemoDBManager; building one hands the manager an
 * application context, which opening the database needs.
 */
package ease.db;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;
import java.util.Map;

/**
 * 聊天联系人表
 */
public class UserDao {

    public UserDao(Context context) {
        DemoDBManager.getInstance().onInit(context);
    }

    public void saveContactList(List<EaseUser> contactList) {
        DemoDBManager.getInstance().saveContactList(contactList);
    }

    public Map<String, EaseUser> getContactList() {
        return DemoDBManager.getInstance().getContactList();
    }
}
