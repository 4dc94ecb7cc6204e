/*
 * Public fields set once by the constructor, which Recycler_View_adapter reads directly for each
 * row.
 */
package com.weldavan.tricosys.vipasana.home;

/**
 * One row of the home list: a title, a description and an image resource.
 */
public class Data {
    public String title;
    public String description;
    public int imageId;

    public Data(String title, String description, int imageId) {
        this.title = title;
        this.description = description;
        this.imageId = imageId;
    }
}
