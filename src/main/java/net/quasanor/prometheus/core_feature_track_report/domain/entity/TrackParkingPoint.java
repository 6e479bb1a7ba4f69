/*
 * Plain holder for a stop or event point: coordinates, begin and end times, an integer type and an
 * optional event type string. Fields are public and also have getters, except eventType, which can
 * be read only through the field.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity;

public class TrackParkingPoint {

    public Double lat;
    public Double lon;

    public long beginStopTime;
    public long endStopTime;
    public int type;
    public String eventType;

    public TrackParkingPoint(Double lat, Double lon, long besinStopTime, long endStopTime, int type) {
        // The five-argument form leaves eventType null.
        this(lat, lon,  besinStopTime,  endStopTime,  type,null);
    }

    public TrackParkingPoint(Double lat, Double lon, long besinStopTime, long endStopTime, int type, String eventType) {

        this.lat = lat;
        this.lon = lon;
        this.beginStopTime = besinStopTime;
        this.endStopTime = endStopTime;
        this.type = type;
        this.eventType =eventType;




    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public long getBeginStopTime() {
        return beginStopTime;
    }

    public long getEndStopTime() {
        return endStopTime;
    }

    public int getType() {
        return type;
    }
}
