/*
 * Holds a list of Category entries, each an id and a name.
 */
package com.lorderel.contactsapp.entity;

import java.util.List;

public class Categorys {

    public List<Category> categorys;

    /**
     * Category is an inner class, not a static one, so each instance needs an enclosing Categorys
     * object to be created.
     */
    public class Category{

        public String id;
        public String name;
    }
}
