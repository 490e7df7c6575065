package com.lanladex.model;

public class brandmodel {

    // drawable id of the brand banner
    public int Image;
}
