/*
 * Mutable bean for a city's zip, name, state and temperature; Jackson fills it through its default
 * constructor and setters when the tests read response bodies and us.json.
 */
package com.renvelor.weatherapi.service;

public class City {

    private String zip;
    private String name;
    private String state;
    /**
     * This is a primitive int, so a temperature absent from the JSON reads as 0, never null.
     */
    private int temperature;

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

}
