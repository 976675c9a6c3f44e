/*
 * Screen contract that the presenter drives: one setter per detail section of a compound, matching
 * OnMolDataFinishedListener callback for callback, plus base info, server errors and the collect
 * indicator.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import com.lorderel.contactsapp.protocol.model.DetailCustoms;
import com.lorderel.contactsapp.protocol.model.DetailKeyValue;
import com.lorderel.contactsapp.protocol.model.DetailNmr;
import com.lorderel.contactsapp.protocol.model.DetailRoute;
import com.lorderel.contactsapp.protocol.model.DetailUpDown;
import com.lorderel.contactsapp.protocol.model.Detail_KeyValue;
import com.lorderel.contactsapp.protocol.model.WikiBaseInfo;

import java.util.List;

/**
 * 产品详情界面接口
 */

public interface WikiView {
    void setWikiDetail(WikiBaseInfo wikiBaseInfo);

    void setMolDataDetailPc(List<DetailKeyValue> keyValueList);

    void setMolDataDetailSecurity(List<Detail_KeyValue> keyvalueList);

    void setMolDataDetailPhy(List<Detail_KeyValue> physicsValueList);

    /**
     * Toxicity and MSDS arrive as plain strings, not lists.
     */
    void setMolDataDetailToxic(String values);

    void setMolDataDetailMSDS(String values);

    void setMolDataDetailCustoms(List<DetailCustoms> keyvalueList);

    void setMolDataDetailRoute(List<DetailRoute> detalRouteList);

    void setMolDataDetailMap(List<DetailNmr> detalMapList);

    void setMolDataDetailStream(DetailUpDown detalStream);

    void setServerError(String error);

    /**
     * True shows the compound as collected; WikiPresenter sets it after isCollected, collect and
     * unCollect.
     */
    void setColletcView(boolean isC);
}
