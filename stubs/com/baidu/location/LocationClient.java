// Stand-in for the Baidu location SDK (com.baidu.location, a location service; not served): locates through the device's
// LocationManager (GPS and/or network providers as the option says; the last known fix first, then updates
// every scanSpan ms, or one fix) and hands each fix as a BDLocation to the registered listeners on the main
// thread. Coordinates stay as the providers give them (no conversion to the option's coordinate type). The
// privacy agreement (setAgreePrivacy(true)) must come before a client is made; location permission must be
// granted, else no fix comes.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener providerListener = this::deliver;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new IllegalStateException("setAgreePrivacy(true) must be called first");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (started) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        started = true;
        List<String> providers = new ArrayList<>();
        if (option.openGps && option.locationMode != LocationClientOption.LocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        // No listener is called when permission or providers are missing; the Baidu SDK instead
        // hands the listener a BDLocation whose loc type marks the failure.
        try {
            Location last = null;
            for (String provider : providers) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
            }
            if (last != null) deliver(last);
            if (!started) return;
            for (String provider : providers) {
                if (!manager.isProviderEnabled(provider)) continue;
                if (option.scanSpan >= 1000) {
                    manager.requestLocationUpdates(provider, option.scanSpan, 0f, providerListener, Looper.getMainLooper());
                } else if (last == null) {
                    manager.requestSingleUpdate(provider, providerListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // No location permission: no fix.
        }
    }

    public void stop() {
        if (!started) return;
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(providerListener);
    }

    private void deliver(Location location) {
        if (!started) return;
        if (!option.enableSimulateGps && Build.VERSION.SDK_INT >= 31 && location.isMock()) return;
        BDLocation fix = new BDLocation();
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        fix.setRadius(location.getAccuracy());
        fix.setTime(location.getTime());
        fix.setCoorType(option.coorType);
        // Every fix here is typed either GPS or network; the Baidu SDK also reports other kinds,
        // such as cached or offline fixes.
        fix.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.needAddress || option.needLocationDescribe) fillAddress(fix);
        if (option.scanSpan < 1000) stop();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(fix);
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(BDLocation fix) {
        if (!Geocoder.isPresent()) return;
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) return;
            Address a = found.get(0);
            fix.setCountry(a.getCountryName());
            fix.setProvince(a.getAdminArea());
            fix.setCity(a.getLocality());
            fix.setDistrict(a.getSubLocality());
            fix.setStreet(a.getThoroughfare());
            fix.setAddrStr(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
            fix.setAdCode(a.getPostalCode());
            if (option.needLocationDescribe) fix.setLocationDescribe(a.getFeatureName());
        } catch (Exception e) {
            // No address service: the fix keeps its coordinates only.
        }
    }
}
