/*
 * Holds the option lists for a product-release form. retval groups five lists of name/value String
 * pairs, and Category entries carry their own children list one level down. msg, code and done sit
 * beside retval.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:发布产品的下拉列表字段绑定
 */
public class ReleaseProductDownActivityResponse implements Serializable {

    public String msg;
    public Retval retval;
    public int code;
    public boolean done;



    public class Retval implements Serializable {

        public List<Category> category;
        public List<Period> period;
        public List<Pack> pack;
        public List<Product_level> product_level;
        public List<Unit> unit;


        public class Pack implements Serializable {
            public String name;
            public String value;
        }

        public class Category implements Serializable {
            /**
             * Only Category has children, so the hierarchy is exactly two levels deep; children is
             * null until assigned.
             */
            public List<Children> children;
            public String name;
            public String value;

            public class Children implements Serializable {
                public String name;
                public String value;
            }
        }

        public class Period implements Serializable {
            public String name;
            public String value;
        }

        public class Product_level implements Serializable {
            public String name;
            public String value;
        }

        public class Unit implements Serializable {
            public String name;
            public String value;
        }

    }
}
