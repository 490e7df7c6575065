/*
 * Holds one slider image URL string through a getter and setter.
 */
package com.lanladex.model;

public class MyParameters {

    private String sliderImageUrl;

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }
}
