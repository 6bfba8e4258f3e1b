package promoserver;

import android.util.Log;

import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the ad and promotion service, on loopback. s=adv/getConfig and s=adv/getVideo answer
 * getConfig.json and getVideo.json of its folder; s=adv/reportVideo logs each report's fields and
 * whether its sig matches MD5Utils's rule; any other path serves the folder's files.
 */
public class PromoServer implements HttpHandler {

    private final File folder;

    private PromoServer(File folder) {
        this.folder = folder;
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new PromoServer(folder));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        byte[] answer;
        if ("s=adv/reportVideo".equals(query)) {
            answer = report(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else {
            File file = query != null && query.startsWith("s=adv/")
                    ? new File(folder, query.substring("s=adv/".length()) + ".json")
                    : new File(folder, exchange.getRequestURI().getPath());
            answer = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }

    private static byte[] report(String body) {
        Map<String, String> fields = new TreeMap<String, String>();
        boolean signed;
        try {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                fields.put(key, json.getString(key));
            }
            String sig = fields.remove("sig");
            signed = MD5Utils.getMD5String(fields).equals(sig);
        } catch (Exception e) {
            signed = false;
        }
        Log.i("PromoServer", "reportVideo " + fields + (signed ? " sig ok" : " sig BAD"));
        return ("{\"code\":" + (signed ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8);
    }
}
