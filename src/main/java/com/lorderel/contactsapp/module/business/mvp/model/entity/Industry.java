/*
 * Lists the industry and preference options fetched by getIndustrys, which BusinessAddTagPresenter
 * hands unchanged to its view.
 */
package com.lorderel.contactsapp.module.business.mvp.model.entity;

import java.util.List;

/**
 * 行业、偏好实体类
 */

public class Industry {


    /**
     * key : string
     * value : string
     * isSelect
     */
    public List<Industry_types> industry_types;

    public class Industry_types{
        public String key;
        public String value;
        public boolean isSelect;
    }

}
