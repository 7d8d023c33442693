// Stand-in for the device vendor's HDMI system service (not published). Only the vendor's TV
// devices register it, so getSystemService("AmazonHdmiService") returns null elsewhere.
package com.zalsalia.android.service.hdmi;

public class AmazonHdmiServiceManager {

    public void turnTvOn() {
    }
}
