package com.ib.nia.omed.model;

/** Whether and how a plot shows its cross hair. */
public enum CrossHairMode {
}
