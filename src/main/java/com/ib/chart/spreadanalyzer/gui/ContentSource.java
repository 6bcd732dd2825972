package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.gui.SubPlotGUIDef.GraphDef;

import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeSet;

/**
 * One sub plot of a spread analyzer chart: its place among the sub plots, its look, and the
 * dataset each of its graphs draws.
 */
public class ContentSource {

    private final SpreadAnalyzerDualExpiryContent.SubPlot subPlot;
    private final int subPlotIndex;
    private final SubPlotGUIDef plotConfig;
    private final SortedMap<GraphDef, Integer> graphDefs;

    public ContentSource(SpreadAnalyzerDualExpiryContent.SubPlot subPlot, int subPlotIndex, SubPlotGUIDef plotConfig,
            SortedMap<GraphDef, Integer> graphDefs) {
        this.subPlot = subPlot;
        this.subPlotIndex = subPlotIndex;
        this.plotConfig = plotConfig;
        this.graphDefs = graphDefs;
    }

    public SpreadAnalyzerDualExpiryContent.SubPlot getSubPlot() {
        return subPlot;
    }

    /** The position of the sub plot in the combined plot. */
    public int getSubPlotIndex() {
        return subPlotIndex;
    }

    public SubPlotGUIDef getPlotConfig() {
        return plotConfig;
    }

    /** The index of the dataset that each graph draws, by graph. */
    public SortedMap<GraphDef, Integer> getGraphDefs() {
        return graphDefs;
    }

    /** The indices of the datasets the sub plot draws, in order. */
    public Collection<Integer> getDatasetIndices() {
        return new TreeSet<Integer>(graphDefs.values());
    }
}
