/* Stand-in for the Hyphenate chat SDK (com.hyphenate), not rebuilt: the chat cloud keeps no groups. */
package com.hyphenate.chat;

public class EMGroupManager {

    /** There are no groups to load. */
    public void loadAllGroups() {
    }
}
