/*
 * Holds the option lists for a purchase-release form, each a list of name/value String pairs
 * placed directly on the object with no msg, code or done wrapper. Every element class has the
 * same two fields but is a distinct type, so a list of one cannot be assigned to a field typed for
 * another.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:发布采购的下拉列表字段绑定
 */
public class ReleasePurchaseActivityDownResponse implements Serializable {

    public List<Delivery_require> delivery_require;
    public List<Delivery_type> delivery_type;
    public List<Effective_time_type> effective_time_type;
    public List<Purchase_intent> purchase_intent;
    public List<Number_unit> number_unit;
    public List<State> state;
    public List<Type> type;
    public List<Product_level> product_level;
    public List<Purchase_type> purchase_type;
    /**
     * Reuses the Effective_time_type element class, so time_type and effective_time_type hold the
     * same kind of entry while remaining separate lists.
     */
    public List<Effective_time_type> time_type;
    /**
     * Has its own element class, Effective_hour_type, unlike time_type.
     */
    public List<Effective_hour_type> hour_type;




    public class Delivery_require implements Serializable {

        public String name;
        public String value;

    }

    public class Delivery_type implements Serializable {

        public String name;
        public String value;

    }

    public class Purchase_intent implements Serializable {

        public String name;
        public String value;
    }

    public class Number_unit implements Serializable {

        public String name;
        public String value;
    }

    public class State implements Serializable {

        public String name;
        public String value;

    }

    public class Type implements Serializable {

        public String name;
        public String value;
    }

    public class Product_level implements Serializable {

        public String name;
        public String value;
    }

    public class Purchase_type implements Serializable {

        public String name;
        public String value;
    }

    public class Effective_time_type implements Serializable {

        public String name;
        public String value;
    }

    public class Effective_hour_type implements Serializable {

        public String name;
        public String value;
    }
}
