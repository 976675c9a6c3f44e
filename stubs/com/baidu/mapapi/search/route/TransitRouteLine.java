// Stand-in for Baidu search's com.baidu.mapapi.search.route.TransitRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
        private VehicleInfo vehicleInfo;

        /**
         * Always null in this stub, unlike Baidu's transit step, which gives the vehicle line the
         * step takes.
         */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }
    }
}
