/*
 * Stand-in for BaseMediaObject (com.umeng.socialize 6.x media): something to share, found at a URL or path.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private final String url;

    BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
