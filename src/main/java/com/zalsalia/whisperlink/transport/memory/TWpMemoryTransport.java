/*
 * Piped-stream transport that links a client end and a server end in one process. Opening a client
 * creates its peer and cross-wires each side's input pipe to the other's output pipe. It then
 * hands the peer to the manager, which queues it at the server transport listening for that
 * service. Reads and writes run on a private two-thread pool, so each call is bounded by
 * readWriteTimeout in milliseconds. close flushes, closes the streams and shuts the pool down.
 */
package com.zalsalia.whisperlink.transport.memory;

import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * This class implements a non-secure, memory-based transport connecting a client end and a
 * server end through piped streams.
 */
public class TWpMemoryTransport extends TIOStreamTransport {

  public static final String TAG = "TWpMemoryTransport";
  public final TWpMemoryServerTransportManager serverTransportManager;
  public final String service;
  public final ExecutorService tWpMemoryThreadExecutorService;
  public final int THREAD_NUM = 2;
  public boolean isClient = true;  // denotes the transport is for client or server use
  public volatile boolean isOpen = false;
  public int readWriteTimeout;

  public TWpMemoryTransport(TWpMemoryServerTransportManager serverTransportManager, String
      service, int readWriteTimeout, boolean isClient) {
    super();
    this.serverTransportManager = serverTransportManager;
    //  output stream is not connected until we get the server end of the transport
    super.outputStream_ = new PipedOutputStream();
    this.readWriteTimeout = readWriteTimeout;
    this.service = service;
    this.isClient = isClient;
    tWpMemoryThreadExecutorService = Executors.newFixedThreadPool(THREAD_NUM);
  }

  public void open() throws TTransportException {
    if (isOpen) {
      return;
    }
    // Only the client side connects; the server-side peer is already wired by createPeerTransport
    // and only needs opening.
    super.open();
    isOpen = true;
    if (isClient) {
      connect();
    }
  }

  /**
   * Returns at once if the transport was never opened or is already closed, so the flush and the
   * pool shutdown run once per open.
   */
  public void close() {
    if (!isOpen) {
      return;
    }
    try {
      // Flushes before closing so buffered output reaches the peer's pipe; a flush failure is only
      // logged, and closing continues.
      super.flush();
    } catch (TTransportException e) {
      Log.debug(TAG, "Error when flushing");
    }
    super.close();
    isOpen = false;
    tWpMemoryThreadExecutorService.shutdown();
  }

  public int read(final byte[] buf, final int off, final int len) throws TTransportException {
    if (!isOpen) {
      throw new TTransportException(1, "Transport is not open");
    }
    try {
      Callable<Integer> task = new Callable<Integer>() {
        @Override
        public Integer call() throws IOException {
          return inputStream_.read(buf, off, len);
        }
      };
      // the read runs on the pool so that the read/write timeout applies
      Future<Integer> result = tWpMemoryThreadExecutorService.submit(task);
      // Waits at most readWriteTimeout milliseconds for the pool thread. A timeout becomes error
      // type 3, and an interrupt or failed read becomes type 0. The result is PipedInputStream's
      // byte count, which is -1 at end of stream.
      return result.get(readWriteTimeout, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      throw new TTransportException(0, "Interrupted when reading", e);
    } catch (ExecutionException e) {
      throw new TTransportException(0, "Execution exception when reading",
          e);
    } catch (TimeoutException e) {
      throw new TTransportException(3, "Timed out when reading", e);
    } catch (Exception e) {
      throw new TTransportException(4, "Exception when reading", e);
    }
  }

  public void write(final byte[] buf, final int off, final int len) throws TTransportException {
    if (!isOpen) {
      throw new TTransportException(1, "Transport is not open");
    }
    try {
      Callable<Integer> task = new Callable<Integer>() {
        @Override
        public Integer call() throws IOException {
          outputStream_.write(buf, off, len);
          return 0;
        }
      };
      Future<Integer> result = tWpMemoryThreadExecutorService.submit(task);
      // Uses the same bounded wait as read, and only completion matters. A PipedOutputStream write
      // blocks while the pipe buffer is full, so the timeout guards writes as well.
      result.get(readWriteTimeout, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      throw new TTransportException(0, "Interrupted when writing", e);
    } catch (ExecutionException e) {
      throw new TTransportException(0, "Execution exception when writing",
          e);
    } catch (TimeoutException e) {
      throw new TTransportException(3, "Timed out when writing", e);
    } catch (Exception e) {
      throw new TTransportException(4, "Exception when writing", e);
    }
  }

  public boolean isOpen() {
    return isOpen;
  }

  /**
   * Create the peer transport representing server end, then connect client and server end
   *
   * @throws f if the server end cannot be created or connected
   */
  private void connect() throws TTransportException {
    serverTransportManager.addIncomingConnection(service, createPeerTransport());
  }

  /**
   * Builds the server end with isClient false, so opening it never connects again. Each side's
   * input pipe reads from the other's output pipe, so bytes written here appear in the peer's
   * reads and the reverse. The PipedInputStream constructor makes the connection and throws
   * IOException if the output pipe is already connected.
   */
  private TWpMemoryTransport createPeerTransport() throws TTransportException {
    TWpMemoryTransport peerTransport = new TWpMemoryTransport(serverTransportManager, service,
        readWriteTimeout, false);
    try {
      peerTransport.setInputStream(this.outputStream_);
      this.setInputStream(peerTransport.outputStream_);
    } catch (IOException e) {
      throw new TTransportException(0, "Error paring transport streams", e);
    }
    return peerTransport;
  }

  private void setInputStream(OutputStream outputStream) throws IOException {
    // The cast holds because every instance's output stream is the PipedOutputStream created in
    // its constructor.
    this.inputStream_ = new PipedInputStream((PipedOutputStream) outputStream);
  }

  /**
   * Used by server side to get client service name
   *
   * @return the service name
   */
  public String getService() {
    return service;
  }

  public void setReadWriteTimeout(int readWriteTimeout) {
    this.readWriteTimeout = readWriteTimeout;
  }
}
