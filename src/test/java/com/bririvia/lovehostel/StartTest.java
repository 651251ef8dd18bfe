/*
 * Checks the way into the app: closing the login screen opens MainActivity as a guest, each bottom
 * tab shows its fragment in fl_content, and a logged-in user of type "2" gets the business version
 * of the mine tab.
 */
package com.bririvia.lovehostel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.bririvia.lovehostel.fragment.BusinessMySelfFragment;
import com.bririvia.lovehostel.fragment.CommonMySelfFragment;
import com.bririvia.lovehostel.fragment.ConversationListFragment;
import com.bririvia.lovehostel.fragment.HomeFragment;
import com.bririvia.lovehostel.fragment.OrdersFragment;
import com.bririvia.lovehostel.login.LoginActivity;

import org.junit.Test;

/** The start: the launcher, guest entry through iv_close, and MainActivity's four tabs. */
public class StartTest extends AppTest {

    private Fragment shown(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment whose view sits directly in fl_content counts, so fragments
            // nested inside a tab are skipped; null means none is shown.
            if (f.isVisible() && f.getView().getParent() == main.findViewById(R.id.fl_content)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void launcherOpensMainAsGuestAndEveryTabShowsItsFragment() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.iv_close).performClick();
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_tab);
        Class<?>[] expected = {HomeFragment.class, ConversationListFragment.class, OrdersFragment.class,
                CommonMySelfFragment.class};
        int[] ids = {R.id.rb_home, R.id.rb_message, R.id.rb_orders, R.id.rb_myself};
        for (int i = 0; i < ids.length; i++) {
            // Checking a radio button switches tabs; the await runs the main looper so the
            // fragment transaction is done before the shown fragment is looked up.
            tabs.check(ids[i]);
            Ui.await("tab " + i, () -> true);
            Fragment f = shown(main);
            assertNotNull(f);
            assertEquals(expected[i], f.getClass());
            assertNotNull(f.getView());
        }
    }

    @Test
    public void merchantGetsTheBusinessTab() throws Exception {
        // The user is put in prefs before MainActivity starts, with no login screen in between.
        loginAs("3", "2", "13800000003");
        MainActivity main = start(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_myself);
        // The guest test expects CommonMySelfFragment on this tab.
        Ui.await("mine tab", () -> shown(main) instanceof BusinessMySelfFragment);
    }
}
