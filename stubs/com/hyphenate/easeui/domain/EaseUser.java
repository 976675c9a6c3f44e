// Stand-in for EaseUI's com.hyphenate.easeui.domain.EaseUser: an IM contact with its display name and avatar.
package com.hyphenate.easeui.domain;

import net.sourceforge.pinyin4j.PinyinHelper;

public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick == null ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** "A" to "Z" from the first letter (or pinyin) of the display name, "#" for anything else. */
    public String getInitialLetter() {
        if (initialLetter == null) {
            String name = getNick();
            char first = name == null || name.isEmpty() ? '#' : name.charAt(0);
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
            if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
                first = pinyin[0].charAt(0);
            }
            first = Character.toUpperCase(first);
            initialLetter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        return initialLetter;
    }
}
