/*
 * Lists the chat conversations, each with the partner's name and last message. The list is rebuilt
 * from the chat client on every resume. A row tap opens ChatActivity with the partner id, its name
 * and its avatar. The name is the nick from the saved contact list when the partner is in it, else
 * the raw conversation id.
 */
package com.bririvia.lovehostel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;

import ease.DemoHelper;
import ease.ui.ChatActivity;

/**
 * 会话列表 (tab 1 of MainActivity): one row per chat partner with the last message; a row opens the chat.
 */
public class ConversationListFragment extends ListFragment {
    /**
     * Rows are EMConversation objects; the display text is set in getView, not taken from
     * toString.
     */
    private ArrayAdapter<EMConversation> mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shown by ListFragment while the adapter has no rows.
        setEmptyText("暂无消息");
        mAdapter = new ArrayAdapter<EMConversation>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the two-line row and fills text1 first; both
                // lines are then overwritten below.
                View view = super.getView(position, convertView, parent);
                EMConversation conversation = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(nameOf(conversation.conversationId()));
                ((TextView) view.findViewById(android.R.id.text2)).setText(conversation.getLastMessage().getBody().getMessage());
                return view;
            }
        };
        setListAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so conversations are not listed twice; the order is that of the map
        // values.
        mAdapter.clear();
        mAdapter.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The conversation id serves as the partner's user id for the chat screen.
        String userId = mAdapter.getItem(position).conversationId();
        // May be null for a partner not in the contact list; the avatar extra is then null.
        EaseUser user = DemoHelper.getInstance().getContactList().get(userId);
        startActivity(new Intent(getActivity(), ChatActivity.class)
                .putExtra("userId", userId)
                .putExtra("userName", nameOf(userId))
                .putExtra("userPic", user == null ? null : user.getAvatar()));
    }

    /** The nick saved for this partner, else the chat id. */
    private String nameOf(String userId) {
        // e.g. an id missing from the contact list shows as the id itself; a saved contact shows
        // its nick.
        EaseUser user = DemoHelper.getInstance().getContactList().get(userId);
        return user == null ? userId : user.getNick();
    }
}
