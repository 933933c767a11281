/*
 * Stand-in for the app's server side (news-backend.example, feeds.example, content.example), which
 * can't be had here. It answers on 127.0.0.1:80 from the data set in stubs/data; stubs/hosts points
 * the three host names at this machine. NewsBackend and Feeds hold the endpoints.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

public class StandInServer {

    private static StandInServer running;

    final Path data;
    private final HttpServer http;
    private final NewsBackend backend = new NewsBackend(this);
    private final Feeds feeds = new Feeds(this);

    private StandInServer(Path data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Starts the server once per JVM, on port 80, with the data under stubs/data.
     */
    public static synchronized StandInServer startOnce() throws IOException {
        if (running == null) {
            running = new StandInServer(Paths.get(System.getProperty("standin.data", "stubs/data")), 80);
            running.http.start();
        }
        return running;
    }

    /**
     * Stops the running server, as when the network is gone; the next startOnce starts it again.
     */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        startOnce();
        System.out.println("Stand-in server answering on 127.0.0.1:80");
    }

    /** An answer: status, content type and body. */
    record Reply(int status, String type, byte[] body) {
        static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply plainXml(String xml) {
            return new Reply(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        }

        /** The app gunzips these bodies itself, so no Content-Encoding is sent. */
        static Reply gzipXml(String xml) {
            return new Reply(200, "application/octet-stream", gzip(xml.getBytes(StandardCharsets.UTF_8)));
        }

        static Reply error(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath();
            reply = host.equals("news-backend.example") ? backend.answer(path, params)
                    : host.equals("feeds.example") ? feeds.answerFeeds(path, params)
                    : host.equals("content.example") ? feeds.answerContent(path, params)
                    : null;
            if (reply == null) {
                reply = Reply.error(404);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * Stored without compression, so a body's size follows its content: an empty list stays under
     * the 100 bytes that the app refuses, and a list with an item is over them.
     */
    static byte[] gzip(byte[] bytes) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new StoredGzip(out)) {
                zip.write(bytes);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class StoredGzip extends GZIPOutputStream {
        StoredGzip(OutputStream out) throws IOException {
            super(out);
            def.setLevel(Deflater.NO_COMPRESSION);
        }
    }

    /**
     * Rows of a tab-separated table in stubs/data, keyed by its header.
     */
    List<Map<String, String>> table(String name) {
        try {
            List<String> lines = Files.readAllLines(data.resolve(name + ".tsv"), StandardCharsets.UTF_8);
            String[] header = lines.get(0).split("\t", -1);
            List<Map<String, String>> rows = new ArrayList<>();
            for (String line : lines.subList(1, lines.size())) {
                String[] cells = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i], i < cells.length ? cells[i] : "");
                }
                rows.add(row);
            }
            return rows;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, String> article(String uuid) {
        return table("articles").stream().filter(a -> a.get("UUID").equals(uuid)).findFirst().orElse(null);
    }

    byte[] file(String name) {
        try {
            Path path = data.resolve(name).normalize();
            return path.startsWith(data.normalize()) && Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One Item element per row, with the row's capitalised columns as its children; columns in
     * lower case are the stand-in's own and stay out. A list is put under a root element.
     */
    static String items(List<Map<String, String>> rows) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root>");
        for (Map<String, String> row : rows) {
            xml.append("<Item>");
            for (Map.Entry<String, String> field : row.entrySet()) {
                if (Character.isUpperCase(field.getKey().charAt(0))) {
                    xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
                            .append("</").append(field.getKey()).append('>');
                }
            }
            xml.append("</Item>\n");
        }
        return xml.append("</root>\n").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
