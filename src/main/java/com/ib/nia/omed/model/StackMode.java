package com.ib.nia.omed.model;

/** How a plot's series are stacked. */
public enum StackMode {
}
