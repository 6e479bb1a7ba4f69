/*
 * A map view that stacks zone, track, marker, vehicle and device-location overlays on the base map
 * and moves the camera for them. The constructor fixes the draw order. The location overlay is
 * attached and detached with the window. The marker and vehicle layers need the host to call
 * onCreateStart and onDestroyStop. Tracks and parking are handed to TrackContainerOverlay and then
 * framed by zoomToBoundingBox. That framing is padded by the bottom fraction given to
 * setMapOverlayPercent, which animates a vertical center offset through MapAnimatorListener and is
 * deferred until layout has happened.
 */
package net.quasanor.prometheus_mobile.ui.widget_map;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.quasanor.prometheus.core_feature_track_report.domain.entity.TrackParkingPoint;
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point;
import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.app.UIPrefs;
import net.quasanor.prometheus_mobile.ui.widget_map.path.TrackContainerOverlay;
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.AnimatedMarkerLayer;
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.MarkerLayer;
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.VehicleAdapter;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class MyMapView extends MapViewBase {

    private String mDateTimeFormat = "HH:mm:ss dd/MM";
    /**
     * Duration in milliseconds of unit zooms, and the length of the window during which later unit
     * updates keep following a selection zoom.
     */
    private long ZOOM_ANIMATION_TIME = 1500;

    enum Mode {
        DEFAULT,
        FOLLOW_UNIT,
        SHOW_LOCATION,
        TRACK,
        ROUTE_TO_UNIT
    };

    /**
     * enableMyLocation switches this to SHOW_LOCATION; nothing in this class reads it.
     */
    protected Mode mode = Mode.DEFAULT;

    private FolderOverlay zoneLayer = new FolderOverlay();
    private FolderOverlay locationlLayer = new FolderOverlay();

    /**
     * While true, zoomToUnitLatLonIfPossible schedules no camera move and returns false; it is set
     * through showMode.
     */
    private boolean inTrackMode = false;
    private final TrackContainerOverlay trackOverlay;
    private AnimatedMarkerLayer mVehicleLayer;
    private MarkerLayer mMarkerLayer;

    /**
     * Wall-clock milliseconds at which the last selection zoom should finish; read together with
     * zoomAnimationInProgress so that unit updates arriving during that zoom finish it instead of
     * starting over.
     */
    private long zoomAnimationEndTime = 0;
    private boolean zoomAnimationInProgress = false;

    /** My location overlay used to show current location */
    private MyLocationNewOverlay myLocationOverlay;

    public MyMapView(Context context,
                     final MapTileProviderBase tileProvider, final Handler tileRequestCompleteHandler,
                     final AttributeSet attrs,
                     boolean hardwareAccelerated
    ){
        super(context, tileProvider, tileRequestCompleteHandler, attrs, hardwareAccelerated);

        // The location overlay is only built here; it is put into locationlLayer when the view is
        // attached to a window.
        initLocationLayout();

        // add zone layer
        getOverlayManager().add(zoneLayer);

        // add track layer
        trackOverlay = new TrackContainerOverlay(this);
        getOverlays().add(trackOverlay);

        mVehicleLayer = new AnimatedMarkerLayer(context);
        mMarkerLayer = new MarkerLayer(context);

        // Hide zoom buttons
        getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);

        // add marker and vehicle layers
        getOverlayManager().add(mMarkerLayer);
        // Vehicles are added after markers so they draw above them, and the location folder added
        // next ends up topmost.
        getOverlayManager().add(mVehicleLayer);

        // add location layer
        getOverlayManager().add(locationlLayer);
    }

    public FolderOverlay getZoneLayer() {
        return zoneLayer;
    }

    public MyMapView(final Context context) {
        this(context, null, null, (AttributeSet) null);
    }

    public MyMapView(final Context context, final AttributeSet attrs) {
        this(context, null, null, attrs);
    }

    public MyMapView(final Context context, final MapTileProviderBase aTileProvider) {
        this(context, aTileProvider, null);
    }

    public MyMapView(final Context context, final MapTileProviderBase aTileProvider, final Handler tileRequestCompleteHandler) {
        this(context, aTileProvider, tileRequestCompleteHandler, null);
    }

    public MyMapView(final Context context, final MapTileProviderBase tileProvider, final Handler tileRequestCompleteHandler, final AttributeSet attrs) {
        // The overloads all end here; when no flag is given, hardware acceleration comes from the
        // global osmdroid Configuration.
        this(context, tileProvider, tileRequestCompleteHandler, attrs, Configuration.getInstance().isMapViewHardwareAccelerated());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach enables location updates and adds the overlay, and detach removes it again,
        // so alternating calls keep it in the folder at most once.
        attachLocationLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Location updates are stopped and the overlay removed before the base class detaches.
        detachLocationLayout();
        super.onDetachedFromWindow();
    }

    /**
     * These layers are not tied to the window lifecycle, so the host must pair this call with
     * onDestroyStop, which releases them in reverse order.
     */
    public void onCreateStart() {
        mMarkerLayer.onAttachedToWindow(this);
        mVehicleLayer.onAttachedToWindow(this);
    }

    public void onDestroyStop() {
        mVehicleLayer.onDetachedFromWindow(this);
        mMarkerLayer.onDetachedFromWindow(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Applies a fraction that setMapOverlayPercent stored before layout. Values of 0.01 or
        // less are not applied, and the stored value is never cleared, so later size changes pass
        // it again; it only animates when it differs from the current one.
        if (mPendingOverlayPercent > 0.01) {
            setMapOverlayPercent(mPendingOverlayPercent);
        }
    }

    private void initLocationLayout() {
        myLocationOverlay = new MyLocationNewOverlay(this);
        myLocationOverlay.setDirectionArrow(
                BitmapFactory.decodeResource(getResources(), net.quasanor.prometheus_mobile.R.drawable.ic_my_location),
                BitmapFactory.decodeResource(getResources(), net.quasanor.prometheus_mobile.R.drawable.ic_my_location)
        );
        // The hotspot is 24 dp in pixels plus 0.5, for example 48.5 at density 2.0, used as the
        // anchor point inside the icon bitmap.
        float hotspot = getResources().getDisplayMetrics().density * 24 + 0.5f;
        myLocationOverlay.setPersonHotspot(hotspot, hotspot);
        myLocationOverlay.setDrawAccuracyEnabled(false);
    }

    private void attachLocationLayout() {
        // The guard keeps location updates from being enabled twice when enableMyLocation has
        // already turned them on.
        if (!myLocationOverlay.isMyLocationEnabled()) {
            myLocationOverlay.enableMyLocation();
        }
        locationlLayer.add(myLocationOverlay);
    }

    /**
     * Stop drawing the location.
     */
    private void detachLocationLayout(){
        // Following is switched off too, so a later attach does not resume following.
        myLocationOverlay.disableFollowLocation();
        myLocationOverlay.disableMyLocation();
        locationlLayer.remove(myLocationOverlay);
    }

    public void enableMyLocation()  {
        this.mode = Mode.SHOW_LOCATION;

        // When the GPS provider is off, only the mode changes and the camera stays where it is.
        if (isGPSEnabled(getContext())) {
            if (!myLocationOverlay.isMyLocationEnabled()) {
                myLocationOverlay.enableMyLocation();
            }
            myLocationOverlay.runOnFirstFix(() -> {
                // The first-fix callback is posted to the view's thread before the camera is
                // touched.
                post(() -> {
                    GeoPoint point = myLocationOverlay.getMyLocation();
                    getController().animateTo(
                            new GeoPoint(
                                    point.getLatitude(),
                                    point.getLongitude()
                            ),
                            14.0,
                            1200L);
                    getController().setCenter(point);
                    invalidate();
                });
            });
        }
    }

    public boolean isGPSEnabled(Context mContext) {
        LocationManager locationManager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public VehicleAdapter getVehicleAdapter() {
        return mVehicleLayer.getAdapter();
    }
    public void setVehicleAdapter(VehicleAdapter vehicleAdapter) {
        mVehicleLayer.setAdapter(vehicleAdapter);
    }
    public MarkerAdapter getMarkerAdapter() {
        return mMarkerLayer.getAdapter();
    }

    public void setMarkerAdapter(MarkerAdapter markerProvider) {
        mMarkerLayer.setAdapter(markerProvider);
    }

    public void setVisibleCenter(final Location location) {
        if (location != null) {
            post(() -> {
                // Skipped while the base view reports an animation running, so a centering request
                // does not break into a running camera move.
                if (!mIsAnimating.get()) {
                    GeoPoint p = new GeoPoint(location.getLatitude(), location.getLongitude());
                    getController().animateTo(p, 14., 1200L);
                    getController().setCenter(p);
                    invalidate();
                }
            });
        }
    }

    public void showMode(Boolean on) {
        inTrackMode = on;
    }

    public void setTrackListener(Consumer<TrackContainerOverlay.TrackState> listener) {
        trackOverlay.setTrackListener(listener);
    }

    public void showTrack(List<Point> track, List<TrackParkingPoint> parking, String dateTimeFormat, boolean centerMap, Boolean trackDirectionFlag) {
        // A null flag means the user's stored direction preference is used; otherwise the flag
        // overrides it.
        boolean direction = UIPrefs.INSTANCE.getTrackDirection();
        if (trackDirectionFlag != null) {
            direction = trackDirectionFlag;
        }

        // The width preference is in dp and is converted to pixels for the overlay.
        trackOverlay.setTrackPrefs(UIPrefs.INSTANCE.getTrackColor(), dpToPx(UIPrefs.INSTANCE.getTrackWidth()), direction);
        trackOverlay.drawTrack(track, centerMap);
        trackOverlay.showParking(parking, dateTimeFormat);

        // Framing only happens when there is something to show; the bounds are taken from the
        // overlay after it has drawn the new data.
        if ((track != null && track.size() > 0) || (parking != null && parking.size() > 0)) {
            zoomToBoundingBox(trackOverlay.getBounds());
        }
    }

    public void setTrackColor(List<Float> speeds, List<Integer> colors) {
        trackOverlay.setTrackColor(speeds, colors);
    }

    public void trimRoutePercent(int percent) {
        // Maps 0–100 to a 0.0–1.0 fraction, for example 25 becomes 0.25.
        float position = percent / 100.0f;
        trackOverlay.trimRouteFloat(position);
    }

    public void showParking(List<TrackParkingPoint> parking, String dateTimeFormat) {
        trackOverlay.showParking(parking, dateTimeFormat);
        if (parking != null && parking.size() > 0) {
            zoomToBoundingBox(trackOverlay.getBounds());
        }
    }

    /**
     * Returns at once whether a move was scheduled; the move itself runs 100 ms later on the
     * view's thread.
     */
    public boolean zoomToUnitLatLonIfPossible(Double lat, Double lon, boolean isSelected) {
        if (!inTrackMode) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    long animationTime = MyMapView.this.ZOOM_ANIMATION_TIME;
                    // Refreshes the in-progress flag against the clock and takes the remaining
                    // time as the duration. For example, a selection at t=0 sets the end to 1500,
                    // and an update at t=600 then animates to zoom 15 over 900 ms.
                    if (MyMapView.this.zoomAnimationInProgress) {
                        MyMapView.this.zoomAnimationInProgress = MyMapView.this.zoomAnimationEndTime > System.currentTimeMillis();
                        animationTime = MyMapView.this.zoomAnimationEndTime - System.currentTimeMillis();
                    }

                    if (isSelected || MyMapView.this.zoomAnimationInProgress) {
                        // A new selection restarts the full 1500 ms window at zoom 15.
                        if (isSelected) {
                            MyMapView.this.zoomAnimationInProgress = true;
                            MyMapView.this.zoomAnimationEndTime = System.currentTimeMillis() + MyMapView.this.ZOOM_ANIMATION_TIME;
                            animationTime = MyMapView.this.ZOOM_ANIMATION_TIME;
                        }

                        MyMapView.this.getController().animateTo(new GeoPoint(lat, lon), 15d, animationTime);
                    }
                    else {
                        // A plain update with no selection zoom running pans at the current zoom
                        // level, for example an update at t=2000 after the window has expired.
                        MyMapView.this.getController().animateTo(
                                new GeoPoint(lat, lon),
                                MyMapView.this.getZoomLevelDouble(),
                                MyMapView.this.ZOOM_ANIMATION_TIME
                        );
                    }
                }
            }, 100);
        }

        return !inTrackMode;
    }

    public void zoomToBoundingBox(final BoundingBox boundingBox) {
        // Posted so the framing runs on the view's thread. It changes the caller's box in place.
        this.post(new Runnable() {
            @Override

            public void run() {
                if (mOverlayPercent > 0.01) {
                    // Pads north and south equally by the latitude span times 1.1 times the
                    // covered fraction. For example, a span of 0.1° with fraction 0.4 adds 0.044
                    // on each side, giving 0.188°.
                    double addSpan = boundingBox.getLatitudeSpan() * (mOverlayPercent * 1.1);
                    boundingBox.setLatNorth(boundingBox.getLatNorth() + addSpan);
                    boundingBox.setLatSouth(boundingBox.getLatSouth() - addSpan);
                }
                GeoPoint center = boundingBox.getCenter();
                GeoPoint gpSouthWest = new GeoPoint(boundingBox.getLatSouth(), boundingBox.getLonWest());
                GeoPoint gpNorthEast = new GeoPoint(boundingBox.getLatNorth(), boundingBox.getLonEast());
                IMapController controller = MyMapView.this.getController();

                controller.zoomToSpan(
                        Math.abs(gpSouthWest.getLatitude() - gpNorthEast.getLatitude()),
                        Math.abs(gpSouthWest.getLongitude() - gpNorthEast.getLongitude())
                );

                // The center is set after zooming to the span; because the padding is symmetric,
                // the center is the same as for the unpadded box.
                controller.setCenter(center);
            }
        });
    }

    /**
     * Returns the highest zoom level between the given bounds whose ground resolution
     * exceeds the required one, or 2 if none does.
     */
    private static int calculateZoom(final double latitude,
                                     final double requiredMinimalGroundResolutionInMetersPerPixel,
                                     final int maximumZoomLevel, final int minimumZoomLevel) {

        int i = maximumZoomLevel;
        while (i >= minimumZoomLevel) {
            if (TileSystem.GroundResolution(latitude, i) > requiredMinimalGroundResolutionInMetersPerPixel)
                return i;
            i--;
        }

        // This is also returned when minimumZoomLevel exceeds maximumZoomLevel, because the loop
        // then never runs.
        return 2;
    }

    /**
     * Converts a dp value to pixels using the display density of the screen.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // The cast truncates; for example, 3 dp at density 2.75 gives 8.25, which becomes 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Fraction of the view height covered from the bottom, as last applied; zoomToBoundingBox pads
     * by it.
     */
    private float mOverlayPercent = 0.0f;
    private float mPendingOverlayPercent = 0.0f;
    /**
     * Offset animation currently running, if any; it is cancelled when a new fraction arrives.
     */
    private Animator mCurrentAnimator;
    private int mTargetCenterOffset = 0;
    /**
     * set the new map offset in awareness of the bottom drawer. This also calculates the visual map center
     * according to the progress values and animates all together.
     * This replaces normal mapView.setMapCenterOffset() calls
     *
     * @param percentBottom the percentage drawer of the bottom drawer, between 0 and 1
     */

    public void setMapOverlayPercent(float percentBottom) {
        // Before layout the height is not yet known, so the fraction is kept for onSizeChanged.
        if (!isLayoutOccurred()) {
            mPendingOverlayPercent = percentBottom;
            return;
        }
        final int b = MyMapView.this.getHeight();
        if (mOverlayPercent != percentBottom) {
            mOverlayPercent = percentBottom;
            if (mCurrentAnimator != null) {
                // Cancelling fires onAnimationCancel, which runs onAnimEnd, so the old animator is
                // cleared before the new one replaces it.
                mCurrentAnimator.cancel();
            }
            float mapViewHeight = b;
            // Works out to minus half the covered height. For example, a height of 1000 and
            // fraction 0.4 give 300 − 500 = −200, the middle of the uncovered top 600 px.
            mTargetCenterOffset = (int) ((mapViewHeight - mOverlayPercent * mapViewHeight) * 0.5f - (float) (b / 2));
            // The animation starts from the current offset, so an interrupted move carries on from
            // where it stopped.
            MapAnimatorListener mapAnimListener = new MapAnimatorListener(this, getMapCenterOffsetY(), mTargetCenterOffset);
            ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
            anim.addListener(mapAnimListener);
            anim.addUpdateListener(mapAnimListener);

            // The duration is the osmdroid global default animation speed.
            anim.setDuration(Configuration.getInstance().getAnimationSpeedDefault());

            mCurrentAnimator = anim;
            anim.start();
        }

    }

    /**
     * Turns the animator's 0–1 progress into a linear step from the start offset to the end offset
     * and applies it to the map. It holds a strong reference to the view while the animation runs.
     */
    private static class MapAnimatorListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        private final MyMapView mMapView;
        private final Integer mOffsetStart, mOffsetEnd;

        public MapAnimatorListener(final MyMapView pMapView, final Integer pOffsetStart, final Integer pOffsetEnd) {
            mMapView = pMapView;
            mOffsetStart = pOffsetStart;
            mOffsetEnd = pOffsetEnd;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            mMapView.onAnimStart(animation);

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mMapView.onAnimEnd();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancelled animation is cleaned up the same way as a finished one.
            mMapView.onAnimEnd();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float percent = (float) animation.getAnimatedValue();

            if (mOffsetStart != null) {
                // For example, start 0, end −200 and progress 0.25 give −50.
                int offsetAni = (int) (mOffsetStart + (mOffsetEnd - mOffsetStart) * percent);
                mMapView.setMapCenterOffset(0, offsetAni);
                mMapView.invalidate();
            }
        }


    }

    protected void onAnimEnd() {
        clearAnimation();
        // Cleared so the next setMapOverlayPercent call does not cancel an animator that has
        // already finished.
        mCurrentAnimator = null;
        invalidate();
    }

    /**
     * Empty hook run when an offset animation starts; it is protected so subclasses can react.
     */
    protected void onAnimStart(Animator animation) {
    }
}
