package veldaren.wintab;

/**
 * The toolbar of a wintab window.
 */
public interface Toolbar {
}
