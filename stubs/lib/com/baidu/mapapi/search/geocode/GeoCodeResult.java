/*
 * Stand-in for com.baidu.mapapi.search.geocode.GeoCodeResult of the Baidu map search SDK.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {
    private final LatLng location;

    GeoCodeResult(LatLng location) {
        this.location = location;
    }

    /** Where the address is; null when it was not found. */
    public LatLng getLocation() {
        return location;
    }
}
