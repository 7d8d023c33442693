/*
 * Server end of the in-memory channel. listen registers it with the manager under its service
 * name, client connections queue in a bounded backlog, and acceptImpl takes them one at a time.
 * close unregisters it, marks it inactive and queues a poison entry, so a thread blocked in take
 * wakes up and returns null. Each accepted transport gets this server's read/write timeout and is
 * opened before it is returned.
 */
package com.zalsalia.whisperlink.transport.memory;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TWpMemoryServerTransport extends TServerTransport {

  public static final String TAG = "TWpMemoryServerTransport";
  public static final int BACKLOG_CAPACITY = 200;
  /**
   * A sentinel compared by identity; acceptImpl never opens or returns it.
   */
  public static final TWpMemoryTransport POISON_TRANSPORT = new TWpMemoryTransport(null, "poison",
      0, false);
  public static final long CONNECTION_OFFER_POLL_TIMEOUT = 1000;  // timeout is in millisecond
  public final String service;
  public final TWpMemoryServerTransportManager serverTransportManager;
  /**
   * Holds at most 200 pending connections; a producer waits up to one second for space before
   * failing.
   */
  public BlockingQueue<TWpMemoryTransport> incomingConnections = new LinkedBlockingQueue
      (BACKLOG_CAPACITY);
  public volatile boolean isActive = false;
  public int readWriteTimeout;

  public TWpMemoryServerTransport(TWpMemoryServerTransportManager transportManager, String serviceId,
      int readWriteTimeout) {
    this.serverTransportManager = transportManager;
    this.service = serviceId;
    this.readWriteTimeout = readWriteTimeout;
  }

  public TTransport acceptImpl() throws TTransportException {
    if (!isActive) {
      throw new TTransportException(6, "Can't accept while TWpMemoryServerTransport closed! ");
    }
    try {
      TWpMemoryTransport transport = incomingConnections.take();
      // Checks isActive again because close may have run while this thread waited in take.
      if (!isActive || transport == POISON_TRANSPORT) {
        // closed or poisoned: drop any pending connections
        incomingConnections.clear();
        return null;
      }
      transport.setReadWriteTimeout(readWriteTimeout);
      transport.open();
      return transport;
    } catch (InterruptedException e) {
      Log.info(TAG, "Server socket interrupted");
      return null;
    }
  }

  public void addIncomingConnection(TWpMemoryTransport wpTransport) throws TTransportException {
    if (!isActive) {
      throw new TTransportException(1, "Server socket is not running");
    }
    try {
      // Waits up to CONNECTION_OFFER_POLL_TIMEOUT milliseconds, after which a full backlog is
      // reported as busy instead of blocking the client indefinitely. A null transport makes offer
      // throw NullPointerException, which the catch below converts.
      if (!incomingConnections.offer(wpTransport, CONNECTION_OFFER_POLL_TIMEOUT, TimeUnit
          .MILLISECONDS)) {
        throw new TTransportException("Connection failed. Server transport is busy.");
      }
    } catch (InterruptedException e) {
      throw new TTransportException("Interrupted when making connection");
    } catch (NullPointerException e) {
      throw new TTransportException("Transport is null");
    }
  }

  @Override
  public void interrupt() {
    close();
  }

  public void close() {
    if (isActive) {
      Log.debug(TAG, "Closing server transport " + service);
      serverTransportManager.removeListeningServerTransport(this);
      isActive = false;
      // poison is to stop any thread currently waiting in acceptImpl
      incomingConnections.offer(POISON_TRANSPORT);
    }
  }

  public void listen() {
    isActive = true;
    serverTransportManager.addListeningServerTransport(this);
  }

  public String getService() {
    return service;
  }

}
