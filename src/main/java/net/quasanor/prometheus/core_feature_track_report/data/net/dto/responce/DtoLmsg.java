/*
 * Gson target for one unit message: identity, timestamp, position, speed, course, satellite count,
 * height, address and raw sensor data, read through getters only. Boxed fields are null when their
 * key is missing from the JSON, while id and unitId fall back to 0. Every field carries @Expose,
 * which matters when the Gson in use reads only exposed fields.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DtoLmsg  {


    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("unit_id")
    private long unitId;

    @Expose
    @SerializedName("time")
    private Long time;

    /**
     * Filled from the JSON key time_speed, not from time.
     */
    @Expose
    @SerializedName("time_speed")
    private Long lastTimeInMove;

    @Expose
    @SerializedName("lat")
    private Double lat;


    @Expose
    @SerializedName("lon")
    private Double lon;

    /**
     * The class has a no-argument constructor, so Gson runs these initialisers and speed stays 0
     * rather than null when the JSON has no speed.
     */
    @Expose
    @SerializedName("speed")
    private Integer speed = 0;


    /**
     * course copies speed's initial value 0 when the object is built, before any JSON is applied,
     * so without a course key it stays 0; it never follows the parsed speed.
     */
    @Expose
    @SerializedName("course")
    private Integer course = speed;

    @Expose
    @SerializedName("sats")
    private Integer sats;

    @Expose
    @SerializedName("height")
    private Double height;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Sensors are kept as a raw JsonArray, leaving callers to interpret them.
     */
    @Expose
    @SerializedName("sensors")
    private JsonArray sensorValues;



    public long getId() {
        return id;
    }

    public long getUnitId() {
        return unitId;
    }

    public Long getTime() {
        return time;
    }

    public Long getLastTimeInMove() {
        return lastTimeInMove;
    }



    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Integer getSpeed() {
        return speed;
    }

    public Integer getCourse() {
        return course;
    }

    public Integer getSats() {
        return sats;
    }

    public Double getHeight() {
        return height;
    }

    public String getAddress() {
        return address;
    }

    public JsonArray getSensorValues() {
        return sensorValues;
    }



}
