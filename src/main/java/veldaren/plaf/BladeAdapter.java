package veldaren.plaf;

/**
 * What a view hands to the blade (the tab) it stands in.
 */
public interface BladeAdapter {
}
