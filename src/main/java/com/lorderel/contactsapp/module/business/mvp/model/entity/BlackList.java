package com.lorderel.contactsapp.module.business.mvp.model.entity;

import java.util.List;

/**
 * 黑名单实体类
 */

public class BlackList {

    /**
     * black_uids : ["string"]
     */
    public List<String> black_uids;
}
