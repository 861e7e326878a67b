// Stands in for the video proxy-cache library's URL helper (com.media.cache, shrunk name): with no proxy, a URL maps to itself.
package com.media.cache.l;

public class d {
    public static String l(String url) {
        return url;
    }
}
