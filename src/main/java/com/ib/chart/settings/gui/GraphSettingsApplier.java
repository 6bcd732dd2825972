/*
 * Keeps a chart's graph store, and optionally a live canvas, in step with a chosen set of graph
 * definitions. It tracks active definitions. At construction these are the definitions from the
 * given collection whose store entry, looked up by key under this graph's id, points back to the
 * same definition object. applyGraphs first removes store entries for active graphs under the
 * refresh rules, then re-adds updated definitions through getOrCreate, touching the canvas only
 * when one was given and not all graphs are being applied. needsRestart and isActive only read the
 * active set.
 */
package com.ib.chart.settings.gui;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import com.ib.chart.charting.ChartCanvas;

import jclient.AppContext;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.ChartSettings;
import solleza.settings.GraphDefinition;

import jutils.ChartLogWriter;
import jutils.ChartLogger;

public class GraphSettingsApplier {
    private final TwsGraphSettings graphSettings;
    private final TwsChartSettings chartSettings;
    private final ChartCanvas chartCanvas;
    private final String settingsKey;
    /**
     * Mutated by applyGraphs, which adds to it and clears it when all graphs are applied.
     */
    private Set<GraphDefinition> activeGraphs;

    private static AppContext getApp() {
        return AppContext.instance();
    }

    public GraphSettingsApplier(TwsChartSettings chartSettings, TwsGraphSettings graphSettings,
            Collection<GraphDefinition> graphsToHandle) {
        // Without a canvas, every canvas step (retitling, adding, selecting) is skipped and only
        // the store changes.
        this(null, chartSettings, graphSettings, graphsToHandle);
    }

    public GraphSettingsApplier(ChartCanvas chartCanvas, TwsChartSettings chartSettings,
            TwsGraphSettings graphSettings, Collection<GraphDefinition> graphsToHandle) {

        this.chartCanvas = chartCanvas;
        this.chartSettings = chartSettings;
        this.graphSettings = graphSettings;
        // Captured once; syncGraph builds keys from this value, while findGraphSettings reads the
        // id again on each call.
        this.settingsKey = graphSettings.getId();
        Set<GraphDefinition> active = new HashSet<>();
        for (GraphDefinition config : graphsToHandle) {
            collectMatching(config, active);
        }
        this.activeGraphs = active;
    }

    public boolean needsRestart(TwsChartSettings candidate, Set<GraphDefinition> graphTypes) {
        // a restart is only needed when something changed and a requested graph is not active yet
        boolean restart = false;
        if (candidate.hasLayoutChanges() || candidate.hasGraphChanges()) {
            restart = !activeGraphs.containsAll(graphTypes);
        }
        ChartLogger.log(ChartLogWriter.DebugArea.GRAPHS, restart ? Level.FINE : Level.FINER,
                "restart", candidate.hasLayoutChanges(), candidate.hasGraphChanges());
        return restart;
    }

    public void applyGraphs(Set<GraphDefinition> updated, boolean allGraphs,
            boolean applyToEnabledOnly) {
        refreshGraphs(updated, allGraphs, applyToEnabledOnly);
        // Clearing after the refresh means every updated definition is treated as not active below
        // and is added again.
        if (allGraphs) {
            activeGraphs.clear();
        }
        // Permission stays false when the chart has no main graph; otherwise it is checked against
        // that graph's contract.
        boolean allowSeqEphemeral = false;
        TwsGraphSettings referenceGraph = chartSettings.getMainGraph();
        if (referenceGraph != null) {
            allowSeqEphemeral = getApp().getServices().getPermissions().isAllowed(referenceGraph.getContract());
        }
        for (GraphDefinition type : updated) {
            boolean allowed;
            if (activeGraphs.contains(type)) {
                // graphs that are already active are only added again when enabled
                if (!applyToEnabledOnly || !type.isEnabled()) {
                    continue;
                }
                allowed = allowSeqEphemeral;
            } else {
                allowed = allowSeqEphemeral;
            }
            if (!allowed || type != ChartSettings.RESTRICTED) {
                addGraph(allGraphs, type);
                activeGraphs.add(type);
            }
        }
    }

    public boolean isActive(GraphDefinition graphType) {
        return containsGraph(graphType, activeGraphs);
    }

    /**
     * A null set counts as containing nothing.
     */
    private static boolean containsGraph(GraphDefinition graphType, Set<GraphDefinition> graphTypes) {
        if (graphTypes == null) {
            return false;
        } else if (graphTypes.contains(graphType)) {
            return true;
        } else {
            return false;
        }
    }

    private void collectMatching(GraphDefinition config, Set<GraphDefinition> active) {
        TwsGraphSettings matching = findGraphSettings(config);
        if (matching == null) {
            return;
        } else if (matching.getDefinition() == config) {
            active.add(config);
        }
    }

    private TwsGraphSettings findGraphSettings(GraphDefinition config) {
        return chartSettings.getGraphStore().get(config.getKey(graphSettings.getId()));
    }

    private void syncGraph(GraphDefinition config, boolean allGraphs) {
        GraphKey key = config.getKey(settingsKey);
        TwsGraphSettings settings = chartSettings.getGraphStore().get(key);
        if (settings == null) {
            return;
        } else if (settings.getDefinition() != config) {
            return;
        }
        // The entry is removed before the canvas checks, so the store loses it even when there is
        // no canvas to retitle.
        chartSettings.getGraphStore().remove(key);
        if (allGraphs) {
            return;
        }

        if (chartCanvas == null) {
            return;
        }
        String[] subGraphNames = config.getSubGraphNames(graphSettings, settingsKey);
        String[] translatedNames = config.getTranslatedNames(graphSettings,
                settingsKey);
        // Names are paired by index, so translatedNames must be at least as long as subGraphNames
        // or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < subGraphNames.length; i++) {
            GraphKey translatedKey = TwsGraphSettings.createKey(subGraphNames[i], config);
            String translatedShortName = translatedNames[i];
            chartCanvas.getGraphs().setTitle(translatedKey, translatedShortName);
        }
    }

    private void refreshGraphs(Set<GraphDefinition> updated, boolean allGraphs,
            boolean applyToEnabledOnly) {

        // Example with allGraphs false: an active type missing from updated is synced. One found
        // in updated is synced only when applyToEnabledOnly is true and the type is enabled;
        // otherwise it stays in the store.
        for (GraphDefinition type : activeGraphs) {
            if (allGraphs) {
                syncGraph(type, allGraphs);
            } else if (containsGraph(type, updated)) {
                if (applyToEnabledOnly) {
                    if (type.isEnabled()) {
                        syncGraph(type, allGraphs);
                    }
                }
            } else {
                syncGraph(type, allGraphs);
            }
        }
    }

    private void addGraph(boolean allGraphs, GraphDefinition config) {
        TwsGraphSettings settings = chartSettings.getGraphStore().getOrCreate(graphSettings, config);
        // An existing hidden entry is made visible again when re-added.
        if (settings.isHidden()) {
            settings.setVisible(true);
        }
        if (allGraphs) {
            return;
        } else if (chartCanvas == null) {
            return;
        }
        chartCanvas.addGraphs(new TwsGraphSettings[] { settings });
        // Overlays are added without changing the selection; any other graph becomes the selected
        // one.
        if (!settings.getDefinition().isOverlay()) {
            chartCanvas.getGraphs().select(settings);
        }
    }
}
