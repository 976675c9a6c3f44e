/*
 * Holds the option lists of a goods-search response, each list made of name and value pairs, on
 * top of the fields inherited from BaseResponse; each list reads null until it is set.
 */
package com.lorderel.contactsapp.protocol.response;

import java.io.Serializable;
import java.util.List;

public class SearchGoodsResponse extends BaseResponse {
    public List<GoodData> periods;
    public List<GoodData> spec_units;
    public List<GoodData> supply_types;

    public class GoodData implements Serializable{
        public String name;
        public String value;
    }
}
