/*
 * Gson model for a compound's synthesis routes, filled by BaikeSynthesisService and by the
 * synthesis section of a detail response. Routes come under syntheses or data depending on the
 * JSON key, and the list whose key is absent stays null. Each Synth describes one route: up, down
 * and plain step lists of Route, a RouteDoc with five document slots, and text fields for rate,
 * source and conditions. All nested types are non-static inner classes, so Gson builds them from
 * JSON, but hand-made instances need their enclosing object.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

public class BaikeSynth extends BaikeBaseInfoModel {
    private List<Synth> syntheses;
    private List<Synth> data;

    public List<Synth> getSyntheses() {
        return syntheses;
    }

    public void setSyntheses(List<Synth> syntheses) {
        this.syntheses = syntheses;
    }

    public List<Synth> getData() {
        return data;
    }

    public void setData(List<Synth> data) {
        this.data = data;
    }

    /**
     * One synthesis route. Each field maps from the JSON key of the same name, and a missing key
     * leaves a list or string null.
     */
    public class Synth {
        private String id;
        private String cas;
        /**
         * upRoute, downRoute and route all hold Route steps; Synth.Route and Route name the same
         * type.
         */
        private List<Synth.Route> upRoute;
        private List<Synth.Route> downRoute;
        private RouteDoc routeDoc;
        /**
         * These strings are read as they arrive, and nothing here builds them from the step lists.
         */
        private String routeUpAndDownStr;
        private String routeRate;
        private String routeSource;
        /**
         * Source identifiers are text, not numbers, and Gson turns a numeric JSON value into its
         * string form.
         */
        private String userIdSource;
        private String companyIdSource;
        private String urlSource;
        private String routeConditions;
        private List<Synth.Route> route;

        /**
         * route sits beside upRoute and downRoute and is read from its own route key.
         */
        public List<Synth.Route> getRoute() {
            return route;
        }

        public void setRoute(List<Synth.Route> route) {
            this.route = route;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCas() {
            return cas;
        }

        public void setCas(String cas) {
            this.cas = cas;
        }

        public List<Route> getUpRoute() {
            return upRoute;
        }

        public void setUpRoute(List<Route> upRoute) {
            this.upRoute = upRoute;
        }

        public List<Route> getDownRoute() {
            return downRoute;
        }

        public void setDownRoute(List<Route> downRoute) {
            this.downRoute = downRoute;
        }

        public RouteDoc getRouteDoc() {
            return routeDoc;
        }

        public void setRouteDoc(RouteDoc routeDoc) {
            this.routeDoc = routeDoc;
        }

        public String getRouteUpAndDownStr() {
            return routeUpAndDownStr;
        }

        public void setRouteUpAndDownStr(String routeUpAndDownStr) {
            this.routeUpAndDownStr = routeUpAndDownStr;
        }

        public String getRouteRate() {
            return routeRate;
        }

        public void setRouteRate(String routeRate) {
            this.routeRate = routeRate;
        }

        public String getRouteSource() {
            return routeSource;
        }

        public void setRouteSource(String routeSource) {
            this.routeSource = routeSource;
        }

        public String getUserIdSource() {
            return userIdSource;
        }

        public void setUserIdSource(String userIdSource) {
            this.userIdSource = userIdSource;
        }

        public String getCompanyIdSource() {
            return companyIdSource;
        }

        public void setCompanyIdSource(String companyIdSource) {
            this.companyIdSource = companyIdSource;
        }

        public String getUrlSource() {
            return urlSource;
        }

        public void setUrlSource(String urlSource) {
            this.urlSource = urlSource;
        }

        public String getRouteConditions() {
            return routeConditions;
        }

        public void setRouteConditions(String routeConditions) {
            this.routeConditions = routeConditions;
        }

        /**
         * One compound step in a route. Creating one in code needs a Synth instance, as in
         * synth.new Route().
         */
        public class Route {
            private String id;
            private String cas;
            private String name;
            private String structImage;
            private String rate;
            /**
             * Unlike the boolean buyCompound of DownStreamData and PreCursorData, this is a
             * String. A JSON true arrives as the text true, so callers compare text.
             */
            private String buyCompound;
            /**
             * Gson fills this only from a JSON key named isLast, and it stays false when the key
             * is absent. setLast lets code mark a step after parsing.
             */
            private boolean isLast;



            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCas() {
                return cas;
            }

            public void setCas(String cas) {
                this.cas = cas;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStructImage() {
                return structImage;
            }

            public void setStructImage(String structImage) {
                this.structImage = structImage;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getBuyCompound() {
                return buyCompound;
            }

            public void setBuyCompound(String buyCompound) {
                this.buyCompound = buyCompound;
            }

            public boolean isLast() {
                return isLast;
            }

            public void setLast(boolean last) {
                isLast = last;
            }
        }

        /**
         * Five fixed document slots for a route, doc1 to doc5; an unused slot stays null.
         */
        public class RouteDoc {
            private String doc1;
            private String doc2;
            private String doc3;
            private String doc4;
            private String doc5;

            public String getDoc1() {
                return doc1;
            }

            public void setDoc1(String doc1) {
                this.doc1 = doc1;
            }

            public String getDoc2() {
                return doc2;
            }

            public void setDoc2(String doc2) {
                this.doc2 = doc2;
            }

            public String getDoc3() {
                return doc3;
            }

            public void setDoc3(String doc3) {
                this.doc3 = doc3;
            }

            public String getDoc4() {
                return doc4;
            }

            public void setDoc4(String doc4) {
                this.doc4 = doc4;
            }

            public String getDoc5() {
                return doc5;
            }

            public void setDoc5(String doc5) {
                this.doc5 = doc5;
            }
        }
    }
}
