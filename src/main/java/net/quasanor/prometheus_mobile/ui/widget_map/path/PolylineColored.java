package net.quasanor.prometheus_mobile.ui.widget_map.path;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point;
import net.quasanor.prometheus_mobile.ui.widget_map.path.milestones.MilestoneManager3d;
import net.quasanor.prometheus_mobile.ui.widget_map.path.milestones.MilestonePathDisplayer3d;
import net.quasanor.prometheus_mobile.ui.widget_map.path.milestones.MilestonePixelDistanceLister3d;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.OverlayWithIW;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class PolylineColored extends OverlayWithIW {

    private GeoPoint mInfoWindowLocation;

    private List<Float> maxSpeed   = null;
    private List<Integer> colors   = null;
    private int defColor           = Color.BLACK;

    /**
     * 绘制画笔
     */
    private final Paint mPaint = new Paint();
    private final LineDrawerColored mLineDrawer = new LineDrawerColored(256);
    private LinearRingLocal mOutline = new LinearRingLocal(mLineDrawer);
    private List<MilestoneManager3d> mMilestoneManagers = new ArrayList<>();
    private float mDensity = 1.0f;

    /**
     * Original Point数组
     */
    private ArrayList<Point> mOriginalPoints    = new ArrayList<>();

    /**
     * GeoPoint数组（包含插值点）
     */
    private ArrayList<GeoPoint> mOriginalPointsRaw   = new ArrayList<>();

    /**
     * 截取到 trimIndex 为止的点
     */
    private ArrayList<GeoPoint> mTrimedPoints        = new ArrayList<>();

    /**
     * 每个原始点在 mOriginalPointsRaw 中的index数组
     */
    private List<Integer>       indexMap             = new ArrayList<>();

    /**
     * Trim 终点的index指标
     */
    private int trimIndex = -1;

    protected OnClickListener mOnClickListener;

    /**
     * With a null MapView there is no info window and density stays 1.0, so the tap tolerance
     * equals the stroke width.
     */
    public PolylineColored(final MapView pMapView) {
        if (pMapView != null) {
            setInfoWindow(pMapView.getRepository().getDefaultPolylineInfoWindow());
            mDensity = pMapView.getContext().getResources().getDisplayMetrics().density;
        }
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        /*
         * clear the outline path and supply the Paint to the LineDrawer.
         */
        mOutline.clearPath();
        mLineDrawer.setPaint(mPaint);
    }

    public PolylineColored() {
        this(null);
    }

    /**
     * This counts original points only, not interpolated ones.
     */
    public int pointsSize(){
        return mOriginalPoints.size();
    }

    /**
     * 라인의 색.
     * @return the line color {@link Color}.
     */
    public int getColor() {
        return mPaint.getColor();
    }

    /**
     * 라인의 Stroke Width.
     * @return the line width.
     */
    public float getWidth() {
        return mPaint.getStrokeWidth();
    }

    /**
     * 라인 Paint에 대한 get 함수.
     * @return the paint used for the line. You can use it to customize your path (see {@link Paint}).
     */
    public Paint getPaint() {
        return mPaint;
    }

    /**
     * 폴리라인의 visibility 검사
     */
    public boolean isVisible() {
        return isEnabled();
    }

    /**
     * 라인의 Geodesic 셋팅.
     * @param isGeodesic geodesic flag passed to the outline
     */
    public void setGeodesic(boolean isGeodesic) {
        mOutline.setGeodesic(isGeodesic);
    }

    /**
     * 속도 구간과 색을 설정. 두 리스트의 크기가 다르면 무시된다.
     */
    public void setRanges(List<Float> maxSpeed, List<Integer> colors) {
        // On a size mismatch the previous ranges are kept and nothing signals it. The lists are
        // stored by reference.
        if (maxSpeed.size() == colors.size()) {
            this.maxSpeed = maxSpeed;
            this.colors = colors;
        }
    }

    /**
     * @return outline의 geodesic flag.
     */
    public boolean isGeodesic() {
        return mOutline.isGeodesic();
    }

    /**
     * 색의 setter.
     * @param color
     */
    public void setColor(int color) {
        // This sets both the fallback color and the paint color.
        defColor = color;
        mPaint.setColor(color);
    }

    public void setWidth(float width) {
        mPaint.setStrokeWidth(width);
    }

    /**
     * 폴리라인의 visibility 셋팅
     * @param visible if true, the polyline will be drawn. Otherwise, it won't be drawn
     * (but its InfoWindow can be shown)
     */
    public void setVisible(boolean visible) {
        setEnabled(visible);
    }

    public GeoPoint getCurrentPosition(){
        if(trimIndex < 0)
            return null;

        // The index can be past the end, so this falls back to the last raw point.
        if(trimIndex < mOriginalPointsRaw.size())
            return mOriginalPointsRaw.get(trimIndex);
        else
            return mOriginalPointsRaw.get(mOriginalPointsRaw.size() - 1);
    }

    public Long getCurrentTime(){
        int index = trimToOriginalIndex(trimIndex);

        if(index < 0)
            return null;

        // This falls back to the last original point if the index lies past the end.
        if(index > mOriginalPoints.size() - 1)
            return mOriginalPoints.get(mOriginalPoints.size() - 1).getTime();
        else
            return mOriginalPoints.get(index).getTime();
    }

    /**
     * This returns the first original point whose raw index is at or after _trimIndex. With
     * indexMap [0, 7, 10], a trim index of 5 gives 1. A negative value passes through only when
     * indexMap is empty.
     */
    public int trimToOriginalIndex(int _trimIndex){
        for(int i=0;i<indexMap.size();i++){
            if(_trimIndex <= indexMap.get(i)){
                return i;
            }
        }

        if(_trimIndex >= 0)
            return mOriginalPoints.size() - 1;

        return _trimIndex;
    }

    /**
     * Input : 0.0F ~ 1.0F
     * OriginalPointsRaw(GeoPoint List)를 trimIndex까지 풀어 mTrimedPoints에 add 후 LinearRingLocal 객체의 setPoints()를 통해 경로 viewing을 제어한다.
     * */
    public void setTrimPercent(float percent){
        /**
         * Index 탐색
         * */
        trimIndex = (int) (mOriginalPointsRaw.size() * percent);
        // On an empty list this gives min(0, -1) = -1, and getCurrentPosition then returns null. A
        // percent of 1.0 on 10 points gives 10, which is clamped to 9. A percent of 0.5 keeps raw
        // points 0..5.
        trimIndex = Math.min(trimIndex, mOriginalPointsRaw.size() - 1);

        /**
         * 기존 경로를 초기화한다.
         * */
        mOutline.clearPath();
        mTrimedPoints.clear();

        // A single point (index 0) makes no line, so at 0% the outline stays empty.
        if(trimIndex > 0){
            /**
             * mTrimedPoints에 trimIndex까지 geopoint 채움
             * */
            for(int i=0;i<=trimIndex;i++)
                mTrimedPoints.add(mOriginalPointsRaw.get(i));

            /**
             * mOutline에 mTrimedPoints를 설정한다.
             * */
            mOutline.setPoints(mTrimedPoints);
        }

        /**
         * 라인 중간에 인포윈도우 위치를 설정한다.
         * */
        setDefaultInfoWindowLocation();
    }

    /**
    * click 이벤트를 지정.
    */
    public void setOnClickListener(final OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Points setter.
     * @param points all the points of the path, in the right order
     */
    public void setPoints(List<Point> points) {

        List<GeoPoint> geoArr = new ArrayList<>(points.size());
        for(Point point: points){
            GeoPoint item = new GeoPoint(point.getLat().doubleValue(), point.getLon().doubleValue(), point.getColor().doubleValue());
            geoArr.add(item);
        }

        // mOriginalPoints must match the input order, because indexMap, built next, is indexed by
        // the same positions.
        mOriginalPoints.clear();
        mOriginalPoints.addAll(points);

        setPointsRaw(geoArr);

        // Bounds are only recomputed for two or more points, so fewer points keep the previous
        // bounds.
        if (geoArr.size() >= 2) {
            mBounds = BoundingBox.fromGeoPoints(geoArr);
        }

        // This resets the trim to 0%, so new points are not drawn until setTrimPercent is called
        // with a larger value.
        setTrimPercent(0.0f);
    }

    private void setPointsRaw(List<GeoPoint> pPoints) {
        /*
         * mOutline의 경로를 clear시킨다.
         * setPoints()를 여러 번 수행할 가능성이 있는 점에서 중요한 작업이다.
         */
        mOutline.clearPath();
        indexMap.clear();
        // New lists are allocated here, not cleared, so any list handed out earlier keeps its old
        // contents.
        mOriginalPointsRaw = new ArrayList<>(pPoints.size());
        mTrimedPoints = new ArrayList<>(pPoints.size());

        for(GeoPoint p : pPoints) {
            // The altitude field carries the color value, truncated to int here. This changes the
            // caller's GeoPoint objects too.
            p.setAltitude(mapToColor(p.getAltitude()));
            if(mOriginalPointsRaw.size() > 0) {
                GeoPoint before = mOriginalPointsRaw.get(mOriginalPointsRaw.size() - 1);
                // The interpolated points are added before p, so they sit between the previous
                // point and p. The count is one point per whole 15 m: 100 m gives 100/15 = 6
                // points, and a gap under 15 m gives none.
                addGreatCircle(before, p, (int) (before.distanceToAsDouble(p)) / 15);    //이전 점과의 사이를 greatCircle 보간점으로 채운다.
            }
            mOriginalPointsRaw.add(p);
            // indexMap.get(i) is the raw index of original point i. For example, [0, 7, 10] means
            // points 1 to 6 and 8 to 9 are interpolated.
            indexMap.add(mOriginalPointsRaw.size() - 1);    //실제 경로 index를 저장함.
        }
    }

    /*
     * Great Circle의 개념에 기반한 두 위경도 좌표 사이의 경로를 생성함.
     * @param p1             The first point of the segment
     * @param p2             The second point of the segment
     * @param nbRoadPoints  The number of intermediate Points to add to the raw polyline, to smooth the future curve
     */
    protected void addGreatCircle(final GeoPoint p1, final GeoPoint p2, final int nbRoadPoints) {

        double lat1 = (Math.PI / 180)* p1.getLatitude();
        double lon1 = (Math.PI / 180)* p1.getLongitude();

        double lat2 = (Math.PI / 180)* p2.getLatitude();
        double lon2 = (Math.PI / 180)* p2.getLongitude();

        // distance between points
        double d = 2*Math.asin(sqrt(pow((sin((lat1-lat2)/2)),2) +
                cos(lat1)*cos(lat2)*pow((sin((lon1-lon2)/2)),2)));

        for (int i = 1; i<=nbRoadPoints; i++){
            // f steps evenly between the ends and never reaches them. For n = 3 it takes 0.25, 0.5
            // and 0.75.
            double f = 1.0*i/(nbRoadPoints+1);
            double A = sin((1-f)*d)/sin(d);
            double B = sin(f*d)/sin(d);
            double x = A*cos(lat1)*cos(lon1) +  B*cos(lat2)*cos(lon2);
            double y = A*cos(lat1)*sin(lon1) +  B*cos(lat2)*sin(lon2);
            double z = A*sin(lat1)           +  B*sin(lat2);

            double latN=   atan2(z, sqrt(pow(x,2)+pow(y,2)));
            double lonN= atan2(y,x);
            // Interpolated points take p1's color, so a segment is colored by its start point.
            double alt = p1.getAltitude();
            GeoPoint p = new GeoPoint((latN*(180/Math.PI)), lonN*(180/Math.PI), alt);

            mOriginalPointsRaw.add(p);
        }
    }

    /*
     * Called when drawing the overlay. We update the LineDrawer canvas, set the clip area of the Outline,
     * build the line portion, then feed and draw the milestone managers and the info window.
     * @see org.osmdroid.views.overlay.Overlay#draw(android.graphics.Canvas, org.osmdroid.views.MapView, boolean)
     */
    @Override
    public void draw(final Canvas pCanvas, final MapView pMapView, final boolean pShadow) {
        if (pShadow)
            return;

        final Projection pj = pMapView.getProjection();

        // The canvas is set before the line portion is built, because the line drawer paints onto
        // it.
        mLineDrawer.setCanvas(pCanvas);

        /* Clip area & set ScreenRect */
        mOutline.setClipArea(pj);

        /* builds the path that will be drawn for this Polyline */
        mOutline.buildLinePortion(pj, mMilestoneManagers.size() > 0);

        /* Init milestones */
        for (MilestoneManager3d mm : mMilestoneManagers) {
            mm.init();
            mm.setDistances(mOutline.getDistances());

            for (PointLP p : mOutline.getPointsForMilestones()){
                mm.add(p.x, p.y, p.z);
            }
            mm.end();
        }

        /* Draw the MilestoneManagers */
        for (MilestoneManager3d mm : mMilestoneManagers) {
            mm.draw(pCanvas);
        }

        // This only draws the window while it belongs to this polyline, since a shared window may
        // be open for another overlay.
        if(isInfoWindowOpen() && mInfoWindow != null && mInfoWindow.getRelatedObject() == this){
            mInfoWindow.draw();
        }
    }

    public boolean isCloseTo(final GeoPoint tapPoint, final double precision, final MapView mapView) {
        return (getCloseTo(tapPoint, precision, mapView) != null);
    }

    public GeoPoint getCloseTo(final GeoPoint tapPoint, final double precision, final MapView mapView) {
        return mOutline.getCloseTo(tapPoint, precision, mapView.getProjection(), false);
    }

    /**
     * 인포윈도우를 mInfoWindowLocation 위치에 연다.
     */
    public void showInfoWindow() {
        if (mInfoWindow != null && mInfoWindowLocation != null) {
            mInfoWindow.open(this, mInfoWindowLocation, 0, 0);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent event, final MapView mapView) {
        final Projection pj = mapView.getProjection();

        GeoPoint eventPos = (GeoPoint) pj.fromPixels((int) event.getX(), (int) event.getY());

        // 클릭 허용 거리 : 선 두께 * density
        double maxDistance = mPaint.getStrokeWidth() * mDensity;
        GeoPoint touched = getCloseTo(eventPos, maxDistance, mapView);

        if (touched != null) {
            if (mOnClickListener == null) {
                return onClickDefault(this, mapView, touched);
            } else {
                return mOnClickListener.onClick(this, mapView, touched);
            }
        } else {
            return false;
        }
    }

    public interface OnClickListener {

        boolean onClick(PolylineColored polyline, MapView mapView, GeoPoint eventPos);
    }

    public GeoPoint getInfoWindowLocation() {
        return mInfoWindowLocation;
    }

    /**
     * 인포윈도우 위치를 trim된 경로의 중간점으로 셋팅. 점이 없으면 (0, 0).
     */
    protected void setDefaultInfoWindowLocation() {
        // The location is the middle trimmed point, which is index 3 for 7 points. With no trimmed
        // points it is (0, 0).
        int len = mTrimedPoints.size();
        if (len > 0) {
            mInfoWindowLocation = mTrimedPoints.get(len/2);
        } else {
            mInfoWindowLocation = new GeoPoint(0.0, 0.0);
        }
    }

    public void setInfoWindowLocation(GeoPoint mapPosition) {
        mInfoWindowLocation = mapPosition;
    }

    /**
     * 기본 클릭 동작: 클릭 위치에 인포윈도우를 연다.
     */
    public boolean onClickDefault(PolylineColored polyline, MapView mapView, GeoPoint eventPos) {
        polyline.setInfoWindowLocation(eventPos);
        polyline.showInfoWindow();
        return true;
    }

    @Override
    public void setInfoWindow(InfoWindow infoWindow) {
        // The old window is released only if it still points at this polyline, so a window now
        // used by another overlay is left alone.
        if ((mInfoWindow != null) && (mInfoWindow.getRelatedObject() == this)) {
            mInfoWindow.setRelatedObject(null);
        }
        mInfoWindow = infoWindow;
    }

    @Override
    public void onDetach(final MapView mapView) {
        // After detach the lists are null, so setPoints and setTrimPercent must not be called on
        // this instance again.
        mOutline = null;
        mOnClickListener = null;
        mMilestoneManagers.clear();
        mOriginalPoints = null;
        mOriginalPointsRaw = null;
        indexMap.clear();
        mTrimedPoints = null;
        onDestroy();
    }

    public void setMilestoneManagers(final List<MilestoneManager3d> pMilestoneManagers) {
        if (pMilestoneManagers == null) {
            if (mMilestoneManagers.size() > 0) mMilestoneManagers.clear();
        } else {
            // The caller's list is kept by reference, so later changes to it affect drawing.
            // Passing null clears the current list in place.
            mMilestoneManagers = pMilestoneManagers;
        }
    }

    /**
     * Polyline 경로에 기본 마일스톤(화살표)을 달고 싶을 때 사용.
     */
    public void setDefaultMilestoneManagersOn(boolean enabled) {
        if(enabled){

            // The arrow is 20 by 20 px, pointing along +x, and centered on the origin.
            Path milestone = new Path();
            milestone.moveTo(-10, -10);
            milestone.lineTo(10, 0);
            milestone.lineTo(-10, 10);
            milestone.close();

            Paint paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setStrokeWidth(10);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setAntiAlias(true);

            MilestoneManager3d milestoneManager =
                    new MilestoneManager3d(
                            new MilestonePixelDistanceLister3d(120, 120),
                            new MilestonePathDisplayer3d(0, true, milestone, paint));

            // This replaces any managers set before with the single default one.
            mMilestoneManagers.clear();
            mMilestoneManagers.add(milestoneManager);
        }
        else{
            if (mMilestoneManagers.size() > 0) {
                mMilestoneManagers.clear();
            }
        }
    }

    public double getDistance() {
        return mOutline.getDistance();
    }

    // The altitude field carries the point's color value; truncate it to int
    private int mapToColor(double alt){
        // The cast truncates toward zero, so 3.9 becomes 3.
        int color = (int)alt;
        return color;
    }
}
