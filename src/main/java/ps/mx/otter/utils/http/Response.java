/*
 * Holds the result of an HTTP call, as returned by HttpClient.httpGet: the status code, the body
 * text and the headers keyed by name.
 */
package ps.mx.otter.utils.http;

import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP响应：状态码、响应头和响应内容
 */
public class Response {
    private int statusCode;
    private String entity;
    /**
     * The TreeMap uses case-insensitive order, so lookups match a header name in any case. Adding
     * a name that differs only in case replaces the earlier header.
     */
    private final Map<String, HttpHeader> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void addHeader(String name, HttpHeader header) {
        // The key is the name argument, not header.getName(). A later header with the same name
        // overwrites the earlier one, so only one value per name is kept.
        headers.put(name, header);
    }

    /**
     * 按名称取响应头，名称不区分大小写
     */
    public HttpHeader getHeader(String name) {
        // Returns null when no header of that name was added.
        return headers.get(name);
    }

    public static class HttpHeader {
        private final String name;
        private final String value;

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
