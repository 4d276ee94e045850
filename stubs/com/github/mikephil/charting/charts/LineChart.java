/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app calls.
 * It keeps the chart data and settings and draws the data sets as plain lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean pinchZoom;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private boolean drawMarkers = true;

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    /**
     * The touch, drag and zoom flags are only stored, because this view handles no touches; a tap
     * never selects a value here as it does in MPAndroidChart.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }

    /** No animation here: the data is drawn at once. */
    public void animateX(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }

    public float getXChartMin() { return bound(true, false); }
    public float getXChartMax() { return bound(true, true); }
    public float getYChartMin() { return bound(false, false); }
    /**
     * Only the left axis's maximum is consulted. With none set, the top is the largest entry y
     * with no added space, whereas MPAndroidChart pads the axis range and also weighs the right
     * axis.
     */
    public float getYChartMax() { return Float.isNaN(axisLeft.getAxisMaximum()) ? bound(false, true) : axisLeft.getAxisMaximum(); }
    /**
     * With no zoom or scrolling, the visible range here is always the full data range.
     */
    public float getLowestVisibleX() { return getXChartMin(); }
    public float getHighestVisibleX() { return getXChartMax(); }

    /** Selects the value at index of the first data set, as a tap on it would. */
    public void highlightValue(int dataSetIndex, int index) {
        if (data == null || dataSetIndex >= data.getDataSetCount()) {
            if (selectionListener != null) selectionListener.onNothingSelected();
            return;
        }
        Entry e = data.getDataSets().get(dataSetIndex).getEntries().get(index);
        Highlight h = new Highlight(e.getX(), e.getY(), dataSetIndex);
        if (marker != null && drawMarkers) marker.refreshContent(e, h);
        if (selectionListener != null) selectionListener.onValueSelected(e, h);
    }

    private float bound(boolean x, boolean max) {
        float result = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        boolean any = false;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    float v = x ? e.getX() : e.getY();
                    result = max ? Math.max(result, v) : Math.min(result, v);
                    any = true;
                }
            }
        }
        return any ? result : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        // Draws only straight segments between entries, whatever the set's Mode. Unlike
        // MPAndroidChart's renderer, it draws no axes, grid, circles, values or highlight.
        float minX = getXChartMin(), maxX = getXChartMax(), minY = Math.min(0f, getYChartMin()), maxY = getYChartMax();
        float w = getWidth(), h = getHeight();
        if (maxX <= minX || maxY <= minY || w == 0 || h == 0) return;
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            Entry previous = null;
            for (Entry e : set.getEntries()) {
                if (previous != null) {
                    canvas.drawLine((previous.getX() - minX) / (maxX - minX) * w, h - (previous.getY() - minY) / (maxY - minY) * h,
                            (e.getX() - minX) / (maxX - minX) * w, h - (e.getY() - minY) / (maxY - minY) * h, paint);
                }
                previous = e;
            }
        }
    }
}
