// Stands in for the video proxy-cache library's URL helper (com.media.cache): with no proxy, a URL maps to itself.
package com.media.cache;

public class ProxyCacheUtils {
    public static String getProxyUrl(String url) {
        return url;
    }
}
