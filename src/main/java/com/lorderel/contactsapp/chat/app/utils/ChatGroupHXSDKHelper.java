/*
 * Creates a chat group through the Hyphenate client's group manager, passing every argument
 * straight through and letting any HyphenateException reach the caller.
 */
package com.lorderel.contactsapp.chat.app.utils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;

public class ChatGroupHXSDKHelper {

    public static EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                      EMGroupManager.EMGroupOptions option) throws HyphenateException {

        // Returns the group object the SDK hands back.
        return EMClient.getInstance().groupManager().createGroup(groupName, desc, allMembers, reason, option);
    }
}
