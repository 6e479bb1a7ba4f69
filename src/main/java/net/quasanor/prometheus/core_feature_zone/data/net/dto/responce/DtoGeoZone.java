/*
 * Holds one geozone as read from the server reply. Each field is exposed through a getter, and
 * there are no setters.
 */
package net.quasanor.prometheus.core_feature_zone.data.net.dto.responce;

import com.google.gson.annotations.SerializedName;

public class DtoGeoZone {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    /**
     * Radius is kept as a string, so callers must parse it before using it as a number.
     */
    @SerializedName("radius")
    private String radius;

    @SerializedName("descr")
    private String descr;

    @SerializedName("maxSpeed")
    private float maxSpeed;

    @SerializedName("color")
    private String color;

    @SerializedName("type")
    private String type;

    @SerializedName("points")
    private Double[][] points;

    /**
     * Holds the line entry as rows of strings. Unlike points, it is not parsed as numbers.
     */
    @SerializedName("line")
    private String[][] line;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRadius() {
        return radius;
    }

    public String getDescr() {
        return descr;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public String getColor() {
        return color;
    }

    public String getType() {
        return type;
    }

    public Double[][] getPoints() {
        return points;
    }

    public String[][] getLine() {
        return line;
    }

    /**
     * Builds a zone directly rather than from JSON. Type and line are not taken here and stay
     * null.
     */
    public DtoGeoZone(long id, String name, String radius, String descr, float maxSpeed, String color, Double [][] points) {
        this.id = id;
        this.name = name;
        this.radius = radius;
        this.descr = descr;
        this.maxSpeed = maxSpeed;
        this.color = color;
        this.points = points;
    }
}
