/*
 * Hosts a CommonMySelfFragment in the fl_main container of its layout: it is swapped in once
 * during initView, and the activity drops its reference when destroyed.
 */
package com.bririvia.lovehostel.myself;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.fragment.CommonMySelfFragment;

public class BusinessSettingActivity extends BaseActivity {
    private CommonMySelfFragment commonMySelfFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_setting;
    }

    @Override
    protected void initView() {

        commonMySelfFragment = new CommonMySelfFragment();
        // replace removes any fragment already in fl_main before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, commonMySelfFragment).commit();
    }

    @Override
    protected void onDestroy() {
        commonMySelfFragment = null;
        super.onDestroy();
    }
}
