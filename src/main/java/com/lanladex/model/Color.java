/*
 * Holds one title string, read and written through its two accessors.
 */
package com.lanladex.model;

public class Color {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
