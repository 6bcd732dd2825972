/*
 * Combo-box model over a chart's time periods. A master list is edited through addPeriods and
 * removePeriod, and the visible list is rebuilt from it plus a custom-entry item plus the recently
 * used periods the chart supports. Each selection change fires a contents-changed event and passes
 * the period and current graph definition to every PeriodListener. A listener on the recently used
 * store is registered at construction; destroy removes it and clears the period listeners.
 * Master-list edits reach the visible list only on the next rebuild, as selectDefault performs.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.charting.ChartPeriodModel;

import solleza.settings.GraphDefinition;
import solleza.settings.TimePeriod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.ChangeListener;

import jhmds.settings.RecentlyUsedTimePeriods;

import obtator.trader.common.Disposable;

public class TimePeriodComboModel extends AbstractListModel implements ComboBoxModel,
        Disposable {
    private final ChartPeriodModel chartModel;
    /**
     * The list actually shown; holds nothing until a graph definition is known.
     */
    private final List<TimePeriod> visiblePeriods = new ArrayList<TimePeriod>();
    private final Set<PeriodListener> listeners = new HashSet<PeriodListener>();
    private final List<TimePeriod> allPeriods = new ArrayList<TimePeriod>();
    private GraphDefinition settings;
    private TimePeriod selectedPeriod;
    private final ChangeListener settingsListener = new RecentPeriodsListener(this);

    public TimePeriodComboModel(ChartPeriodModel chartModel) {
        this.chartModel = chartModel;
        // Runs before any periods are added, so the first rebuild shows only the custom entry and
        // the recent periods.
        updateSettings(false);
        getRecentlyUsed().addChangeListener(settingsListener);
    }

    @Override
    public TimePeriod getSelectedItem() {
        return selectedPeriod;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        if (anItem instanceof TimePeriod) {
            select((TimePeriod) anItem);
        } else if (anItem instanceof String) {
            selectByName((String) anItem);
        }
    }

    @Override
    public TimePeriod getElementAt(int index) {
        return visiblePeriods.get(index);
    }

    @Override
    public int getSize() {
        return visiblePeriods.size();
    }

    public void addPeriods(TimePeriod... periods) {
        // Null or empty input is ignored; duplicates are skipped by equals, and insertion order is
        // kept for display.
        if (periods == null || periods.length <= 0) {
            return;
        }
        for (TimePeriod period : periods) {
            if (!allPeriods.contains(period)) {
                allPeriods.add(period);
            }
        }
    }

    public void removePeriod(TimePeriod period) {
        allPeriods.remove(period);
    }

    public void selectDefault() {

        TimePeriod defaultPeriod;

        // When the chart prefers a default, PREFERRED is used only if it is in the master list,
        // otherwise DEFAULT; else the chart's current period is used.
        if (chartModel.prefersDefaultPeriod()) {
            defaultPeriod = allPeriods.contains(TimePeriod.PREFERRED) ?
                    TimePeriod.PREFERRED
                    : TimePeriod.DEFAULT;
        } else {
            defaultPeriod = chartModel.getPeriod();
        }

        rebuildItems();
        // Passing false keeps this choice out of the recently used list.
        setPeriod(defaultPeriod, false);
    }

    public void addListener(PeriodListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PeriodListener listener) {
        listeners.remove(listener);
    }

    public void refreshAll() {
        updateSettings(true);
    }

    private void updateSettings(boolean forceRefresh) {
        GraphDefinition newSettings = chartModel.getGraphDefinition();
        if (newSettings == null) {
            return;
        } else if (settings == newSettings) {
            return;
        }
        settings = newSettings;

        TimePeriod currentSelected = getSelectedItem();
        rebuildItems();

        boolean foundCurrent = false;
        if (currentSelected != null && visiblePeriods.contains(currentSelected)) {
            setPeriod(currentSelected, forceRefresh);
            foundCurrent = true;
        }
        // Example: visible items [special, special, X] give initialIndex 2, so X is selected; if
        // every item is special, nothing is selected.
        if (!foundCurrent) {
            // select the first regular period
            int initialIndex = 0;
            for (int i = initialIndex; i < getSize(); i++) {
                if (TimePeriod.isSpecial(getElementAt(i))) {
                    initialIndex++;
                } else {
                    break;
                }
            }
            if (initialIndex < getSize()) {
                setPeriod(getElementAt(initialIndex), forceRefresh);
            }
        }
    }

    public void selectByName(String name) {
        select(TimePeriod.fromName(name));
    }

    public void select(TimePeriod selectedItem) {
        setPeriod(selectedItem, true);
    }

    protected void setPeriod(TimePeriod selectedItem, boolean sendUpdate) {
        // The custom-entry item maps to CUSTOM without firing events or notifying listeners.
        if (selectedItem == TimePeriod.CUSTOM_ENTRY) {
            selectedPeriod = TimePeriod.CUSTOM;
            return;
        }
        // Special periods skip the availability check and are never recorded as recently used.
        if (TimePeriod.isSpecial(selectedItem)) {
            selectedPeriod = selectedItem;
            fireContentsChanged(this, -1, -1);
            notifyListeners();
            return;
        } else if (selectedItem == null) {
            return;
        } else if (!isAvailable(selectedItem)) {
            return;
        }
        // a newly chosen period is recorded as recently used; the items are rebuilt when that reports a change
        if (!selectedItem.equals(getSelectedItem()) && sendUpdate
                && getRecentlyUsed().markUsed(selectedItem, false)) {
            rebuildItems();
        }
        selectedPeriod = selectedItem;
        fireContentsChanged(this, -1, -1);
        notifyListeners();
    }

    @Override
    public void destroy() {
        listeners.clear();
        getRecentlyUsed().removeChangeListener(settingsListener);
    }

    /**
     * Listeners are not told about a null selection.
     */
    private void notifyListeners() {
        if (listeners == null) {
            return;
        }

        TimePeriod currentSelected = getSelectedItem();
        if (currentSelected == null) {
            return;
        }

        // Iterates over a copy so a listener can add or remove listeners during the callback
        // without a ConcurrentModificationException.
        PeriodListener[] listenersFixed = listeners.toArray(new PeriodListener[0]);
        for (PeriodListener listener : listenersFixed) {
            listener.periodChanged(currentSelected, settings);
        }
    }

    private void rebuildItems() {
        visiblePeriods.clear();
        if (settings == null) {
            return;
        }

        // Order is master periods, then the custom entry, then the available recent periods.
        for (TimePeriod period : allPeriods) {
            visiblePeriods.add(period);
        }
        visiblePeriods.add(TimePeriod.CUSTOM_ENTRY);

        if (settings.excludesPreferredPeriod()) {
            visiblePeriods.remove(TimePeriod.PREFERRED);
        }
        for (TimePeriod period : getRecentlyUsed()) {
            if (isAvailable(period)) {
                visiblePeriods.add(period);
            }
        }
    }

    private boolean isAvailable(TimePeriod period) {
        // DEFAULT is always treated as available; every other period depends on the chart model.
        return period == TimePeriod.DEFAULT || chartModel.supports(period);
    }

    private RecentlyUsedTimePeriods getRecentlyUsed() {
        return chartModel.getSettings().getRecentlyUsedTimePeriods();
    }
}
