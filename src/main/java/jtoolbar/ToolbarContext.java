package jtoolbar;

/**
 * Where toolbar buttons are built: the buttons of a toolbar are handed the toolbar's context. The
 * button classes keep it for their owners and call nothing on it.
 */
public interface ToolbarContext {
}
