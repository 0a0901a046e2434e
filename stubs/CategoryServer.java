/*
 * Stand-in for the app's content server (the category query of app.browse.util.CategoryLoader).
 * JDK only. Run from the project root: java stubs/CategoryServer.java [port]   (port 0: any free one)
 * It serves GET /category?kind=&first=&second=&page=&size= from stubs/catalogue.tsv:
 * rows whose kind, first and second category match (an empty value matches any), page 1-based,
 * size 0 for all rows, as a JSON array with the field names of tingshulist.
 * Prints "listening on PORT" once it is ready.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryServer {
    static final String[] FIELDS = {"firstfenlei", "secondfenlei", "threefenlei", "tupian", "content", "yinpin", "position"};

    public static void main(String[] args) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs", "catalogue.tsv"), StandardCharsets.UTF_8);
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            rows.add(line.split("\t", -1));
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/category", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            List<String[]> found = new ArrayList<>();
            for (String[] row : rows) {
                if (matches(query.get("kind"), row[0]) && matches(query.get("first"), row[1])
                        && matches(query.get("second"), row[2])) {
                    found.add(row);
                }
            }
            int size = Integer.parseInt(query.getOrDefault("size", "0"));
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            if (size > 0) {
                int from = Math.min(found.size(), (page - 1) * size);
                found = found.subList(from, Math.min(found.size(), from + size));
            }
            StringBuilder json = new StringBuilder("[");
            for (String[] row : found) {
                json.append(json.length() > 1 ? ",{" : "{");
                for (int i = 0; i < FIELDS.length; i++) {
                    json.append(i > 0 ? "," : "").append('"').append(FIELDS[i]).append("\":\"")
                            .append(row[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
                json.append('}');
            }
            byte[] body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
    }

    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }
}
