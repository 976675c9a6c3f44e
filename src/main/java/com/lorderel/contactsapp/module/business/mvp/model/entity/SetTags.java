package com.lorderel.contactsapp.module.business.mvp.model.entity;

/**
 * 请求是否成功
 */

public class SetTags {

    /**
     * ok : true
     */
    public boolean ok;
}
