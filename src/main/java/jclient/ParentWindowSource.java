package jclient;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

public class ParentWindowSource {
    private static final List<Object> closeRequests = new ArrayList<>();
    private Component component;
    private Object context;
    private Object key;
    private int rowId;
    private Object settings;
    private Window window;

    public ParentWindowSource(Window window, Component component, Object context, Object settings) {
        this.window = window;
        this.component = component;
        this.context = context;
        this.settings = settings;
    }
    public ParentWindowSource() {
    }

    public static void close(ParentWindowSource parent) {
        closeRequests.add(parent);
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

    public int getRowId() {
        return rowId;
    }

    public Object getSettings() {
        return settings;
    }

    public Window getWindow() {
        return window;
    }
}
