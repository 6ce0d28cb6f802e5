package com.prisania.tutorunion.entity.bean;

/**
 * One album tile: the picture path and the tile height in px, chosen on the client.
 */
public class AlbumBean {

    private String path;
    private int height;

    public AlbumBean(String path, int height) {
        this.path = path;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getHeight() {
        return height;
    }
}
