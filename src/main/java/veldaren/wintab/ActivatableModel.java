package veldaren.wintab;

/**
 * A model that works only while its window is active, such as one that keeps market data.
 */
public interface ActivatableModel {

    void setActive(boolean active);
}
