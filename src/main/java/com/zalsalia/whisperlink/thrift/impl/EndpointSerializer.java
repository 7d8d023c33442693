package com.zalsalia.whisperlink.thrift.impl;

import com.zalsalia.whisperplay.ServiceEndpoint;

import java.io.IOException;

/**
 * Provides methods for serializing and deserializing endpoints.
 */
public interface EndpointSerializer {
    /**
     * Serializes an endpoint into a string which can be sent to another node as part of a
     * function call parameter.
     *
     * @param endpoint
     *        The <code>ServiceEndpoint</code> to serialize.
     *
     * @return String containing the serialized endpoint.
     *
     * @throws IOException if unable to serialize the endpoint.
     */
    String serialize(ServiceEndpoint endpoint) throws IOException;

    /**
     * Deserializes an endpoint received as a parameter of function call.
     *
     * @param serializedStr
     *            The string from <code>serialize()</code>.
     *
     * @return <code>ServiceEndpoint</code> built from the string.
     *
     * @throws IOException if unable to deserialize serializedStr
     */
    ServiceEndpoint deserialize(String serializedStr) throws IOException;
}
