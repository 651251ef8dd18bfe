package ease.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * 聊天页面的基类: subclasses set their own content view in onCreate.
 */
public class BaseActivity extends AppCompatActivity {
}
