// Stand-in for the AMap location SDK (com.amap.api.location), a location service, not served by any
// registry: a location result. The stand-in client only ever reports a failed one:
// getErrorCode() is not 0 and getErrorInfo() says why.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** AMap's code for "no location source could give a position". */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }
}
