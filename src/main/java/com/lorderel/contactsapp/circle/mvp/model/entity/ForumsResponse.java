/*
 * Parsed forum list: a total integer plus the GroupInfo forums returned.
 */
package com.lorderel.contactsapp.circle.mvp.model.entity;

import java.util.List;

public class ForumsResponse {

    public int total;
    public List<GroupInfo> forums;


}
