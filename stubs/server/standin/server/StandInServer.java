// Stand-in for the app's own server (the real backend cannot be had here): a small HTTP server on
// 127.0.0.1 and a free port, keeping its state in memory (Store) and answering the app's calls in the
// app's reply envelope {"request":1|0,"status":..,"msg":"..","result":..}. The start class and the tests
// start it and point Config's server addresses at root().
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** One handler per path; it returns a Reply, or raw bytes/HTML for files and the gateway page. */
    public interface Route {
        Object handle(Req r) throws Exception;
    }

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        StartRoutes.install(this);
        LoginRoutes.install(this);
        MainRoutes.install(this);
        MoneyRoutes.install(this);
        MetalRoutes.install(this);
        ServiceRoutes.install(this);
        TrafficRoutes.install(this);
        ClubRoutes.install(this);
        GiftRoutes.install(this);
        AuthRoutes.install(this);
        on("gateway/", r -> {
            Store.Invoice i = store.invoices.get(r.get("id"));
            return i == null ? "<p>پرداخت یافت نشد</p>" : "<p>" + i.title + ": " + i.amount + " تومان"
                    + (i.paid ? " (پرداخت شده) <a href=\"" + returnLink(i) + "\">بازگشت به برنامه</a>"
                    : " (در انتظار پرداخت)") + "</p>";
        });
    }

    /** The gateway stand-in's page for an invoice. */
    public String gatewayUrl(Store.Invoice i) {
        return root() + "gateway/?id=" + i.id;
    }

    /** A test's own call at the gateway stand-in: marks the invoice paid, applies its effect and
     *  returns the bank's return link into the app (FactorActivity's deep link). */
    public String pay(String invoiceId) {
        synchronized (store) {
            Store.Invoice i = store.invoices.get(invoiceId);
            if (!i.paid) {
                i.paid = true;
                i.payCode = String.valueOf(7_000_000_000L + Long.parseLong(i.id) * 7919);
                i.payTime = System.currentTimeMillis() / 1000;
                i.onPaid.run();
            }
            return returnLink(i);
        }
    }

    /** The manifest's quavirex://payment link with the query FactorActivity reads. */
    public String returnLink(Store.Invoice i) {
        return "quavirex://payment?status=" + (i.paid ? 100 : 0) + "&amount=" + i.amount + "&title=" + enc(i.title)
                + "&pay_time=" + i.payTime + "&pay_code=" + i.payCode + "&commission=" + i.commission
                + "&gateway_name=" + enc("درگاه پرداخت");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port/ */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a path under the app's V4 base, e.g. v4("systems/getAppSetting/", ...). */
    public void v4(String path, Route r) {
        on("api/v4/" + path, r);
    }

    public void on(String path, Route r) {
        routes.put(path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Route route = routes.get(path);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            if (route == null) {
                code = 404;
                out = new Gson().toJson(Reply.fail("not found: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object o;
                synchronized (store) {
                    o = route.handle(new Req(ex, store));
                }
                if (o instanceof byte[]) {
                    out = (byte[]) o;
                    type = "application/octet-stream";
                } else if (o instanceof String) {
                    out = ((String) o).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    out = new Gson().toJson(o).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = new Gson().toJson(Reply.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply envelope the app's ApiJS reads. */
    public static class Reply {
        public int request;
        public int status;
        public String msg;
        public Object result;

        public static Reply ok(Object result) {
            return status(1, 1, "انجام شد", result);
        }

        public static Reply fail(String msg) {
            return status(0, 0, msg, null);
        }

        public static Reply status(int request, int status, String msg, Object result) {
            Reply r = new Reply();
            r.request = request;
            r.status = status;
            r.msg = msg;
            r.result = result;
            return r;
        }
    }

    /** Builds a JSON object from key, value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One request: its form fields (url-encoded or multipart), uploaded files and the customer its token names. */
    public static class Req {
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final String path;
        public final Store.Customer customer;

        Req(HttpExchange ex, Store store) throws IOException {
            path = ex.getRequestURI().getPath();
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : form.get("token");
            customer = store.byToken(token);
        }

        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public long num(String key) {
            try {
                return Long.parseLong(get(key).replace(",", "").trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) return;
            for (String p : q.split("&")) {
                int i = p.indexOf('=');
                if (i < 0) continue;
                form.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                int n = headers.indexOf("name=\"");
                if (n < 0) continue;
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) files.put(name, bytes);
                else form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toByteArray();
        }
    }
}
