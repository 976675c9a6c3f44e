/*
 * An envelope whose retval nests a Result holding a single code string, two inner levels deep.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

public class QuoteResponse implements Serializable {

    public int code;
    public boolean done;
    public String msg;
    public Retval retval;

    public class Retval implements Serializable{
        public Result result ;
        public class Result implements Serializable{
            public String code ;

        }

    }
}
