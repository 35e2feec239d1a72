/*
 * Shared base for location providers: a subclass supplies fetchLocation and cancelRequest, and
 * results are kept in the public lastLocation, currentLocation and locations fields, which
 * LocationTimeoutTask and the map view read. start begins a fetch and posts a LocationTimeoutTask
 * 30 seconds later. stop removes everything pending on the handler, cancels the request and drops
 * the activity. The owner receives results and failures through the LocationCallback and
 * LocationTimeoutListener, which must be set before start.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;
import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

import java.util.ArrayList;

public abstract class LocationTracker {

    public JsonLocation lastLocation;
    public JsonLocation currentLocation;
    public String requestId;
    public Handler handler;
    public ArrayList<JsonLocation> locations = new ArrayList<JsonLocation>();
    Activity activity;
    public LocationCallback callback;
    public LocationTimeoutListener failureListener;
    public double lastTimestamp = 0;
    public LocationTracker(Activity activity, String requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    public static interface LocationCallback {
        public void onLocated();
        public void onFailed();
    }

    public abstract void fetchLocation();

    public void start() {
        fetchLocation();
        // Created once on the first start and bound to the calling thread's Looper, so start must
        // run on a thread that has one; later restarts post their timeouts to the same handler.
        if(handler ==null){
            handler = new Handler();
        }
        // Report a failure if no location arrives within 30 seconds
        handler.postDelayed(new LocationTimeoutTask(this), 30000L);
    }

    public abstract void cancelRequest();

    public void reverseGeocode(final FixAddress poi) {
        GeocodeSearch search = new GeocodeSearch(activity);
        search.setOnGeocodeSearchListener(new RegeocodeResultListener(this, poi));
        LatLonPoint llp = new LatLonPoint(poi.latitude, poi.longitude);
        // The result arrives asynchronously at RegeocodeResultListener, so the location request is
        // cancelled straight after the query is sent, not after the answer comes back.
        search.getFromLocationAsyn(new RegeocodeQuery(llp, 200f, "autonavi"));
        cancelRequest();
    }

    public void stop(){
        if(handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelRequest();
        // With activity cleared, this instance should not be started or used for reverse geocoding
        // again.
        activity = null;
    }

    public static interface LocationTimeoutListener{
        public void onTimeout();
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void setFailureListener(LocationTimeoutListener listener){
        this.failureListener = listener;
    }

    public class FixAddress {
        public double latitude;	// 纬度
        public double longitude;	// 经度
        public String fullAddress;
        public String district;
        public String address;
        public String province;
        public String city;
    }

}
