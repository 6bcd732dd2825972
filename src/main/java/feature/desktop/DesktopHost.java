package feature.desktop;

import jalrotor.models.ItemList;

import java.awt.Rectangle;
import java.awt.Window;

import obtator.desktop.IDesktop;

/**
 * Desktop contract for this package's windows. attachWindow and detachWindow take both the holder
 * and its window.
 */
public interface DesktopHost extends IDesktop {

    boolean isMaximized();

    /**
     * Called when a window is attached to the desktop.
     *
     * @param wholder 窗口持有者
     * @param w 内部框
     */
    void attachWindow(DesktopWindow wholder, Window w);

    /** Called when a window is detached from the desktop.
     *
     * @param wholder 窗口持有者
     * @param w 内部框
     */
    void detachWindow(DesktopWindow wholder, Window w);

    void addWindow(DesktopWindow wholder);

    /**
     * Reports through its result whether the window was removed.
     */
    boolean removeWindow(DesktopWindow w);

    DesktopTab findWindowAt(Rectangle bounds);

    void addTab(DesktopTab dt);

    void removeTab(DesktopTab dt);

    LayoutModel getLayoutModel();

    void applyBounds(Rectangle bounds);

    void setMaximized(boolean maximized);

    void setTabVisible(DesktopTab t, boolean hidden);

    void registerWindows(String name, ItemList<DesktopWindow> allFrames);

    void focusWindow(DesktopWindow desktopWindow);

}
