package veldaren.wintab;

/**
 * A window tab built from a chart window's content.
 */
public interface WindowTab {
}
