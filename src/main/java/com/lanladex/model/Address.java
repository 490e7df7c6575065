/*
 * Holds a postal address as seven strings: street, postal code, landmark, city, state, address
 * type and defaulTADD. It has a plain getter and setter for each. Nothing is validated or derived,
 * so every field stays null until its setter is called, and any string, empty or null, is kept as
 * given.
 */
package com.lanladex.model;

public class Address {

    private String streetname;
    private String postalcode;
    private String landmark;
    private String city;
    private String state;
    private String address_type;
    private String defaulTADD;

    public String getStreetname() {
        return streetname;
    }

    public void setStreetname(String streetname) {
        this.streetname = streetname;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public String getDefaulTADD() {
        return defaulTADD;
    }

    public void setDefaulTADD(String defaulTADD) {
        this.defaulTADD = defaulTADD;
    }
}
