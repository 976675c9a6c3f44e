/*
 * Holds the recommended products list that getProducts returns and BusinessAddTagPresenter
 * forwards to the view.
 */
package com.lorderel.contactsapp.module.business.mvp.model.entity;

import java.util.List;

/**
 * 产品实体类
 */

public class Products {

    /**
     * name : string
     * url : string
     */
    public List<Produce> products;

    public class Produce{
        public String name;
        public String url;
    }
}
