/* Stand-in for the Umeng social SDK (com.umeng.socialize), not rebuilt: the screen Weibo returns to after a
 * share. Nothing is shared through Weibo here, so it closes at once. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
