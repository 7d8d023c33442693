// Stand-in for the Jaku Roku ECP client (com.jaku.*): runs one ECP request over HTTP (port 8060).
package com.jaku.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JakuRequest {
    private final JakuRequestData requestData;
    private final JakuParser parser;

    public JakuRequest(JakuRequestData requestData, JakuParser parser) {
        this.requestData = requestData;
        this.parser = parser;
    }

    public JakuRequestData getRequestData() {
        return requestData;
    }

    /** Blocks until the device answers; a status other than 2xx throws IOException. */
    public JakuResponse send() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestData.getEndpointUrl()).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(requestData.getMethod());
        if ("POST".equals(requestData.getMethod())) {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(0);
            connection.getOutputStream().close();
        }
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("ECP " + requestData.getPath() + " answered " + code);
            }
            String body = read(connection.getInputStream());
            return new JakuResponse(parser == null ? body : parser.parse(body));
        } finally {
            connection.disconnect();
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
