/*
 * Receives registrar service announcements and passes on only those for remote devices whose
 * service ID matches mServiceId. For additions, WhisperplayControllerAdaptor.deviceAdded is called
 * unless the transport is "tcomm". For removals, deviceRemoved is called over any transport.
 * Announcements from the local device are ignored, and discoveryComplete and searchComplete do
 * nothing. createProcessor wraps this object in the generated RegistrarCb.Processor, which routes
 * the calls here.
 */
package com.zalsalia.whisperplay.fling.media.controller.impl;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.RegistrarCb;
import com.zalsalia.whisperlink.services.DefaultCallback;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

/**
 * A RegistrarCb.Iface implementation.
 */
public class RegistrarListener extends DefaultCallback implements RegistrarCb.Iface {
  public static final String TAG = "RegistrarListener";

  /**
   * Static, so constructing any RegistrarListener replaces the filter used by every instance.
   */
  public static String mServiceId;

  public RegistrarListener(String friendlyId) {
    mServiceId = friendlyId;
  }

  @Override
  public TProcessor createProcessor() {
    return new RegistrarCb.Processor<RegistrarListener>(this);
  }

  @Override
  public void discoveryComplete(String arg0) throws TException {
  }

  @Override
  public Object getProcessorImpl() {
    return this;
  }

  @Override
  public void searchComplete(String arg0) throws TException {
  }

  @Override
  public void serviceAdded(Device device, Description service, String transport) throws TException {
    if (!WhisperLinkUtil.isLocalDevice(device)) {
      // Only an exact match on the service ID passes; announcements for other services are
      // dropped.
      if (!service.getSid().equals(mServiceId)) {
        return;
      }
      // Additions over the "tcomm" transport are ignored.
      if (!transport.equals("tcomm")) {
        new StringBuilder("RegistrarCb: service added - ").append(device.getUuid()).append(" [").append(transport).append("]");
        WhisperplayControllerAdaptor.deviceAdded(device);
      }
    }
  }

  @Override
  public void serviceRemoved(Device device, Description service, String transport) throws TException {
    if (!WhisperLinkUtil.isLocalDevice(device)) {
      if (!service.getSid().equals(mServiceId)) {
        return;
      }
      new StringBuilder("RegistrarCb: route removed - ").append(device.getUuid()).append(" [").append(transport).append("]")
          .append(" remain routes").append(device.getRoutes().toString());
      // Called for every matching removal announcement; this class does not check whether
      // device.getRoutes() still lists other routes.
      WhisperplayControllerAdaptor.deviceRemoved(device);
    }
  }
}
