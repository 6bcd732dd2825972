package feature.desktop;

/**
 * The part of a dock host that docked windows fill.
 */
public interface DockArea {
}
