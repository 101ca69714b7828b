package com.fenrofen.sdk.bean;

/** A jingle (doorbell ring) message of a device. */
public class DeviceJingleMsg {
    /**
     * Kept as text; nothing in this class parses it or converts its time zone.
     */
    public String devLocalTime;
}
