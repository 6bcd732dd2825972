/*
 * Keys under which a SidecarRegistry stores and looks up Sidecar instances, one constant per kind.
 */
package veldaren.sidecar;

/**
 * Sidecar types.
 */
public enum SidecarType
{
    DESKTOP_TAB,
    WATCHLIST,
    LAST_ORDER,
    PROB_LAB_POSITIONS,
    OPTION_CHAIN,
    OPTION_EXERCISE,


    MOSAIC_SCANNER,
    SPREAD_SCANNER,

    ROLLOVER_DETAILS,
    OPTION_SPREAD,
    CUSTOM_SPREAD,
    PERFORMANCE_DETAILS,

    OPTION_SELECTOR,
    POSITION_ROLLOVER,

    DESKTOP_INTRO
}
