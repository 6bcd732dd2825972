package com.ib.nia.omed.model;

/** Where a plot shows its legend. */
public enum LegendMode {
}
