/*
 * Handles calls on a dynamic proxy but answers only the methods declared on Object. invoke first
 * confirms that the called method's name and parameter types exist on Object, then routes
 * hashCode, equals, clone, toString and finalize to the matching obj method. Any other call,
 * including any interface method, throws UnsupportedOperationException.
 */
package com.zalsalia.whisperlink.thrift;

import app.text.TextHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ObjectInvocationHandler implements InvocationHandler {

    public static final int MAGIC = 124;

    /**
     * Creates a new proxy with the same class loader, interfaces and handler, so the copy has the
     * same hash but is not equal to the original.
     */
    public Object objClone(Object proxy) throws CloneNotSupportedException {
        return Proxy.newProxyInstance(proxy.getClass().getClassLoader(), proxy.getClass()
                .getInterfaces(), Proxy.getInvocationHandler(proxy));
    }

    /**
     * Compares by identity. This stays consistent with objHashCode, because one proxy always has
     * exactly one handler.
     */
    public boolean objEquals(Object proxy, Object other) {
        return (proxy == other);
    }

    public void objFinalize(Object proxy) throws Throwable {
    }

    /**
     * The hash depends on the handler, not the proxy, so all proxies sharing this handler hash
     * alike; a handler hash of 1000 gives 1124.
     */
    public int objHashCode(Object proxy) {
        return hashCode() + MAGIC;
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        String methodName = m.getName();
        // Only methods declared on Object itself are supported
        try {
            Object.class.getDeclaredMethod(methodName, m.getParameterTypes());
        } catch (NoSuchMethodException e) {
            throw new UnsupportedOperationException(TextHelper.concatStrings("Bad Method Call:", methodName));
        }
        if (methodName.equals("hashCode")) {
            return objHashCode(proxy);
        } else if (methodName.equals("equals")) {
            return objEquals(proxy, args[0]);
        } else if (methodName.equals("clone")) {
            return objClone(proxy);
        } else if (methodName.equals("toString")) {
            return objToString(proxy);
        } else if (methodName.equals("finalize")) {
            objFinalize(proxy);
            return null;
        } else {
            throw new UnsupportedOperationException(TextHelper.concatStrings("Bad Method Call:", methodName));
        }
    }

    public String objToString(Object proxy) {
        return proxy.getClass().getName();
    }

}
