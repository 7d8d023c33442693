package com.zalsalia.whisperlink.transport.memory;

import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.annotation.Concurrency;

import java.util.HashMap;
import java.util.Map;

@Concurrency.ThreadSafe
public class TWpMemoryServerTransportManager {

  @Concurrency.GuardedBy("this")
  public final Map<String, TWpMemoryServerTransport> listeningServices = new HashMap<String,
      TWpMemoryServerTransport>();

  /**
   * Adds an incoming TWpMemoryTransport into serverTransport by its service name.
   *
   * @param serviceId the service the client connects to
   * @param client the server end of the client's connection
   * @throws f if the input is invalid or no server transport is listening for the service
   */
  public void addIncomingConnection(String serviceId, TWpMemoryTransport client) throws TTransportException {
    // The lock is held while offering to the queue, so a busy server stalls other connects for up
    // to the offer timeout.
    synchronized (this) {
      if (serviceId == null || client == null) {
        throw new TTransportException(0, "Invalid input when adding incoming connection");
      }
      String serviceIdInClient = client.getService();
      // The client's own service name must match the key it is routed by.
      if (!serviceId.equals(serviceIdInClient)) {
        throw new TTransportException(0, "Service ID's don't match when adding incoming connection");
      }
      if (!listeningServices.containsKey(serviceId)) {
        throw new TTransportException(1, "Server socket is not running");
      }
      listeningServices.get(serviceId).addIncomingConnection(client);
    }
  }

  public void addListeningServerTransport(TWpMemoryServerTransport serverTransport) {
    synchronized (this) {
      if (serverTransport != null && serverTransport.getService() != null) {
        // A second listener for the same service replaces the first in the map.
        listeningServices.put(serverTransport.getService(), serverTransport);
      }
    }
  }

  public void removeListeningServerTransport(TWpMemoryServerTransport serverTransport) {
    synchronized (this) {
      if (serverTransport != null && serverTransport.getService() != null) {
        // Removes only if this listener is still the one registered for its service name.
        if (listeningServices.get(serverTransport.getService()) == serverTransport) {
          listeningServices.remove(serverTransport.getService());
        }
      }
    }
  }
}
