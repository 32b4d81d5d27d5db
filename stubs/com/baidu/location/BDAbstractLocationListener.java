// Stand-in for the Baidu Location SDK (com.baidu.location): not served here, and it locates with native code and device radios.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    /** Told why locating failed; diagnosticType 8 means no fix could be had. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
