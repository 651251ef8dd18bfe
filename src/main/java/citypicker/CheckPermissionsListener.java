/*
 * Callback pair for a permission check: everything granted, or the permissions that were refused.
 */
package citypicker;

import java.util.List;

/**
 * 权限检测的回调接口
 */
public interface CheckPermissionsListener {
    void onGranted();//已获得想要的权限

    void onDenied(List<String> noPermissions);//有权限获取失败
}
