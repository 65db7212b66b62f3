/*
 * Process-wide singleton that asks LocationManager for a single position fix and hands it to one
 * registered callback. requestLocation checks providers, permission and location settings, then
 * registers the shared listener on GPS if it is enabled, or else on the network provider. A failed
 * check goes to locationFailed instead. The listener unregisters on its first fix, so each request
 * yields at most one onLocationChanged. getAddress turns a location into an address line with
 * Geocoder.
 */
package com.norribex.smartpower.tools;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.smartpower.base.PowerApplication;

import java.io.IOException;
import java.util.List;

public class LocationTools {

    private LocationTools(){

        // The constructor runs when the class initialises, so PowerApplication's context must
        // already exist when getInstance is first called.
        locationManager = (LocationManager) PowerApplication.getmContext().getSystemService(Context.LOCATION_SERVICE);
    }
    private static  final LocationTools instance = new LocationTools();
    public static LocationTools getInstance(){
        return instance;
    }
    private LocationManager locationManager;
    /**
     * Only one callback is held; setting another replaces the previous one.
     */
    private LocationCallback locationCallback;

    public void setLocationCallback(LocationCallback locationCallback){
        this.locationCallback=locationCallback;
    }

    public void requestLocation(){
        if (locationManager == null || locationManager.getAllProviders()==null|| locationManager.getAllProviders().size()==0) {
            LocationTools.this.locationFail();
            return;
        }
        if(!SystemUtil.checkGpsPermission(PowerApplication.getmContext())|| !SystemUtil.isLocationProviderEnabled(PowerApplication.getmContext())){
            locationFail();
            return;
        }

        // 请求定位
        if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Updates are asked for every 1000 ms or 10 m, but the listener stops after the first
            // fix; the calling thread must have a Looper.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, mLocationListener);
        } else if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, mLocationListener);
        } else {
            locationFail();
            return;
        }
    }


    private final LocationListener mLocationListener
            = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Updates are removed before the callback runs, so a later fix cannot trigger a second
            // report.
            locationManager.removeUpdates(mLocationListener);
            if(locationCallback!=null){
                locationCallback.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    private void locationFail(){
        if(locationCallback!=null){
            locationCallback.locationFailed();
        }
    }

    public interface LocationCallback{
        void onLocationChanged(Location location);
        void locationFailed();
    }



    public String getAddress(Location location){
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(PowerApplication.getmContext());
        try {
            // Geocoder lookups are synchronous and may block on network I/O; an IOException leaves
            // addresses null, which yields a null result.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 获取详细地址信息
        if (addresses != null) {
            // The loop returns the first address's first line at once; an empty list falls through
            // to null.
            for (Address address : addresses) {
                return address.getAddressLine(0);
            }
        }
        return null;
    }



    public void removeCallback(LocationCallback callback){
        // Clearing happens only for the same instance that is registered, so an old owner cannot
        // remove a newer callback or stop its updates.
        if(locationCallback!=null&&callback == locationCallback){
            locationCallback=null;
            if (locationManager != null) {
                locationManager.removeUpdates(mLocationListener);
            }
        }
    }

}
