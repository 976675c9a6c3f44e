/*
 * Wraps a list of compounds, each a Serializable record holding a cas string, a name and an
 * integer id.
 */
package com.lorderel.contactsapp.protocol.response;

import java.io.Serializable;
import java.util.List;

public class CompoundResponse extends BaseResponse {
    public List<CompoundData> compounds;

    public class CompoundData implements Serializable {
        public String cas;
        public String name;
        public int id;
    }
}
