/*
 * Supplies the request host and reads it afresh on every getHost call; when server.url is unset, a
 * new ApiService instance provides the default.
 */
package com.galnera.mylibrary.net.server;

import com.hjq.http.config.IRequestServer;

/**
 * The backend's host: ApiService's SERVER_URL, unless the system property server.url points the
 * app at another server (a backend on this machine, for a run or a test).
 */
public final class ReleaseServer implements IRequestServer {
    @Override
    public String getHost() {
        return System.getProperty("server.url", new ApiService().getSERVER_URL());
    }
}
