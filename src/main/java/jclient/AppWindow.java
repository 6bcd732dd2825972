/*
 * Callbacks that a window gets when it becomes active or closes.
 */
package jclient;

public interface AppWindow {
    void onWindowActive();
    void onWindowClosed();
}
