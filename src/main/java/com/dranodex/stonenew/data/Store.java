/*
 * Serializable store record; coordinates and phone stay strings for callers to parse, and distance
 * alone has a setter, so it can be filled in after the reply is read.
 */
package com.dranodex.stonenew.data;

import java.io.Serializable;

public class Store implements Serializable {

    private String id;
    private String name;
    private String address;
    private String tel;
    private String lat;
    private String lon;
    private String intro;
    private String cover;
    /**
     * Defaults to 0 until set; no unit is fixed by this class.
     */
    private float distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
