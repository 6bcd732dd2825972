/*
 * Holds the saved state of one desktop window: the window and its tab, bounds, visibility and snap
 * flags, layout and configuration name. It is filled either through chained setters that each
 * return this, or in one step from a FramePlacement. Neither path covers every field: the
 * placement constructor leaves floating and layout at their defaults, and configName can only come
 * from a placement.
 */
package feature.desktop;

import feature.tabs.TabInfo;

import java.awt.Rectangle;

import belvalio.InternalFrameConfiguration;

import obtator.desktop.SnapType;

/**
 * 虚拟桌面窗口设置
 *
 */
public class DesktopWindowSettings {

    private DesktopWindow window;
    private TabInfo tab;
    private Rectangle bounds;
    private boolean floating;
    private boolean hidden;
    private boolean snapped;
    private DesktopLayout layout;
    private String configName;
    /**
     * Returns the stored Rectangle itself, so changes made by the caller also change this object.
     */
    public Rectangle getBounds() {
        return bounds;
    }

    public DesktopWindow getWindow() {
        return window;
    }

    public TabInfo getTab() {
        return tab;
    }

    public boolean isFloating() {
        return floating;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSnapped() {
        return snapped;
    }

    public DesktopLayout getLayout() {
        return layout;
    }

    public String getConfigName() {
        return configName;
    }

    public DesktopWindowSettings setBounds(Rectangle bounds) {
        this.bounds = bounds;
        return this;
    }

    public DesktopWindowSettings setWindow(DesktopWindow window) {
        this.window = window;
        return this;
    }

    public DesktopWindowSettings setTab(TabInfo tab) {
        this.tab = tab;
        return this;
    }

    public DesktopWindowSettings setFloating(boolean floating) {
        this.floating = floating;
        return this;
    }

    public DesktopWindowSettings setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public DesktopWindowSettings setSnapped(boolean snapped) {
        this.snapped = snapped;
        return this;
    }

    public DesktopWindowSettings setLayout(DesktopLayout layout) {
        this.layout = layout;
        return this;
    }

    /**
     * Leaves every reference null and every flag false until the setters fill them in.
     */
    public DesktopWindowSettings() {
    }

    public DesktopWindowSettings(FramePlacement entry, DesktopWindow window) {
        this.bounds = entry.getBounds();
        this.window = window;
        this.hidden = entry.isHidden();
        // Only SnapType.SNAP counts as snapped; any other snap type, or null, gives false.
        this.snapped = (entry.getSnapType() == SnapType.SNAP);
        this.tab = entry.getTab();
        InternalFrameConfiguration config = entry.getConfiguration();
        // Stays null when the placement has no configuration.
        this.configName = config == null ? null : entry.getConfiguration().getName();
    }
}
