/*
 * Serves with a Registrar.Iface supplied at construction instead of one reached over a connection:
 * getRegistrar hands back that object for any connection, opening a connection yields null, and
 * closing one does nothing.
 */
package com.zalsalia.whisperlink.core.platform;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.util.Connection;

public class WPDirectRegistrarReferenceServer extends WPServer {
    public Registrar.Iface mReg;

    public WPDirectRegistrarReferenceServer(WPServer.Args args, Registrar.Iface reg) {
        super(args);
        this.mReg = reg;
    }

    @Override
    public void closeRegistarConn(Connection<Registrar.Iface, Registrar.Client> connection) {
    }

    @Override
    public Registrar.Iface getRegistrar(Connection<Registrar.Iface, Registrar.Client> connection) {
        return this.mReg;
    }

    @Override
    public Connection<Registrar.Iface, Registrar.Client> openRegistarConn() throws TException {
        // Null stands for "no connection"; getRegistrar ignores its argument, so passing this null
        // to it still returns mReg.
        return null;
    }

    @Override
    public boolean restartServicesOnExit() {
        return true;
    }
}
