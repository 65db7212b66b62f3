/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a plain
 * replacement written from the app's calls. The type a bar chart's data sets are read
 * as; BarDataSet is the one that implements it.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
