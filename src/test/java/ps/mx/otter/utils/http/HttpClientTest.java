/*
 * Starts a JDK HttpServer on a free loopback port once for the class and checks HttpClient against
 * it. GET returns the status, headers and body, the string forms raise ApplicationException on a
 * 404, and POST sends UTF-8 text and URL-encoded form fields.
 */
package ps.mx.otter.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Optional;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import ps.mx.otter.exception.ApplicationException;

/**
 * 对本机回环地址上的HTTP服务发送请求，服务回显方法、路径与查询、X-Test请求头、Content-Type和请求体
 */
public class HttpClientTest {
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port. The actual port is read back after start to
        // build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                // The whole body is read before replying, and the loop ends when read returns -1
                // at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0;) {
                    body.write(buffer, 0, n);
                }
            }
            // The echo has four lines: method with path and query, the X-Test header,
            // Content-Type, then the body. Absent headers print as null.
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
                    + exchange.getRequestHeaders().getFirst("X-Test") + "\n"
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(body.toByteArray(), StandardCharsets.UTF_8);
            byte[] bytes = echo.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            exchange.getResponseHeaders().add("X-Server", "otter");
            // Only /missing answers 404. The body length is declared up front, so the reply is
            // sent with a fixed length.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stop() {
        // Stops with no delay so the class finishes promptly.
        server.stop(0);
    }

    private static HashMap<String, String> header(String value) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Test", value);
        return headers;
    }

    @Test
    public void getReturnsStatusHeadersAndBody() {
        Response response = HttpClient.httpGet(base + "/books?page=2");
        assertEquals(200, response.getStatusCode());
        // The lookup goes through Response's case-insensitive header map.
        assertEquals("otter", response.getHeader("X-Server").getValue());
        // A plain GET sends neither X-Test nor Content-Type, so both lines read null and the body
        // is empty.
        assertEquals("GET /books?page=2\nnull\nnull\n", response.getEntity());

        // The header map adds X-Test to the request.
        response = HttpClient.httpGet(base + "/books", null, header("a"));
        assertEquals("GET /books\na\nnull\n", response.getEntity());

        assertEquals("GET /books?q=1\nb\nnull\n", HttpClient.httpGetForString(base + "/books?q=1", header("b")));
    }

    @Test
    public void notFoundIsAnErrorOnlyForTheStringForm() {
        // httpGet returns the 404 as an ordinary Response, while httpGetForString treats it as a
        // failure.
        assertEquals(404, HttpClient.httpGet(base + "/missing").getStatusCode());
        try {
            HttpClient.httpGetForString(base + "/missing", null);
            fail("404 must raise ApplicationException");
        } catch (ApplicationException expected) {
        }
    }

    @Test
    public void postSendsUtf8BodyAndFormFields() throws Exception {
        // The bare-body POST sends Content-Type application/x-www-form-urlencoded and encodes the
        // text as UTF-8, so the non-ASCII characters survive the echo.
        assertEquals("POST /orders\nnull\napplication/x-www-form-urlencoded\n福州 café",
                HttpClient.httpPostForString(base + "/orders", "福州 café"));
        // The last Optional sets the Content-Type, and the custom header is sent as well.
        assertEquals("POST /orders\nc\ntext/plain\n{}",
                HttpClient.httpPostForString(base + "/orders", header("c"), "{}", Optional.empty(), Optional.of("text/plain")));

        HashMap<String, String> fields = new HashMap<>();
        fields.put("city", "福州");
        fields.put("name", "li si");
        // Form fields are URL-encoded. HashMap order is not fixed, so the checks below ignore
        // field order.
        String echo = HttpClient.httpPostForNameValuePair(base + "/form", null, fields, Optional.empty(), Optional.empty());
        String[] lines = echo.split("\n");
        assertEquals("POST /form", lines[0]);
        assertEquals("application/x-www-form-urlencoded", lines[2]);
        // The raw body must hold only encoded characters, which shows the non-ASCII value and the
        // space were escaped.
        assertTrue(lines[3], lines[3].matches("[\\w.%&=+-]+"));
        // Wrapping the body in & lets each name=value pair be matched as a whole field at any
        // position.
        String form = "&" + URLDecoder.decode(lines[3], "UTF-8") + "&";
        assertTrue(form, form.contains("&city=福州&") && form.contains("&name=li si&"));
    }
}
