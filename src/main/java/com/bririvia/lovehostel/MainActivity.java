/*
 * Hosts the four bottom tabs and swaps their fragments inside fl_content. A RadioGroup check
 * change is mapped to a tab index, and that index plus the saved user "type" (default "1") picks a
 * fragment from FragmentFactory. Fragments are hidden and shown rather than replaced, so each one
 * keeps its state while another tab is up.
 */
package com.bririvia.lovehostel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.bririvia.lovehostel.fragment.FragmentFactory;
import com.bririvia.lovehostel.utils.SharePrefUtil;

/**
 * 主界面: 首页, 消息, 订单, 我的 (by the saved user type)
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set to this activity in onCreate; being static, it holds the most recently created instance.
     */
    public static Activity ac;
    /**
     * Order gives the tab index passed to FragmentFactory: home 0, message 1, orders 2, myself 3.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_message, R.id.rb_orders, R.id.rb_myself};
    /**
     * The fragment now on screen; it is hidden before another one is shown.
     */
    private Fragment mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ac = this;
        setContentView(R.layout.activity_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_tab);
        tabs.setOnCheckedChangeListener(this);
        // Checking here fires onCheckedChanged, which is how the home fragment first appears.
        tabs.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int position = 0;
        // Finds the index of the checked id in TABS, e.g. rb_orders gives 2. checkedId must be one
        // of TABS.
        while (TABS[position] != checkedId) {
            position++;
        }
        Fragment fragment = FragmentFactory.createFragment(SharePrefUtil.getString(this, "type", "1"), position);
        // When the factory returns the fragment already shown, there is nothing to swap.
        if (fragment == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        // An already added fragment is only shown again; a new one is added to fl_content the
        // first time.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        mCurrent = fragment;
    }
}
