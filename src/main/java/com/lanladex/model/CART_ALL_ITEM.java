/*
 * Holds one cart entry as eight strings, including the id, three text fields, an image reference,
 * size, colour and quantity. It has plain getters and setters and no validation or conversion.
 * Every field stays null until set, and quantity stays a string, so any arithmetic on it needs
 * parsing by the caller.
 */
package com.lanladex.model;

public class CART_ALL_ITEM {

    private String cid;
    private String txt;
    private String txt2;
    private String txt3;
    private String imageId;
    private String size;
    private String color;
    private String qty;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getTxt2() {
        return txt2;
    }

    public void setTxt2(String txt2) {
        this.txt2 = txt2;
    }

    public String getTxt3() {
        return txt3;
    }

    public void setTxt3(String txt3) {
        this.txt3 = txt3;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
