// Stand-in for the film site the app talks to (not a library): a page, the JS code and the link the app fetches,
// and files served with Range support. Run: FilmSite.main(port), default 8765, the port of res/values/settings.xml.
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class FilmSite {
    public static final int PORT = 8765;
    static final byte[] FILE = new byte[256 * 1024];

    static {
        for (int i = 0; i < FILE.length; i++) {
            FILE[i] = (byte) (i * 31 + 7);
        }
    }

    private FilmSite() {
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://localhost:" + port + "/";
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/")) {
                send(exchange, 404, "text/plain", "not found");
                return;
            }
            send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Film site</title>"
                    + "<script>function version_status(v){document.getElementById('version').textContent=v}"
                    + "function permission_status(s){document.getElementById('permission').textContent=s}</script></head><body>"
                    + "<h1>Film site</h1><ul>"
                    + "<li><a href=\"/files/sample.mp4\">Sample film (play)</a></li>"
                    + "<li><a href=\"/download/sample.mp4\">Sample film (download)</a></li>"
                    + "<li><a href=\"tel:+980000000\">Support</a></li></ul>"
                    + "<button onclick=\"Android.get_version()\">Version</button> <span id=\"version\"></span>"
                    + "<button onclick=\"Android.get_permission_status()\">Notifications</button> <span id=\"permission\"></span>"
                    + "<button onclick=\"Android.open_permission_dialog()\">Permissions</button>"
                    + "<button onclick=\"Android.open_download_manager()\">Downloads</button>"
                    + "<button onclick=\"Android.share_android(location.href)\">Share</button>"
                    + "</body></html>");
        });
        server.createContext("/app.js", exchange -> send(exchange, 200, "application/javascript",
                "document.body.setAttribute('data-app', 'diba.film.v1');"));
        server.createContext("/link.txt", exchange -> send(exchange, 200, "text/plain", base));
        server.createContext("/files/", FilmSite::sendFile);
        server.createContext("/download/", FilmSite::sendFile);
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // "bytes=N-" or "bytes=N-M" gives 206 with that part; no Range gives the whole file.
    static void sendFile(HttpExchange exchange) throws IOException {
        // Every path under /files/ and /download/ serves this same 256 KiB array. The name in the
        // path only sets the Content-Disposition file name.
        String path = exchange.getRequestURI().getPath();
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = 0;
        int end = FILE.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            // A suffix range such as bytes=-500 leaves parts[0] empty, so parseInt throws here,
            // where HTTP would serve the last 500 bytes.
            start = Integer.parseInt(parts[0].trim());
            if (!parts[1].trim().isEmpty()) {
                end = Math.min(end, Integer.parseInt(parts[1].trim()));
            }
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + FILE.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + FILE.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (path.startsWith("/download/")) {
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + path.substring(10) + "\"");
        }
        int length = end - start + 1;
        // 206 goes out whenever any Range header is present. A header that doesn't start with
        // bytes= therefore gets the whole file with 206 and no Content-Range, where HTTP would
        // answer 200.
        exchange.sendResponseHeaders(range != null ? 206 : 200, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(FILE, start, length);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Film site on http://localhost:" + port + "/");
    }
}
