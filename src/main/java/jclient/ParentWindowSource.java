package jclient;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Where a request comes from: the window and component that asked, with their context and
 * settings, or the table row that asked.
 */
public class ParentWindowSource {
    private final Window window;
    private final Component component;
    private final Object context;
    private final Object settings;
    private final Object key;

    public ParentWindowSource() {
        this(null, null, null, null);
    }

    public ParentWindowSource(Window window, Component component, Object context, Object settings) {
        this(window, component, context, settings, null);
    }

    /** A source of the window and component that keeps the row key of another source. */
    protected ParentWindowSource(Window window, Component component, Object context, Object settings, Object key) {
        this.window = window;
        this.component = component;
        this.context = context;
        this.settings = settings;
        this.key = key;
    }

    /** The row of a table: the table is the component, its window the window. */
    public ParentWindowSource(Object table, Object rowKey) {
        this.component = table instanceof Component ? (Component) table : null;
        this.window = component == null ? null : SwingUtilities.getWindowAncestor(component);
        this.context = null;
        this.settings = null;
        this.key = rowKey;
    }

    /** Closes the window the request came from, when it has one. */
    public static void close(ParentWindowSource source) {
        if (source != null && source.getWindow() != null) {
            source.getWindow().dispose();
        }
    }

    public Component getComponent() {
        return component;
    }

    public Object getContext() {
        return context;
    }

    public Object getKey() {
        return key;
    }

    /** The row of the request, or -1 when it did not come from a table row. */
    public int getRowId() {
        return key instanceof Integer ? (Integer) key : -1;
    }

    public Object getSettings() {
        return settings;
    }

    public Window getWindow() {
        return window;
    }
}
