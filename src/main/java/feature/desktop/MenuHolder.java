package feature.desktop;

/**
 * A tab button that opens a menu instead of a desktop.
 */
public interface MenuHolder {
}
