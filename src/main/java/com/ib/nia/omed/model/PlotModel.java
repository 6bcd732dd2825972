package com.ib.nia.omed.model;

/** A plot of the plot editor, as its mode listeners are told about it. */
public interface PlotModel {
}
