/*
 * Serializable holder for one wallpaper's details, such as its name, size, path and url. Every
 * field has a setter, but only name, size and url have getters; the other fields are
 * package-private and can be read only inside this package.
 */
package com.quadevia.phone6pluslock;

import java.io.Serializable;

public class WallpaperInfo implements Serializable {

    int id;

    String name;

    long size;

    long dateAdded;

    int order;

    String path;

    String url;

    String thumbnail;

    public String getName() {
        return this.name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return this.size;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return this.url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
