/*
 * Bundles one quote's details with its price history. The data field is a flat record of the
 * quote, and priceMap holds price_ton series at day, week and month level plus a unit string. The
 * nested types are static, so each can be created without an outer instance. Every accessor only
 * reads or assigns its field, so lists are shared rather than copied, and nothing is validated or
 * defaulted.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class SkuGetQuoteDetailsDataInfo {


    /**
     * Stays null until setData runs, so readers must check it before reaching into the quote
     * fields.
     */
    private DataEntity data;
    /**
     * Independent of data: either part can be set or missing without affecting the other.
     */
    private PriceMapEntity priceMap;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public PriceMapEntity getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(PriceMapEntity priceMap) {
        this.priceMap = priceMap;
    }

    /**
     * Flat record of a single quote with contact fields, division, product name, cas_no, origin,
     * unit type, storage area, trade terms, several price fields, a status and timestamps, all
     * Strings with no parsing or checks.
     */
    public static class DataEntity {
        private String id;
        private String oa_uid;
        private String contact;
        /**
         * division and division_id sit side by side and are not kept in step; setting one leaves
         * the other unchanged.
         */
        private String division;
        private String division_id;
        private String name;
        private String cas_no;
        private String production_place;
        private String unit_type;
        private String store_area;
        private String delivery;
        private String deposit;
        private String payment_method;
        private String invoice;
        /**
         * price_ton, price with its price_unit, and main_unit are independent text values.
         * Changing one never updates the others, and any conversion between them happens outside
         * this class.
         */
        private String price_ton;
        private String price;
        private String price_unit;
        private String main_unit;
        /**
         * diff and diff_direction are separate fields that nothing here combines, so a reader
         * needs both.
         */
        private String diff;
        /**
         * status is kept and returned as the raw text that was set; unlike SheltersInfo.getStatus,
         * there is no mapping to a label.
         */
        private String status;
        private String created_at;
        private String updated_at;
        private String contact_mobile;
        private String diff_direction;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOa_uid() {
            return oa_uid;
        }

        public void setOa_uid(String oa_uid) {
            this.oa_uid = oa_uid;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        public String getDivision_id() {
            return division_id;
        }

        public void setDivision_id(String division_id) {
            this.division_id = division_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCas_no() {
            return cas_no;
        }

        public void setCas_no(String cas_no) {
            this.cas_no = cas_no;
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

        public String getStore_area() {
            return store_area;
        }

        public void setStore_area(String store_area) {
            this.store_area = store_area;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public String getPrice_ton() {
            return price_ton;
        }

        public void setPrice_ton(String price_ton) {
            this.price_ton = price_ton;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getMain_unit() {
            return main_unit;
        }

        public void setMain_unit(String main_unit) {
            this.main_unit = main_unit;
        }

        public String getDiff() {
            return diff;
        }

        public void setDiff(String diff) {
            this.diff = diff;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getDiff_direction() {
            return diff_direction;
        }

        public void setDiff_direction(String diff_direction) {
            this.diff_direction = diff_direction;
        }
    }

    /**
     * Holds the price history at three levels in independent lists, so the day, week and month
     * series can differ in length, and any of them can be null or empty. unit is one field for the
     * whole map, not one per point.
     */
    public static class PriceMapEntity {
        /**
         * Lists are stored by reference, so if a caller changes a list after passing it to setDay,
         * this object sees the change.
         */
        private List<DayEntity> day;
        private List<WeekEntity> week;
        private List<MonthEntity> month;
        private String unit;


        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<DayEntity> getDay() {
            return day;
        }

        public void setDay(List<DayEntity> day) {
            this.day = day;
        }

        public List<WeekEntity> getWeek() {
            return week;
        }

        public void setWeek(List<WeekEntity> week) {
            this.week = week;
        }

        public List<MonthEntity> getMonth() {
            return month;
        }

        public void setMonth(List<MonthEntity> month) {
            this.month = month;
        }

        /**
         * One daily point with the same date and price_ton pair as WeekEntity and MonthEntity,
         * plus an extra if_show field.
         */
        public static class DayEntity {
            private String date;
            private String price_ton;

            /**
             * if_show is a String, not a boolean, so the exact text that was set is returned and
             * any test on it must compare text; a null stays null.
             */
            private String if_show;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getPrice_ton() {
                return price_ton;
            }

            public void setPrice_ton(String price_ton) {
                this.price_ton = price_ton;
            }


            public String getIf_show() {
                return if_show;
            }

            public void setIf_show(String if_show) {
                this.if_show = if_show;
            }
        }

        /**
         * Weekly and monthly points have the same shape but are distinct types, so a List of one
         * cannot be passed to the other's setter.
         */
        public static class WeekEntity {
            private String date;
            private String price_ton;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getPrice_ton() {
                return price_ton;
            }

            public void setPrice_ton(String price_ton) {
                this.price_ton = price_ton;
            }
        }

        /**
         * Has the same two fields as WeekEntity; the date text is stored unchanged, so its format
         * depends entirely on what was set.
         */
        public static class MonthEntity {
            private String date;
            private String price_ton;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getPrice_ton() {
                return price_ton;
            }

            public void setPrice_ton(String price_ton) {
                this.price_ton = price_ton;
            }
        }
    }
}
