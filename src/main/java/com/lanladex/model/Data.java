/*
 * Pairs an int image id with a text, both fixed by the constructor.
 */
package com.lanladex.model;

public class Data {

    public int imageId;
    public String txt;

    public Data(int imageId, String txt) {
        this.imageId = imageId;
        this.txt = txt;
    }
}
