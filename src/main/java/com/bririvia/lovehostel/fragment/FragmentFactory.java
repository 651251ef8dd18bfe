/*
 * Keeps one tab fragment per position from 0 to 3 in a static map, so MainActivity's tabs reuse
 * the same instances. A cached fragment is rebuilt when its fragment manager differs from the
 * current MainActivity's, or when the position-3 page does not match the user type. Position 3
 * gives CommonMySelfFragment for type "1" and BusinessMySelfFragment otherwise.
 */
package com.bririvia.lovehostel.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.bririvia.lovehostel.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:Fragment工厂
 */
@SuppressLint({"ValidFragment"})
public class FragmentFactory {
    // Static, so entries outlive any one MainActivity, which is why createFragment checks each
    // one's fragment manager.
    private static Map<Integer, Fragment> map = new HashMap<>();

    public static Fragment createFragment(String type, int position) {
        Fragment fragment = map.get(position);
        // A tab kept from an earlier MainActivity (before a logout or a login) or of the other user type is made anew.
        if (fragment != null && fragment.getFragmentManager() != ((MainActivity) MainActivity.ac).getSupportFragmentManager()
                || position == 3 && (fragment instanceof CommonMySelfFragment) != type.equals("1")) {
            // This also happens for a cached fragment not yet added, because its
            // getFragmentManager() is null.
            fragment = null;
        }
        if (fragment == null) {
            if (position == 0) {
                fragment = new HomeFragment();
            } else if (position == 1) {
                fragment = new ConversationListFragment();
            } else if (position == 2) {
                fragment = new OrdersFragment();
            } else if (position == 3) {
                if (type.equals("1")) {
                    fragment = new CommonMySelfFragment();
                } else {
                    fragment = new BusinessMySelfFragment();
                }
            }
            // The fragment is null only for positions outside 0 to 3; nothing is cached for them,
            // and null is returned.
            if (fragment != null) {
                map.put(position, fragment);
            }
        }
        return fragment;
    }
}
