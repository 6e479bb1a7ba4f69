package net.quasanor.prometheus_mobile.ui.widget_map.path;

/**
 * A point of a drawn line in screen pixels, with the colour of the line from it (z).
 */
public class PointLP {
    public long x;
    public long y;
    public int z;

    public PointLP(long x, long y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
