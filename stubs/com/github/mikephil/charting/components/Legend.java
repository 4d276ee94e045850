/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app calls.
 * It keeps the chart data and settings and draws the data sets as plain lines.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
