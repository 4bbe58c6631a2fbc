package swarm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Stand-in for the swarm server, the betting platform's WebSocket backend, for one signed-in user
 * and the data in data.json. A message {"command", "params"} is answered with {"code": 0, "data"}
 * or {"code": 1, "msg"}. The limits are kept in memory as they are set.
 */
public class SwarmServer extends WebSocketServer {
    private static final String[][] LIMITS = {{"maxDayDeposit", "maxRemainingDailyDeposit"},
            {"maxWeekDeposit", "maxRemainingWeeklyDeposit"}, {"maxMonthDeposit", "maxRemainingMonthlyDeposit"},
            {"sportMaxDailyBet", "sportMaxRemainingDailyBet"}, {"sportMaxWeeklyBet", "sportMaxRemainingWeeklyBet"},
            {"sportMaxMonthlyBet", "sportMaxRemainingMonthlyBet"}, {"sportMaxSingleBet", "sportMaxRemainingSingleBet"}};

    private final JsonObject data, limits;

    public SwarmServer(int port, Path dataFile) throws IOException {
        super(new InetSocketAddress("localhost", port));
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        limits = data.getAsJsonObject("limits");
    }

    public static void main(String[] args) throws IOException {
        new SwarmServer(args.length > 0 ? Integer.parseInt(args[0]) : 8887, Path.of("stubs/swarm/data.json")).start();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", answer(request));
            answer.addProperty("code", 0);
        } catch (IllegalArgumentException e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", e.getMessage());
        }
        conn.send(answer.toString());
    }

    private synchronized JsonElement answer(JsonObject request) {
        String command = request.get("command").getAsString();
        switch (command) {
            case "get_limits":
                return limitsLeft();
            case "set_limits":
                Map<String, JsonElement> newLimits = request.getAsJsonObject("params").asMap();
                if (newLimits.values().stream().anyMatch(limit -> limit.getAsDouble() < 0))
                    throw new IllegalArgumentException("A limit can't be negative");
                newLimits.forEach(limits::add);
                return null;
            case "get_user":
                return data.get("profile");
            case "get_loyalty_levels":
                return data.get("levels");
            default:
                throw new IllegalArgumentException("Unknown command " + command);
        }
    }

    /**
     * Each limit that is set, with what is left of it: the limit less what "used" holds.
     */
    private JsonObject limitsLeft() {
        JsonObject answer = new JsonObject();
        for (String[] name : LIMITS) {
            JsonElement limit = limits.get(name[0]);
            if (limit == null)
                continue;
            answer.add(name[0], limit);
            answer.addProperty(name[1], limit.getAsBigDecimal().subtract(data.getAsJsonObject("used").get(name[0]).getAsBigDecimal()));
        }
        return answer;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        System.out.println("Swarm server stand-in on port " + getPort());
    }
}
