/*
 * Holds the tab titles, the selected index and two listener lists for the tabs of one window. A
 * title's position in the list is its tab index. Reads and single-title writes ignore out-of-range
 * indexes, but insertTitle does not check. Removing a tab shifts the selection and then fires
 * model-changed through ChartUtils.execute, while selection changes go directly to the selection
 * listeners.
 */
package veldaren.plaf.blade;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;
import obtator.trader.common.Disposable;

public class TabsModel implements Disposable {
    private final List<TabModelListener> listeners;
    private final List<TabColorListener> selectionListeners;
    private final List<String> titles;
    private final Window window;
    /**
     * Starts at 0 even with no titles; isSelected still returns false then, because the index is
     * checked against the title count.
     */
    private int selectedIndex;


    public Window getWindow() {
        return this.window;
    }


    public boolean isSelected(int index) {
        return isValidIndex(index) && index == this.selectedIndex;
    }


    /**
     * Any tab whose index exists can be closed.
     */
    public boolean isCloseable(int index) {
        return isValidIndex(index);
    }


    public TabsModel(Window window) {
        this.window = window;
        this.listeners = new ArrayList<TabModelListener>();
        this.selectionListeners = new ArrayList<TabColorListener>();
        this.titles = new ArrayList<String>();
        this.selectedIndex = 0;
    }


    /**
     * Only the listener lists are cleared; titles and selection stay.
     */
    @Override
    public void destroy() {
        this.listeners.clear();
        this.selectionListeners.clear();
    }


    public void addListener(TabModelListener listener) {
        this.listeners.add(listener);
    }


    /**
     * Wraps the dispatch in a ModelNotifyRunnable, which reads the live listener list when it
     * runs.
     */
    public void notifyModelChanged() {
        ChartUtils.execute(new ModelNotifyRunnable(this));
    }


    /**
     * Unlike selection dispatch, this iterates the live list, so a listener must not change it
     * during the callback.
     */
    protected void notifyColorChanged() {
        for (TabModelListener listener : this.listeners) {
            listener.colorChanged();
        }
    }


    public void addSelectionListener(TabColorListener listener) {
        this.selectionListeners.add(listener);
    }


    public void removeSelectionListener(TabColorListener listener) {
        this.selectionListeners.remove(listener);
    }


    /**
     * Iterates a copy, so a listener may add or remove selection listeners during its callback
     * without a ConcurrentModificationException.
     */
    private void notifySelectionChanged(int selectedIndex) {
        List<TabColorListener> snapshot = new ArrayList<TabColorListener>(this.selectionListeners);

        for (TabColorListener listener : snapshot) {
            listener.selectionChanged(selectedIndex);
        }
    }


    /**
     * No range check: the value is stored and broadcast as given.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifySelectionChanged(selectedIndex);
    }


    public void clearTitles() {
        this.titles.clear();
    }


    public int getTabCount() {
        return this.titles.size();
    }


    public String getTitle(int index) {
        return isValidIndex(index) ? this.titles.get(index) : "";
    }


    public void setTitle(int index, String title) {
        if (isValidIndex(index)) {
            this.titles.set(index, title);
        }
    }


    public void addTitle(String title) {
        this.titles.add(title);
    }


    /**
     * ArrayList.add throws IndexOutOfBoundsException for an index below 0 or above the current
     * count.
     */
    public void insertTitle(String title, int index) {
        this.titles.add(index, title);
    }


    public int getSelectedIndex() {
        return this.selectedIndex;
    }


    public void removeTab(int index) {
        if (!isValidIndex(index)) {
            return;
        }

        this.titles.remove(index);

        // Removing at or before the selection moves it one place left, floored at 0: with 3
        // selected, removing 1 gives 2; with 0 selected, removing 0 leaves 0; with 1 selected,
        // removing 2 leaves 1.
        if (index <= this.selectedIndex) {
            this.selectedIndex = Math.max(0, this.selectedIndex - 1);
        }

        notifyModelChanged();
    }


    private boolean isValidIndex(int index) {
        return (index >= 0 && index < this.titles.size());
    }


    public void onDetach() {
    }


    /**
     * Returns the live list, not a copy.
     */
    static List<TabModelListener> getListeners(TabsModel model) {
        return model.listeners;
    }
}
