/*
 * Stand-in for com.baidu.mapapi.search.geocode.GeoCoder of the Baidu map search SDK. Instead of the
 * map service it answers from the table in cities.txt beside it (city or city + district, with
 * their coordinates): the longest name found in the city and address wins. The result comes on
 * the main thread, later, like the service's; without a match it has no location.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class GeoCoder {
    private static Map<String, LatLng> places;

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Looks the address up and reports it to the listener. */
    public void geocode(GeoCodeOption option) {
        String text = (option.city == null ? "" : option.city) + (option.address == null ? "" : option.address);
        String best = null;
        for (String name : places().keySet()) {
            if (text.contains(name) && (best == null || name.length() > best.length())) {
                best = name;
            }
        }
        GeoCodeResult result = new GeoCodeResult(best == null ? null : places().get(best));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
    }

    /** The table: one "name,latitude,longitude" a line; '#' starts a comment line. */
    private static synchronized Map<String, LatLng> places() {
        if (places == null) {
            Map<String, LatLng> table = new LinkedHashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    GeoCoder.class.getResourceAsStream("cities.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] parts = line.trim().split(",");
                    if (parts.length == 3 && !parts[0].startsWith("#")) {
                        table.put(parts[0], new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[2])));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            places = table;
        }
        return places;
    }
}
