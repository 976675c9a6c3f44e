/*
 * Callbacks a view implements to follow the stages of a data load.
 */
package com.lorderel.contactsapp.module.common.view;

public interface IBaseView {

    void onStartLoadData();

    void onLoadDataBefore();

    void onLoadDataOver();
}
