/*
 * Stand-in for UMWeb (com.umeng.socialize 6.x media): a web link to share, with its title, thumbnail and
 * description.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        super(url);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
