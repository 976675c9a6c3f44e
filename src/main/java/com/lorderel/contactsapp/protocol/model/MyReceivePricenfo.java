/*
 * Groups one goods item with the price offers received for it. buy_goods names the item and gives
 * its offer count, and price lists the offers. Both top-level fields are read-only and start as
 * null, so price may be null rather than empty when no list was filled in and should be checked
 * before iterating. Only is_read on each offer can be changed after creation.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class MyReceivePricenfo implements Serializable {
    private MyReceivePricenfo.BuyGoodsEntity buy_goods;
    private List<MyReceivePricenfo.PriceEntity> price;

    public MyReceivePricenfo.BuyGoodsEntity getBuy_goods() {
        return buy_goods;
    }

    public List<MyReceivePricenfo.PriceEntity> getPrice() {
        return price;
    }

    /**
     * Summary of the goods: its name and offer_count, with the count kept as a String rather than
     * a number.
     */
    public static class BuyGoodsEntity implements Serializable {
        private String offer_count;
        private String name;

        public String getOffer_count() {
            return offer_count;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One offer: price, package, count, unit, purity, period, status and a read flag, all as
     * Strings.
     */
    public static class PriceEntity implements Serializable {
        private String price;
        private String sell_package;
        private String sell_count;
        private String sell_unit;
        private String purity;
        private String period;
        private String status;
        private String is_read;
        private String id;

        public String getPrice() {
            return price;
        }

        public String getSell_package() {
            return sell_package;
        }

        public String getSell_count() {
            return sell_count;
        }

        public String getSell_unit() {
            return sell_unit;
        }

        public String getPurity() {
            return purity;
        }

        public String getPeriod() {
            return period;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_read() {
            return is_read;
        }

        /**
         * The only mutator in this file, so a caller can mark an offer read in place without
         * rebuilding the list. The flag is a String, not a boolean.
         */
        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getId() {
            return id;
        }
    }
}
