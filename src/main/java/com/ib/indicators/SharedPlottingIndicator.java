package com.ib.indicators;

import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.view.PlotConfig;
import com.ib.support.indicator.view.YAxisSetting;

/**
 *  Abstract indicator where plotted outputs use the same plot view.
 *  <p>
 *  The same plot view instance is returned for all outputs. 
 */
public abstract class SharedPlottingIndicator extends AbstractIBIndicator {

    /**
     * Builds the plotting to be used by this indicator.
     * <P>
     * This method is called during indicator creation. Returned plotting will
     * be shown for all outputs.
     * 
     * @return plotting settings
     */
    protected abstract PlotConfig createPlottingView();

    /**
     * Built once and shared by every output. getOutputView ignores outputIdx.
     */
    private final PlotConfig m_plotting;

    @Override
    public final PlotConfig getOutputView(int outputIdx) {
        return m_plotting;
    }
    
    /**
     * createPlottingView runs during this superclass constructor, before subclass fields are
     * initialized. An override must not rely on them.
     */
    public SharedPlottingIndicator() {
        m_plotting = createPlottingView();
    }

    /**
     * Builds plot settings for the indicator, using {@code getShortName()} as axis label
     * and the indexes from {@link #getPlotIndexes()}.
     * 
     * @param bounds axis bounds
     * @param thickness passed on to the axis setting
     */
    protected final PlotConfig createPlot(Bounds bounds, double thickness) {
        return new PlotConfig(getPlotIndexes(), new YAxisSetting(getShortName(), bounds, thickness), this);
    }

    /**
     * Builds plot settings for the indicator, using the indexes from {@link #getPlotIndexes()}.
     * 
     * @param label axis label
     * @param bounds axis bounds
     * @param thickness passed on to the axis setting
     */
    protected final PlotConfig createPlot(String label, Bounds bounds, double thickness) {
        return new PlotConfig(getPlotIndexes(), new YAxisSetting(label, bounds, thickness), this);
    }

}
