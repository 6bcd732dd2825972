package jclient;

/**
 * Whether the row of a position shows the position's details or only its summary.
 */
enum PositionType {
    COLLAPSED,
    EXPANDED
}
