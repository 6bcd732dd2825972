package veldaren.wintab;

/**
 * What decorates the window of a wintab source beyond its content; sources without decoration
 * have none.
 */
public interface WintabDecorator {
}
