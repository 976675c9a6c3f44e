/*
 * Holds one published item for serialization: id, name, spec count, unit and package, purity,
 * share URL and images.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class GoodsPublishInfo implements Serializable {
    private String id;
    private String name;
    private String spec_count;
    private String spec_unit;
    private String spec_package;
    private String purity;
    private String share_url;
    /**
     * images is a single String here, while GoodsGetDataInfo holds its images as a List, so code
     * that moves values between the two has to convert them.
     */
    private String images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpec_count() {
        return spec_count;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public String getSpec_package() {
        return spec_package;
    }

    public String getPurity() {
        return purity;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getImages() {
        return images;
    }
}
