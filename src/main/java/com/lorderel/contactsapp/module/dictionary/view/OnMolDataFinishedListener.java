/*
 * Callback contract through which the lookups for one compound report each detail section, one
 * method per section, plus a shared error callback; WikiPresenter implements it and passes each
 * result on to WikiView.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import com.lorderel.contactsapp.protocol.model.DetailCustoms;
import com.lorderel.contactsapp.protocol.model.DetailKeyValue;
import com.lorderel.contactsapp.protocol.model.DetailNmr;
import com.lorderel.contactsapp.protocol.model.DetailRoute;
import com.lorderel.contactsapp.protocol.model.DetailUpDown;
import com.lorderel.contactsapp.protocol.model.Detail_KeyValue;

import java.util.List;

/**
 * 百科检索监听器
 */

public interface OnMolDataFinishedListener {
    void onSuccessMolDataPc(List<DetailKeyValue> keyValueList);

    void onSuccessMolDataSecurity(List<Detail_KeyValue> keyvalueList);

    void onSuccessMolDataPhy(List<Detail_KeyValue> physicsValueList);

    /**
     * The toxicity and MSDS sections arrive as a single string rather than a list.
     */
    void onSuccessMolDataToxic(String values);

    void onSuccessMolDataMsds(String values);

    void onSuccessMolDataCustoms(List<DetailCustoms> keyvalueList);

    void onSuccessMolDataRoute(List<DetailRoute> detalRouteList);

    void onSuccessMolDataMap(List<DetailNmr> detalMapList);

    /**
     * The stream section arrives as one object, not a list.
     */
    void onSuccessMolDataStream(DetailUpDown detalStream);

    void onServerError(String error);


}
