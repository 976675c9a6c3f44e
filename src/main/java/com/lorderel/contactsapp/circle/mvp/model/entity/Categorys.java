/*
 * Parsed category list; each Category carries an id and name string.
 */
package com.lorderel.contactsapp.circle.mvp.model.entity;

import java.util.List;

public class Categorys {

    public List<Category> categorys;

    public static class Category {

        public String id;
        public String name;
    }
}
