package com.ib.chart.probabilitylab.gui;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.chart.spreadanalyzer.gui.ChartContext;
import com.ib.chart.spreadanalyzer.gui.MultiSpreadPlotPanel;

import feature.probabilitylab.ProbabilityLabEvent;
import feature.probabilitylab.model.ProbabilityModel;
import feature.spreadanalyzer.SpreadAnalyzerContentMulti;

import java.util.Map;

import org.jfree.chart.axis.NumberAxis;

/**
 * A probability lab strategy drawn by the spread analyzer: the chart asks the analyzer's context
 * for the content's legs, and its P&L axis is formatted with the lab model that the last lab event
 * bound (ContentModelFormat). Subclasses give the controls and see each scan's responses.
 */
public abstract class ProbabilityContent extends MultiSpreadPlotPanel {

  private static final long serialVersionUID = 1L;

  private volatile ProbabilityModel model;

  protected ProbabilityContent(SpreadAnalyzerContentMulti content, ChartContext ctxt) {
    super(content, ctxt);
    ((NumberAxis) getPlot().getRangeAxis()).setNumberFormatOverride(new ContentModelFormat(this));
    setupControls();
  }

  protected abstract void setupControls();

  /** Whether the user may change the content through its controls. */
  protected abstract boolean isEditable();

  /** Shows the bound model in the controls; fUpdate is set when the model itself changed. */
  protected abstract void refreshControls(boolean fUpdate);

  /** The responses of a scan, as they arrive, before they are drawn. */
  protected void onScanResults(SpreadAnalyzerContentMulti content, Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> responseMap) {
  }

  @Override
  protected void populateSeries(SpreadAnalyzerContentMulti content, Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> contentMap) {
    onScanResults(content, contentMap);
    super.populateSeries(content, contentMap);
  }

  /** Binds the lab's model, when the event carries one, and refreshes the controls. */
  public void onEvent(ProbabilityLabEvent event) {
    boolean changed = event.getModel() instanceof ProbabilityModel && event.getModel() != model;
    if (changed) {
      model = (ProbabilityModel) event.getModel();
    }
    refreshControls(changed);
  }

  static ProbabilityModel modelOf(ProbabilityContent content) {
    return content.model;
  }
}
