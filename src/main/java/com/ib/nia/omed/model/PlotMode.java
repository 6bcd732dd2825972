package com.ib.nia.omed.model;

/** How a plot draws its values. */
public enum PlotMode {
}
