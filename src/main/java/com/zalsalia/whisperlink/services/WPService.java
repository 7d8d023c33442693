/*
 * Processor that can register its description with a registrar, passing along a list of strings.
 */
package com.zalsalia.whisperlink.services;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.service.Registrar;

import java.util.List;

public interface WPService extends WPProcessor {
    void register(Registrar.Iface iface, List<String> list) throws TException;
}
