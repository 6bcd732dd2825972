/*
 * Holds a width, read through getWidth; zero by default.
 */
package jclient;

public class LayoutInfo {
    private int width;

    public int getWidth() {
        return width;
    }
}
