/*
 * Opens a new WebSocket connection for each request, sends the command once the connection opens
 * and closes it on the first reply. The reply's code chooses the callback: 0 passes its data, and
 * any other value passes its msg text. A connection that closes before any reply reports the close
 * reason instead.
 */
package com.renbevia.common.network;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.function.Consumer;

/**
 * One request to the swarm server, answered on the socket's thread with its data, or else with
 * its message or why the connection closed. The address is the system property swarm.url.
 */
public class SwarmClient extends WebSocketClient {
    private final String request;
    private final Consumer<JsonElement> onData;
    private final Consumer<String> onError;
    private boolean answered;

    private SwarmClient(String request, Consumer<JsonElement> onData, Consumer<String> onError) {
        super(URI.create(System.getProperty("swarm.url", "ws://localhost:8887")));
        this.request = request;
        this.onData = onData;
        this.onError = onError;
    }

    public static void request(String command, JsonObject params, Consumer<JsonElement> onData, Consumer<String> onError) {
        JsonObject request = new JsonObject();
        request.addProperty("command", command);
        request.add("params", params);
        new SwarmClient(request.toString(), onData, onError).connect();
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        send(request);
    }

    @Override
    public void onMessage(String message) {
        // Set before close(), since onClose reports an error whenever no answer is marked.
        answered = true;
        close();
        JsonObject answer = JsonParser.parseString(message).getAsJsonObject();
        if (answer.get("code").getAsInt() == 0)
            onData.accept(answer.get("data"));
        else
            onError.accept(answer.get("msg").getAsString());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (!answered)
            onError.accept(reason);
    }

    @Override
    public void onError(Exception ex) {
        // Only logs. The caller hears of a failure through onClose.
        Log.e("SwarmClient", request, ex);
    }
}
