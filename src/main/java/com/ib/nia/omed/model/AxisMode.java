package com.ib.nia.omed.model;

/** How a plot's value axis is scaled. */
public enum AxisMode {
}
