/*
 * Supplies the "memory" communication channel, whose client and server transports exchange bytes
 * in-process through one shared TWpMemoryServerTransportManager. Each client transport, once
 * opened, is handed to the server transport listening under the same service name in that manager.
 * Secure requests return the same plain in-memory transports. Features carry priority 1 for
 * ordering against other factories.
 */
package com.zalsalia.whisperlink.transport.memory;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

import com.zalsalia.whisperlink.transport.TCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TransportFeatures;

public class TWpMemoryChannelFactory implements TInternalCommunicationChannelFactory {

  public static final int PRIORITY = 1;
  public static final String COMM_CHANNEL_ID = "memory";
  /**
   * Three hours in milliseconds (3 × 60 × 60 × 1000), used when a caller passes a timeout of zero
   * or less.
   */
  public static final int DEFAULT_READ_WRITE_TIMEOUT = 10800000;

  /**
   * Static, so every factory instance and every transport it creates registers and looks up
   * listeners in the same table.
   */
  public static final TWpMemoryServerTransportManager serverTransportManager = new
      TWpMemoryServerTransportManager();

  @Override
  public void start() {
  }

  @Override
  public void stop() {
  }

  @Override
  public int compareTo(TCommunicationChannelFactory o) {
    return this.getTransportFeatures().compareTo(o.getTransportFeatures());
  }

  @Override
  public TransportFeatures getTransportFeatures() {
    // Builds a fresh object on each call, so a caller's changes don't carry over to the next call.
    TransportFeatures features = new TransportFeatures();
    features.setPriority(PRIORITY);
    return features;
  }

  @Override
  public String getCommunicationChannelId() {
    return COMM_CHANNEL_ID;
  }

  @Override
  public boolean isDiscoverable() {
    return true;
  }

  @Override
  public TTransport getSecureTransport(String dstSvcName, int timeout) {
    return getTransport(dstSvcName, timeout);
  }

  @Override
  public TServerTransport getSecureServerTransport(String dstSvcName, int timeout) {
    return getServerTransport(dstSvcName, timeout);
  }

  @Override
  public TTransport getTransport(String dstSvcName, int timeout) {
    int readWriteTimeOut = timeout > 0 ? timeout : DEFAULT_READ_WRITE_TIMEOUT;
    return new TWpMemoryTransport(serverTransportManager, dstSvcName, readWriteTimeOut, true);
  }

  @Override
  public TServerTransport getServerTransport(String dstSvcName, int timeout) {
    int readWriteTimeOut = timeout > 0 ? timeout : DEFAULT_READ_WRITE_TIMEOUT;
    return new TWpMemoryServerTransport(serverTransportManager, dstSvcName, readWriteTimeOut);
  }

}
