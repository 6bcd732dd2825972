package veldaren.wintab;

/**
 * The container of a wintab window's content, which is active while the window is in use.
 */
public interface WintabContainer {

    void setActive(boolean active);
}
