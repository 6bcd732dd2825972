package jclient;

/** A window holding a toolbar; it is packed again when its toolbar changes size. */
public interface ToolbarWindow {

    /** Lays the window out again at the preferred size of its content. */
    void repack();
}
