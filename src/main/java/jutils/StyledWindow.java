package jutils;

/**
 * Marks windows that paint their own frame in the application's style.
 */
public interface StyledWindow {
}
