/*
 * Models a product detail reply. The envelope's retval holds one product record with an images
 * list and a nested User. Both Retval and User are inner classes that need enclosing instances to
 * be created.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBeanResponse implements Serializable {

    public String code;
    public String msg;
    /**
     * code and done are Strings here, where QuoteResponse and GoodsListFragmentNewResponse use int
     * and boolean, so checks on them compare text.
     */
    public String done;
    public Retval retval;
    public class Retval implements Serializable {
        public String id;
        public String uid;
        public List<String> images ;
        public String info;
        public String name;
        public String country ;
        public String province ;
        /**
         * price_type, status and the four counts are int and read 0 until set, while price and the
         * other text values stay null.
         */
        public int price_type ;
        public String price ;
        public String price_unit ;
        public String is_collect ;
        public int status ;
        public String cas ;
        public String period ;
        public String brand ;
        public String category ;
        public String spec_count ;
        public String spec_unit ;
        public String spec_package ;
        public String purity ;
        public int inquiry_count ;
        public int collect_count ;
        public int view_count ;
        public int unread_count ;

        public String share_url ;
        public String product_level ;
        public String address ;
        public String city ;
        public String created_at ;
        public String updated_at ;

        public User user ;


        public class User implements Serializable{
            public String realname ;
            public String company ;
            public String avatar ;
            public String position ;

        }

    }



}
