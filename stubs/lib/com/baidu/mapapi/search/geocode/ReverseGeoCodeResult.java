/*
 * Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeResult of the Baidu map search SDK;
 * the app asks for no reverse geocoding, so it carries nothing.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}
