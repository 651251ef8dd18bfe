/*
 * Shows one chat: the title and avatar come from the launching intent, the list starts with the
 * stored messages of the conversation with "userId", and the send button sends the typed text to
 * that user and appends it to the list at once.
 */
package ease.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 聊天页面: extras "userId" (the partner's chat id), "userName", "userPic" (avatar URL).
 * The partner's messages are on the left, the user's own on the right.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private String toChatUsername;
    private ArrayAdapter<EMMessage> adapter;
    private EditText mEtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("userName"));
        GlideImageLoader.displayImage(this, getIntent().getStringExtra("userPic"), (ImageView) findViewById(R.id.iv_header));
        // A plain one-line list item is reused for every message; its TextView gets the message
        // text and an alignment chosen by sender.
        adapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                tv.setText(message.getBody().getMessage());
                // A message whose sender is the partner is left-aligned; any other, including one
                // this user just sent, goes to the right.
                tv.setGravity(Gravity.CENTER_VERTICAL
                        | (toChatUsername.equals(message.getFrom()) ? Gravity.LEFT : Gravity.RIGHT));
                return tv;
            }
        };
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // There is no conversation before the first message is exchanged, so the list then starts
        // empty.
        if (conversation != null) {
            adapter.addAll(conversation.getAllMessages());
        }
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        mEtMessage = (EditText) findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views register this listener, so any click that is not the back arrow comes
        // from the send button.
        if (v.getId() == R.id.tv_title_back) {
            finish();
            return;
        }
        String text = mEtMessage.getText().toString();
        // Blank or whitespace-only input is ignored, but a message with text is sent as typed,
        // surrounding spaces included.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The message is shown as soon as sendMessage returns, without waiting to learn whether
        // delivery succeeded.
        adapter.add(message);
        mEtMessage.setText("");
    }
}
