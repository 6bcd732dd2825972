package feature.derivatives;

/**
 * Carries no state; it lets this package reach SecTypeLastComparator while its no-argument
 * constructor stays private.
 */
class EmptyHolder {
    // Marker type, used only as a constructor parameter.
}
