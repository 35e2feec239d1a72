/*
 * Uploads the user's position to the server through a process-wide singleton. start creates one
 * AmapLocationProvider with request id "0" on the first call, replaces its callbacks on every call
 * and starts it. uploadIfAllowed first asks the server whether uploading is enabled, and only then
 * sends latitude, longitude and address. Each request replaces requestTask, request and authority,
 * so these fields hold only the latest exchange.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;

import com.quanorel.ingage.app.FMCG.Fragment.JsonLocationAuthority;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class TrackUploader {
    private static TrackUploader instance;

    static void uploadIfAllowed(TrackUploader uploader, JsonLocation location) {
        uploader.checkAuthority(location);
    }

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static TrackUploader getInstance(){
        if(instance == null){
            instance = new TrackUploader();
        }
        return instance;
    }

    LocationTracker tracker;
    public void start(Activity activity){
        if(tracker == null) {
            tracker = new AmapLocationProvider(activity, "0");
        }
        tracker.setCallback(new ThreadCallback(this));
        tracker.setFailureListener(new NoopCallback(this));
        tracker.start();
    }

    Request requestTask;
    ResponseHandler request;
    JsonLocationAuthority authority;

    /**
     * The response is read right after executeRequest returns, so this relies on that call
     * completing the request before it returns; a status of 1 is the only value that leads to an
     * upload.
     */
    private void checkAuthority(JsonLocation location){
        Url url = new Url("/mobile/mobile-track/user-upload-status.action");
        request = new ResponseHandler(JsonLocationAuthority.class);
        requestTask = new Request(url, request, UserPrefs.loadUser().getToken(), 0);
        HttpConnectionUtils.executeRequest(requestTask);
        authority = (JsonLocationAuthority) requestTask.response.getElement();
        if(authority.status == 1){
            uploadLocation(location);
        }
    }

    private void uploadLocation(JsonLocation location){
        Url url = new Url("/mobile/mobile-track/upload-track.action");
        request = new ResponseHandler(JsonLocationAuthority.class);
        url.putInt("latitude", location.latitude);
        url.putInt("longitude", location.longitude);
        url.put("address", location.address);
        requestTask = new Request(url, request, UserPrefs.loadUser().getToken(), 0);
        HttpConnectionUtils.executeRequest(requestTask);
        authority = (JsonLocationAuthority) requestTask.response.getElement();
        if(authority.status == 1){

        }
    }
}
