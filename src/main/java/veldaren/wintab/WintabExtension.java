package veldaren.wintab;

/**
 * What a wintab content adds to its window beyond its panel.
 */
public interface WintabExtension {
}
