/*
 * Event that says which map setting changed, as one of the TYPE, TRAFFIC or ZONES codes.
 */
package net.quasanor.prometheus_mobile.ui.events;

public class MapSettingsChangedEvent {
    public static final int TYPE = 0;
    public static final int TRAFFIC = 1;
    public static final int ZONES = 2;

    private int changeType = -1;

    public MapSettingsChangedEvent(int changeType) {
        this.changeType = changeType;
    }

    public int getChangeType() {
        return changeType;
    }
}
