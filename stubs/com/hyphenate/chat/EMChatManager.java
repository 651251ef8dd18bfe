/* Stand-in for the Hyphenate chat SDK (com.hyphenate), not rebuilt: conversations are kept in memory for the
 * running app, keyed by the partner's id; a sent message is filed under its receiver. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    /** Conversations are already in memory. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversation with this partner, or null if no message was exchanged yet. */
    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            conversations.put(message.getTo(), conversation);
        }
        conversation.getAllMessages().add(message);
    }
}
