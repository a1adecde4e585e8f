/*
 * Serializable holder for a location with an integer id, latitude, longitude, name and address,
 * kept in private fields behind getters and setters. LocationStore writes and reads lists of it
 * through the DAO from getLocation2Dao. Unset fields stay at 0, 0.0 or null.
 */
package app.storage;

import java.io.Serializable;

public class LocationEntity implements Serializable {
    private int id;

    private double latitude;

    private double longitude;

    private String name;

    private String address;
    
    
    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

}
