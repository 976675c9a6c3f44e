/*
 * Holds the applying and joined string lists returned by getMyForums.
 */
package com.lorderel.contactsapp.circle.mvp.model.entity;

import java.util.List;

public class MyForumsResponse {

    public List<String> applying;
    public List<String> joined;

}
