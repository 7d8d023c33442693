// Stand-in for the Jaku Roku ECP client (com.jaku.*): turns a response body into a model.
package com.jaku.core;

public interface JakuParser {
    Object parse(String body) throws Exception;
}
