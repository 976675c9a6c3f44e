package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 * Answer of POST /1.0/service/report; the caller only needs it to have come.
 */
public class ReportResponse implements Serializable {

    private boolean ok;
}
