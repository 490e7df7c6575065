/*
 * Holds one ordered line as twelve string fields with plain accessors, and nothing is parsed or
 * checked. The order-history adapter reads it as follows: txt is the product name, txt2 the price
 * shown after a dollar sign, txt3 the size, and imageId the image URL. Also in that adapter, a
 * reviewstatus of exactly "1" marks the line as reviewed. Only then are reviewtitle and
 * ratingtitle shown and passed on; any other value, including null, counts as not reviewed.
 */
package com.lanladex.model;

public class Data2 {

    private String txt;
    private String txt2;
    private String txt3;
    private String imageId;
    private String qty;
    private String orderid;
    private String orderstatus;
    private String orderDate;
    private String brandname;
    private String reviewstatus;
    private String reviewtitle;
    private String ratingtitle;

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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getReviewstatus() {
        return reviewstatus;
    }

    public void setReviewstatus(String reviewstatus) {
        this.reviewstatus = reviewstatus;
    }

    public String getReviewtitle() {
        return reviewtitle;
    }

    public void setReviewtitle(String reviewtitle) {
        this.reviewtitle = reviewtitle;
    }

    public String getRatingtitle() {
        return ratingtitle;
    }

    public void setRatingtitle(String ratingtitle) {
        this.ratingtitle = ratingtitle;
    }
}
