/*
 * Holds one public integer constant for other code to read.
 */
package com.lorderel.contactsapp.module.common.adapter;

public class PlaceHolderImageConfig {
    public final static int defaultPlaceHolderImg = 2131231632;

}
