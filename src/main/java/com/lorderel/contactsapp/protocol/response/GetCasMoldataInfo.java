/*
 * Wraps WikiBaseInfo, a reference sheet for one substance made mostly of free-text fields plus an
 * other_cas list and a workplace_exposure_standards list. In the sample an entry's
 * exposure_standards is null while solvent_solubility is an empty string and most other text
 * fields hold values. Display code must therefore handle null, empty and filled text.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.WikiBaseInfo;

public class GetCasMoldataInfo extends BaseResponse {
    /**
     * retval : {"other_cas":[{"id":5,"cas_name":"其它CAS（CategoryId）","cas_no":"无"}],"spec_see_page":"无","spec_number":"无","note":"无","custom_quote":"无","ecb":"无","rtecs":"无","grosses":"无","trade_area":"无","workplace_exposure_standards":[{"id":8,"departments":"工厂名称","formula":"中国","exposure_standards":null}],"conformity_employers":"C2H2N","conformity_environment":"39.04","solvent_solubility":"","write_up_status":"DGF","control":"化学名称","preventive_measures":"供应商fa0014","point":"供应商fa0014","explosive_property":"C2H2N","extended_reading":"公司1","reference":"a请问飞01","long_term_exposure":"041","earth_protection":"协会","protection":"分析部位n-protectants for biologial mater","chemical_properties":"植物园","chemical_physical_properties":"标准七七四一","chemical_physical_properties_en":"hgfdcvbvxff","stable_point":"Animal0051","boiling_point":"表情大全表生成和苏"}]}
     */

    public WikiBaseInfo retval;

    public WikiBaseInfo getRetval() {
        return retval;
    }

    public void setRetval(WikiBaseInfo retval) {
        this.retval = retval;
    }

}
