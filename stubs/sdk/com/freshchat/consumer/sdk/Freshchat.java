// Stand-in for the Freshchat SDK (not served; a hosted live-chat service): keeps its configuration;
// with no chat service here, showing the conversations opens nothing.
package com.freshchat.consumer.sdk;

import android.content.Context;

public class Freshchat {
    private static Freshchat instance;
    private FreshchatConfig config;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public static void showConversations(Context context) {
    }
}
