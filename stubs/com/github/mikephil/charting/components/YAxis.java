/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app calls.
 * It keeps the chart data and settings and draws the data sets as plain lines.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) { this.dependency = dependency; }
    public AxisDependency getAxisDependency() { return dependency; }
}
