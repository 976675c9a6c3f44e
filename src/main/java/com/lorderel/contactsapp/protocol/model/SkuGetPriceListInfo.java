/*
 * Represents one row of a price comparison list: an id, a production place, a unit type and main
 * unit, a price per ton, a diff with its direction, and creation and update stamps. All fields are
 * Strings, and the accessors only read or assign them.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * @function 比价列表信息.
 */

public class SkuGetPriceListInfo {
    
  private String production_place;
  private String diff;
  private String price_ton;
  private String id;
  private String main_unit;
  private String unit_type;
  private String updated_at;
  private String created_at;
  private String diff_direction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduction_place() {
        return production_place;
    }

    public void setProduction_place(String production_place) {
        this.production_place = production_place;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    /**
     * diff and diff_direction are stored apart and never combined in this class, so code that
     * needs both must read both fields.
     */
    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }


    /**
     * The per-ton price is kept as text, so compare rows only after parsing; as strings, "1000"
     * sorts below "900".
     */
    public String getPrice_ton() {
        return price_ton;
    }

    public void setPrice_ton(String price_ton) {
        this.price_ton = price_ton;
    }

    public String getMain_unit() {
        return main_unit;
    }

    public void setMain_unit(String main_unit) {
        this.main_unit = main_unit;
    }

    /**
     * Timestamps are strings in whatever form they were set; this class does no date parsing or
     * ordering.
     */
    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDiff_direction() {
        return diff_direction;
    }

    public void setDiff_direction(String diff_direction) {
        this.diff_direction = diff_direction;
    }
}
