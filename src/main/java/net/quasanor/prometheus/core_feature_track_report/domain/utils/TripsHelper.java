/*
 * Splits a time-ordered list of messages into trips using speed alone. A trip opens at a
 * positive-speed message after standing and closes at the next zero-speed message; one still open
 * closes at the last scanned index. The raw trips then pass two clean-ups in a fixed order: trips
 * separated by a gap under MIN_PARKING_TIME are joined, then trips no longer than it are dropped.
 * Times are compared with this threshold by plain subtraction, so message times must share its
 * unit.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.utils;

import java.util.ArrayList;
import java.util.List;

import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.MessageShort;

public class TripsHelper {

    private static final long MIN_PARKING_TIME =   2 * 60; //sec
    private List<MessageShort> messages;


    public enum Status {stay, move}


    public TripsHelper(List<MessageShort> messages) {

        this.messages = messages;
    }

    public ArrayList<Trip> getTrips(){

        // An empty list gives indexTo -1, so the loop never runs and the result is empty.
        return getTrips(0, messages.size()-1);
    }

    public ArrayList<Trip> getTrips(int indexFrom, int indexTo){

        final ArrayList<Trip>  trips = new ArrayList<>();
        Status curStatus = Status.stay;


        // A negative indexFrom is clamped to 0, and an indexTo past the list is clamped to the
        // last index below.
        int i = indexFrom > 0 ? indexFrom : 0;

        long startMovTimeStamp = 0;
        int startMovIndx = 0;
        MessageShort msg = null;





        // The loop reads indices up to and including endIndex.
        int endIndex = Math.min(messages.size()-1, indexTo);

        for(; i <= endIndex; i ++){

            msg = messages.get(i);

            float speed = msg.getSpeed();

            // Only a speed of exactly 0 ends a move and only a positive one starts it, so a
            // negative speed changes nothing.
            if(speed>  0f && curStatus == Status.stay ){
               //начался путь, меняется статус // начальная точка
                curStatus =Status.move;
                startMovTimeStamp = msg.getTime();
                startMovIndx = i;
            }


          else if( speed== 0f  &&  curStatus == Status.move ) {
                //прекращение движения, меняется статус // конечная точка
                curStatus =Status.stay;
                // The trip ends on the zero-speed message, so its end index and time are those of
                // the first stopped message.
                Trip trip = new Trip(startMovIndx, i, startMovTimeStamp,  msg.getTime());
                trips.add(trip);

                startMovTimeStamp = 0;
                startMovIndx = 0;
            }
        }// end for
        // A trip still open at the end closes at endIndex. msg is non-null here, because move can
        // only be set inside the loop.
        if(curStatus == Status.move) {
            //последняя точка в массиве, trip закончился
            Trip trip = new Trip(startMovIndx, endIndex, startMovTimeStamp, msg.getTime());
            trips.add(trip);

        }


        //корректировка маршрутов обьединение Short trip
        final ArrayList<Trip> allTrips = correctTrips(trips, Status.stay);
        // Merging before dropping matters: trips 0–100 and 150–300 have a gap of 50, so they merge
        // into 0–300, which is kept; dropping first would discard the 100-long trip and keep only
        // 150–300.
        final ArrayList<Trip> correctTrips = correctTrips(allTrips, Status.move);
        return correctTrips;

    }

    // stay: объединяет поездки с короткой стоянкой между ними; move: отбрасывает короткие поездки
    private ArrayList<Trip> correctTrips(ArrayList<Trip> trips, Status status) {


        final ArrayList<Trip> trips1 = new ArrayList<>();
        if(status == Status.stay){

            Trip previosStop = null;

            for(Trip t: trips){

                if(previosStop != null){

                    long waitTime = t.startMovTime - previosStop.time;
                    if(waitTime < MIN_PARKING_TIME){

                        // The merged trip keeps the earlier start and takes t's end, and it stays
                        // pending so several short stops can chain into one trip.
                        previosStop = new Trip(previosStop.startMovIndex, t.indx, previosStop.startMovTime, t.time);
                        continue;
                    } else {
                        trips1.add(previosStop);
                    }
                }
                previosStop = t;
            }//end for

            if(previosStop != null){
                trips1.add(previosStop);

            }

        } else {
            for (Trip trip : trips) {
                // The comparison is strict, so a trip lasting exactly 120 is dropped.
                if(trip.time - trip.startMovTime > MIN_PARKING_TIME)
                    trips1.add(trip);
            }
        }
       return trips1;
    }

    /**
     * Inner non-static class, so a Trip can only be made through a TripsHelper instance; indx and
     * time hold the end index and end time.
     */
    public class Trip {

        public Trip(int startMovIndx, int endMoveIndx, long startMovTime, long endMoveTime) {
            this.startMovIndex = startMovIndx;
            this.indx = endMoveIndx;
            this.startMovTime = startMovTime;
            this.time = endMoveTime;
        }

        public int startMovIndex ;
        public int indx ;
        public long startMovTime ;
        public long time ;

        @Override
        public String toString() {
            return "Trip{" +
                    "startMovIndex=" + startMovIndex +
                    ", endMoveIndx=" + indx +
                    ", startMovTime=" + startMovTime +
                    ", endMoveTime=" + time +
                    '}';
        }
    }

}
