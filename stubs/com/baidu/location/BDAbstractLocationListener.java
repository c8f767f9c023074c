// Stand-in for Baidu location SDK's BDAbstractLocationListener.
package com.baidu.location;

/**
 * Receives fixes from a LocationClient.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
