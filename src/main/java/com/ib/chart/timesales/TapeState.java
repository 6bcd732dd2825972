package com.ib.chart.timesales;

/** Where a time and sales tape stands with its contract. */
public enum TapeState {
    /** The contract is being checked; no data is asked for yet. */
    INITIAL,
    /** The contract was checked: its trades are shown. */
    READY,
    /** The contract cannot be shown. */
    UNAVAILABLE
}
