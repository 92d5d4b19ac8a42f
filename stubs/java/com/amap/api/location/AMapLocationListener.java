// Stand-in for the AMap location SDK (com.amap.api.location), a location service, not served by any
// registry: receives the result of a location request.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
