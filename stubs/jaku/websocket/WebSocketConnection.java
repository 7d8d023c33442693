// Stand-in for the Jaku Roku ECP client (jaku.*): the ECP-2 websocket ws://<device>:8060/ecp-session.
package jaku.websocket;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jaku.websocket.core.JakuWebSocketRequest;
import jaku.websocket.core.JakuWebSocketResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection extends WebSocketListener {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Gson gson = new Gson();
    private final String url;
    private final Map<String, BlockingQueue<JsonObject>> pending = new ConcurrentHashMap<>();
    private final CountDownLatch opened = new CountDownLatch(1);
    private volatile Throwable failure;
    private WebSocket socket;

    /** host is the device URL (http://ip:8060/) or a bare address. */
    public WebSocketConnection(String host) {
        String address = host == null ? "" : host.trim();
        if (address.contains("://")) address = URI.create(address).getHost();
        url = "ws://" + address + ":8060/ecp-session";
    }

    public void openConnection() throws Exception {
        socket = CLIENT.newWebSocket(new Request.Builder().url(url)
                .addHeader("Sec-WebSocket-Protocol", "ecp-2").build(), this);
        if (!opened.await(10, TimeUnit.SECONDS)) throw new IOException("ECP-2 session timed out");
        if (failure != null) throw new IOException("ECP-2 session failed", failure);
    }

    public JakuWebSocketResponse send(JakuWebSocketRequest request) throws Exception {
        if (socket == null) throw new IOException("ECP-2 session not open");
        String id = UUID.randomUUID().toString();
        JsonObject message = new JsonObject();
        message.addProperty("request-id", id);
        message.addProperty("request", request.getRequestData().getRequest());
        for (Map.Entry<String, String> param : request.getRequestData().getParams().entrySet()) {
            message.addProperty(param.getKey(), param.getValue());
        }
        BlockingQueue<JsonObject> answer = new ArrayBlockingQueue<>(1);
        pending.put(id, answer);
        try {
            if (!socket.send(message.toString())) throw new IOException("ECP-2 session closed");
            JsonObject reply = answer.poll(10, TimeUnit.SECONDS);
            if (reply == null) throw new IOException("no answer to " + request.getRequestData().getRequest());
            if (!"200".equals(reply.has("status") ? reply.get("status").getAsString() : "")) {
                throw new IOException("ECP-2 " + reply);
            }
            if (request.getResponseClass() == null || !reply.has("content-data")) {
                return new JakuWebSocketResponse(null);
            }
            String content = new String(Base64.decode(reply.get("content-data").getAsString(), Base64.DEFAULT),
                    StandardCharsets.UTF_8);
            return new JakuWebSocketResponse(gson.fromJson(content, request.getResponseClass()));
        } finally {
            pending.remove(id);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        opened.countDown();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject reply = gson.fromJson(text, JsonObject.class);
        if (reply == null || !reply.has("response-id")) return;
        BlockingQueue<JsonObject> answer = pending.get(reply.get("response-id").getAsString());
        if (answer != null) answer.offer(reply);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        failure = t;
        opened.countDown();
    }
}
