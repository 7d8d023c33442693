/*
 * Base for callback processors that keeps the DeviceCallback handed over at registration and
 * returns it later; it reports no callback prefix and a description whose access level, flags and
 * security are all zero.
 */
package com.zalsalia.whisperlink.services;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DeviceCallback;

public abstract class DefaultCallback extends DefaultProcessor implements WPCallback {
    public DeviceCallback callback;

    @Override
    public String getCallbackPrefix() {
        return null;
    }

    @Override
    public Description getDescription() {
        // A fresh Description is built on each call, so changes made to a returned object don't
        // carry over to the next call.
        Description description = new Description();
        description.accessLevel = 0;
        description.flags = 0;
        description.security = 0;
        return description;
    }

    @Override
    public DeviceCallback getRegisteredCallback() {
        return this.callback;
    }

    @Override
    public void handleCallbackRegistered(DeviceCallback deviceCallback) {
        this.callback = deviceCallback;
    }
}
