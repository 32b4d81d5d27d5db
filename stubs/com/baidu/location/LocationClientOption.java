// Stand-in for the Baidu Location SDK (com.baidu.location): not served here, and it locates with native code and device radios.
package com.baidu.location;

public class LocationClientOption {
    private boolean isNeedAddress;
    private boolean onceLocation;
    private int scanSpan;
    private String coorType = "gcj02";
    private boolean needNewVersionRgc;

    /** Without the address a fix carries no city. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    boolean isNeedAddress() {
        return isNeedAddress;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** Ms between fixes; below 1000 there is only one fix per start. */
    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** "bd09ll", "gcj02" or "wgs84" (any case). */
    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Kept only: the stand-in's addresses are a city name, with no wording to choose. */
    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
        this.needNewVersionRgc = needNewVersionRgc;
    }
}
