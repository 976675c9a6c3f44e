package com.lorderel.contactsapp.protocol.mainsearch;

import com.lorderel.contactsapp.module.search.model.ContactInfo;
import com.lorderel.contactsapp.protocol.response.ListBaseResponse;
import java.util.List;

/**
 * People search response: the list fields from ListBaseResponse plus the users found, each one a
 * ContactInfo.
 */
public class ContactResponse extends ListBaseResponse {
    private List<ContactInfo> users;

    public List<ContactInfo> getUsers() {
        return users;
    }
}
