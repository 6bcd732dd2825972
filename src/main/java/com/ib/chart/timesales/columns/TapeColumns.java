package com.ib.chart.timesales.columns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jhmds.settings.ColumnDescription;
import jhmds.settings.TapeColumnIds;

/** The columns a time and sales tape shows, in order: the default ones unless given. */
public class TapeColumns {

    private final List<ColumnDescription> columns = new ArrayList<ColumnDescription>();
    private final ColumnDescription[] configured;

    public TapeColumns() {
        this(TapeColumnIds.DEFAULT);
    }

    public TapeColumns(ColumnDescription... configured) {
        this.configured = configured.clone();
        reload();
    }

    /** Takes the configured columns again. */
    public void reload() {
        columns.clear();
        columns.addAll(Arrays.asList(configured));
    }

    public boolean contains(ColumnDescription column) {
        return columns.contains(column);
    }

    public boolean containsAll(ColumnDescription[] wanted) {
        return columns.containsAll(Arrays.asList(wanted));
    }

    /** The index of the column of the key, or -1. */
    public int indexOf(String key) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public int size() {
        return columns.size();
    }

    public ColumnDescription get(int index) {
        return columns.get(index);
    }
}
