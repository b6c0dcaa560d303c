// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: written from the app's callers.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    /**
     * Only three methods here, while xUtils also has DELETE, HEAD and others.
     */
    public enum HttpMethod { GET, POST, PUT }
}
