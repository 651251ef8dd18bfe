/* Stand-in for the Hyphenate chat SDK (com.hyphenate), not rebuilt: a text message (the only kind sent). */
package com.hyphenate.chat;

public class EMMessage {
    private String from;
    private String to;
    private EMTextMessageBody body;

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
