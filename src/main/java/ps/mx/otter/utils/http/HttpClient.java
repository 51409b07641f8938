/*
 * Static helpers that send one HTTP GET or POST with Apache HttpClient and return either a
 * Response built from status, headers and body text, or just the body as a String. Each call opens
 * its own default client in a try-with-resources block, so no connection state is shared between
 * calls and the client is closed after the handler has read the body. Optional header maps are
 * copied onto the request by addHeaders just before execution. The String variants reject any
 * status outside 200 to 299, while ResponseHandlerImp records every status as it is. Every
 * failure, including a rejected status, surfaces as an ApplicationException wrapping the cause.
 */
package ps.mx.otter.utils.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ps.mx.otter.exception.ApplicationException;

/**
 * Http工具类
 *
 */
public class HttpClient {
    private static final Logger LOG = LoggerFactory.getLogger(HttpClient.class);
    /**
     * Used both to turn the POST body into bytes and as the fallback value when the caller passes
     * an empty encoding Optional.
     */
    private static final String DEFAULT_ENCODING = "UTF-8";
    /**
     * Fallback content type when the caller passes no content type, so an untyped POST is labelled
     * as a URL-encoded form.
     */
    private static final String DEFAULT_ENCTYPE = "application/x-www-form-urlencoded";

    //get请求
    public static Response httpGet(String url,ResponseHandler<Response> responseHandler) {
       //创建一个httpclient对象
        try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
            //创建一个get对象
            HttpGet httpGet = new HttpGet(url);
            //执行请求操作 并返回响应结果
            //返回响应的内容 如果要得到整个响应 实现ResponseHandler 具体参考EntityUtils和HttpResponse的方法
            //实现该接口(org.apache.http.client.ResponseHandler<T>)方法返回响应结果，T 类型
            if(responseHandler == null) {
                // A null handler falls back to ResponseHandlerImp, which never throws on a non-2xx
                // status, so callers must check the status code on the returned Response
                // themselves.
                responseHandler = new ResponseHandlerImp();
            }
            // The handler runs inside execute, while the client is still open; the library
            // releases the entity after the handler returns, so the body must be fully read there.
            return httpclient.execute(httpGet,responseHandler);
        }catch (Exception exp) {
            exp.printStackTrace();
            LOG.error("发送GET请求失败",exp);
            // Checked and runtime failures alike are rethrown as one unchecked
            // ApplicationException, so callers see a single exception type whatever the cause.
            throw new ApplicationException("get请求失败",exp);
        }

    }

    /**
     * Same as the two-argument GET, but the caller's headers are added first; a null map adds
     * none.
     */
    public static Response httpGet(String url,ResponseHandler<Response> responseHandler,HashMap<String,String> headers) {
        //创建一个httpclient对象
        try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
            //创建一个get对象
            HttpGet httpGet = new HttpGet(url);
            //执行请求操作 并返回响应结果
            //返回响应的内容 如果要得到整个响应 实现ResponseHandler 具体参考EntityUtils和HttpResponse的方法
            //实现该接口(org.apache.http.client.ResponseHandler<T>)方法返回响应结果，T 类型
            if(responseHandler == null) {
                responseHandler = new ResponseHandlerImp();
            }

            addHeaders(httpGet, headers);

           return httpclient.execute(httpGet,responseHandler);
        }catch (Exception exp) {
            exp.printStackTrace();
            LOG.error("发送GET请求失败",exp);
            throw new ApplicationException("get请求失败",exp);
        }
    }

    public static String httpGetForString(String url,HashMap<String,String> headers) {

        try (CloseableHttpClient httpclient = HttpClients.createDefault()) {

            //创建一个get对象
            HttpGet httpGet = new HttpGet(url);
            //执行请求操作 并返回响应结果
            //返回响应的内容 如果要得到整个响应 实现ResponseHandler 具体参考EntityUtils和HttpResponse的方法
            //实现该接口(org.apache.http.client.ResponseHandler<T>)方法返回响应结果，T 类型
            ResponseHandler<String> responseHandler = new ResponseHandler<String>() {
                @Override
                public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
                    // Only statuses from 200 to 299 yield a body; for example, 204 with no entity
                    // returns null, while 404 throws and ends up as an ApplicationException.
                    int status = response.getStatusLine().getStatusCode();
                    if(status >= 200 && status < 300) {
                        HttpEntity entity = response.getEntity();
                        // Without a charset argument, EntityUtils uses the charset named in the
                        // response Content-Type, and ISO-8859-1 when none is named.
                        return entity != null ? EntityUtils.toString(entity) : null;
                    }else {
                        throw new ClientProtocolException("Unexpected response status: " + status);
                    }

                }
            };

            addHeaders(httpGet, headers);

            String rs = httpclient.execute(httpGet,responseHandler);
            // Logs the full response text at debug level, so large bodies reach the log whenever
            // debug logging is enabled.
            LOG.debug("HTTP GET url:{} 返回：{}",url,rs);
            return rs;
        }catch (Exception exp) {
            exp.printStackTrace();
            LOG.error("发送GET请求失败",exp);
            throw new ApplicationException("get请求失败",exp);
        }

    }

    public static String httpPostForString(String url,String body) {
       // Shorthand for a body-only POST: no headers, UTF-8, and the form content type.
       return httpPostForString(url, null, body, Optional.empty(),Optional.empty());
    }
    public static String httpPostForString(String url,HashMap<String,String> headers,String body,Optional<String> encoding,Optional<String> contentType) {

        try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
            //创建一个post对象
            HttpPost httpPost = new HttpPost(url);
            //执行请求操作 并返回响应结果
            //返回响应的内容 如果要得到整个响应 实现ResponseHandler 具体参考EntityUtils和HttpResponse的方法
            //实现该接口(org.apache.http.client.ResponseHandler<T>)方法返回响应结果，T 类型
            ResponseHandler<String> responseHandler = new ResponseHandler<String>() {
                @Override
                public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
                    int status = response.getStatusLine().getStatusCode();
                    if(status >= 200 && status < 300) {
                        HttpEntity entity = response.getEntity();
                        return entity != null ? EntityUtils.toString(entity) : null;
                    }else {
                        // This error log for a rejected status is present only in the string-body
                        // POST handler.
                        LOG.error("{} 请求响应 {}",url,status);
                        throw new ClientProtocolException("Unexpected response status: " + status);
                    }

                }
            };

            //将数据填充到HttpPost对象中
            LOG.debug("HTTP POST url:{} 请求数据：{}",url,body);
            // The body is encoded to UTF-8 bytes and read back as ISO-8859-1, one char per byte.
            // StringEntity(String) encodes with ISO-8859-1, so the bytes sent are exactly the
            // UTF-8 bytes of the original text; for example, "é" goes out as the two bytes C3 A9.
            // A null body throws here and becomes an ApplicationException.
            body = new String(body.getBytes(DEFAULT_ENCODING),"ISO8859-1");
            StringEntity entity = new StringEntity(body);
            // The encoding Optional does not affect the bytes sent, which were fixed to UTF-8
            // above; it only fills this entity header.
            entity.setContentEncoding(encoding.orElse(DEFAULT_ENCODING));
            // Overrides the text/plain type StringEntity sets by default, so the request is
            // labelled with the caller's type or the form default.
            entity.setContentType(contentType.orElse(DEFAULT_ENCTYPE));
            httpPost.setEntity(entity);
            addHeaders(httpPost, headers);
            String rs = httpclient.execute(httpPost, responseHandler);
            LOG.debug("HTTP POST url:{} 返回：{}",url,rs);
            return rs;
        }catch (Exception exp) {
            exp.printStackTrace();
            LOG.error("发送POST请求失败",exp);
            throw new ApplicationException("POST请求失败",exp);
        }

    }


    /**
     * Shortest GET: always uses ResponseHandlerImp and, unlike the other variants, writes nothing
     * to the SLF4J log on failure.
     */
    public static Response httpGet(String url) {
        //创建一个httpclient对象
        try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
            //创建一个get对象
            HttpGet httpGet = new HttpGet(url);
            //执行请求操作 并返回响应结果
            //返回响应的内容 如果要得到整个响应 实现ResponseHandler 具体参考EntityUtils和HttpResponse的方法
            //实现该接口(org.apache.http.client.ResponseHandler<T>)方法返回响应结果，T 类型
            return httpclient.execute(httpGet,new ResponseHandlerImp());
        }catch (Exception exp) {
            exp.printStackTrace();
            throw new ApplicationException("get请求失败",exp);
        }

    }

    /**
     * Sends the map as form fields, encoded with the given charset or UTF-8; a null nameValue map
     * fails and is rethrown as an ApplicationException.
     */
    public static String httpPostForNameValuePair(String url, HashMap<String,String> headers, HashMap<String,String> nameValue,Optional<String> encoding,Optional<String> contentType) {

        try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
            //创建一个post对象
            HttpPost httpPost = new HttpPost(url);
            //执行请求操作 并返回响应结果
            //返回响应的内容 如果要得到整个响应 实现ResponseHandler 具体参考EntityUtils和HttpResponse的方法
            //实现该接口(org.apache.http.client.ResponseHandler<T>)方法返回响应结果，T 类型
            ResponseHandler<String> responseHandler = new ResponseHandler<String>() {
                @Override
                public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
                    int status = response.getStatusLine().getStatusCode();
                    if(status >= 200 && status < 300) {
                        HttpEntity entity = response.getEntity();
                        return entity != null ? EntityUtils.toString(entity) : null;
                    }else {
                        throw new ClientProtocolException("Unexpected response status: " + status);
                    }

                }
            };

            //将数据填充到HttpPost对象中
            List<NameValuePair> nvps = new ArrayList <NameValuePair>();
            // HashMap iteration order is unspecified, so the order of fields in the encoded body
            // can differ from the order the entries were put in.
            for (Iterator<String> ite = nameValue.keySet().iterator(); ite.hasNext();) {
                String name = ite.next();
                nvps.add(new BasicNameValuePair(name, nameValue.get(name)));
            }

            // Here the encoding does control the bytes: field names and values are percent-encoded
            // using this charset.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, encoding.orElse(DEFAULT_ENCODING));
            entity.setContentEncoding(encoding.orElse(DEFAULT_ENCODING));
            entity.setContentType(contentType.orElse(DEFAULT_ENCTYPE));
            httpPost.setEntity(entity);
            // Headers are added after the entity is set, but only to the request line headers; a
            // caller-supplied Content-Type header is added alongside the entity's own type.
            addHeaders(httpPost, headers);
            String rs = httpclient.execute(httpPost, responseHandler);
            LOG.debug("HTTP POST url:{} 返回：{}",url,rs);
            return rs;
        }catch (Exception exp) {
            exp.printStackTrace();
            LOG.error("发送POST请求失败",exp);
            throw new ApplicationException("POST请求失败",exp);
        }

    }

    /**
     * addHeader appends rather than replaces, so each map entry becomes one request header; a null
     * map leaves the request unchanged.
     */
    private static void addHeaders(HttpGet httpGet, HashMap<String, String> headers) {
        if(headers != null) {
            for (Iterator<String> kite = headers.keySet().iterator(); kite.hasNext(); ) {
                String name = kite.next();
                httpGet.addHeader(name,headers.get(name));
            }
        }
    }

    private static void addHeaders(HttpPost httpPost, HashMap<String, String> headers) {
        if(headers != null) {
            for (Iterator<String> kite = headers.keySet().iterator(); kite.hasNext(); ) {
                String name = kite.next();
                httpPost.addHeader(name,headers.get(name));
            }
        }
    }

    /**
     * Default handler that accepts any status, copies the code, every response header and the body
     * text into a new Response, and never rejects a status itself.
     */
    private static class ResponseHandlerImp implements ResponseHandler<Response> {

        @Override
        public Response handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
            Response rep = new Response();
            int status = response.getStatusLine().getStatusCode();
            rep.setStatusCode(status);
            Header[] headers = response.getAllHeaders();
            // Copies every header in the order the server sent them, repeated names included,
            // passing each under its own name.
            for (Header header : headers) {
                Response.HttpHeader httpHeader = new Response.HttpHeader(header.getName(), header.getValue());
                rep.addHeader(header.getName(),httpHeader);
            }
            //获取响应消息实体
            HttpEntity entity = response.getEntity();
            //验证 判断响应实体是否为空
            rep.setEntity(entity != null ? EntityUtils.toString(entity) : null);
            // A missing entity leaves the body null rather than empty, so callers must null-check
            // the entity even on success.
            return rep;
        }
    }
}
