/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app calls.
 * It keeps the chart data and settings and draws the data sets as plain lines.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** A view from the given layout, shown by the chart over the selected value. */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the selected value before the marker is shown. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
