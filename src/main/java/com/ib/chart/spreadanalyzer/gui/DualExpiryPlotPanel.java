package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.gui.SubPlotGUIDef.GraphDef;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent.SubPlot;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import jalrotor.models.ChoiceModel;

/**
 * The chart of the dual-expiry analyzer: a top and a bottom sub plot, each drawing the spread at the
 * near and at the far expiry, in the data type picked for it (P&L and delta at first).
 */
class DualExpiryPlotPanel extends SpreadAnalyzerPlotPanel<SpreadAnalyzerDualExpiryContent> implements DataTypeSource {

    private static final long serialVersionUID = 1L;

    /** Fixed by sub plot, so the panel's constructor can read them before this class's fields are set. */
    private static final List<ContentSource> SUB_PLOTS = Arrays.asList(source(SubPlot.TOP, 0, Color.black, 0, 1),
            source(SubPlot.BOTTOM, 1, new Color(16, 16, 24), 2, 3));

    /** Set on first use, which comes while the base class builds the chart. */
    private Map<SubPlot, DataType> dataTypes;

    DualExpiryPlotPanel(SpreadAnalyzerDualExpiryContent content, ChartContext context) {
        super(content, context);
    }

    private static ContentSource source(SubPlot subPlot, int index, Color background, int nearDataset, int farDataset) {
        SortedMap<GraphDef, Integer> graphs = new TreeMap<GraphDef, Integer>();
        graphs.put(GraphDef.EXPIRATION_NEAR, Integer.valueOf(nearDataset));
        graphs.put(GraphDef.EXPIRATION_FAR, Integer.valueOf(farDataset));
        return new ContentSource(subPlot, index, new SubPlotGUIDef(background), graphs);
    }

    private Map<SubPlot, DataType> dataTypes() {
        if (dataTypes == null) {
            dataTypes = new EnumMap<SubPlot, DataType>(SubPlot.class);
        }
        return dataTypes;
    }

    @Override
    protected List<ContentSource> getSubPlots() {
        return SUB_PLOTS;
    }

    @Override
    protected DataType getDataType(ContentSource contentSource) {
        DataType type = dataTypes().get(contentSource.getSubPlot());
        return type == null ? contentSource.getSubPlot().defaultType() : type;
    }

    @Override
    protected SpreadAnalyzerDualExpiryContent getContent() {
        return getCurrent();
    }

    @Override
    protected ChoiceModel<DataType> getDataTypeOptions(ContentSource contentSource) {
        return new ChoiceModel<DataType>(Arrays.asList(DataType.values()), SpreadAnalyzerController.createDataModel(contentSource, this));
    }

    /** Draws the answers kept again, in the type picked for the sub plot. */
    @Override
    public void setDataType(ContentSource subPlot, DataType type) {
        dataTypes().put(subPlot.getSubPlot(), type);
        refreshSubPlot(subPlot);
        reloadContent(getCurrent(), Collections.<SpreadAnalyzerRequest> emptySet());
    }
}
