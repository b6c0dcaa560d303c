// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: written from the app's callers.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Query parameters, a form or multipart body, or a whole entity, and how they go on the wire. */
public class RequestParams {
    /**
     * Every multipart body uses this one fixed boundary, while xUtils makes a random boundary for
     * each body.
     */
    private static final String BOUNDARY = "----xutils-stand-in-boundary";
    private final String charset;
    private final List<NameValuePair> queryParams = new ArrayList<>();
    private final List<NameValuePair> bodyParams = new ArrayList<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private HttpEntity bodyEntity;
    private String contentType;

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        bodyParams.addAll(nameValuePairs);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private String encoding() {
        try {
            URLEncoder.encode("", charset);
            return charset;
        } catch (UnsupportedEncodingException e) {
            return "UTF-8";
        }
    }

    /** The url with the query parameters added. */
    public String withQuery(String url) {
        if (queryParams.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + encode(queryParams);
    }

    private String encode(List<NameValuePair> pairs) {
        StringBuilder sb = new StringBuilder();
        try {
            for (NameValuePair p : pairs) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p.getName(), encoding())).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), encoding()));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** The Content-Type of the body, or null when there is none. */
    public String bodyContentType() {
        if (bodyEntity != null) {
            return contentType != null ? contentType
                    : bodyEntity.getContentType() == null ? null : bodyEntity.getContentType().getValue();
        }
        if (!fileParams.isEmpty()) return "multipart/form-data; boundary=" + BOUNDARY;
        if (!bodyParams.isEmpty()) return "application/x-www-form-urlencoded; charset=" + encoding();
        return null;
    }

    public byte[] body() throws IOException {
        if (bodyEntity != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bodyEntity.writeTo(out);
            return out.toByteArray();
        }
        if (!fileParams.isEmpty()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (NameValuePair p : bodyParams) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p.getName()
                        + "\"\r\n\r\n" + p.getValue() + "\r\n").getBytes(encoding()));
            }
            for (Map.Entry<String, File> f : fileParams.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f.getKey()
                        + "\"; filename=\"" + f.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(encoding()));
                out.write(Files.readAllBytes(f.getValue().toPath()));
                out.write("\r\n".getBytes(encoding()));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(encoding()));
            return out.toByteArray();
        }
        return bodyParams.isEmpty() ? null : encode(bodyParams).getBytes(encoding());
    }

    @Override
    public String toString() {
        return "query=" + queryParams + " body=" + bodyParams + " files=" + fileParams.keySet();
    }
}
