/*
 * Tracks the mouse over a ChartPanel and turns its position into crosshair values for an XYPlot.
 * On each move inside the data area it converts the point through the primary domain and range
 * axes into the plot's crosshairs, and through any CrosshairOwner axis into that axis's own
 * crosshair, then fires a single plot change event if anything changed. Every plot and owner it
 * touches is remembered so that leaving the data area, exiting the panel or releasing a button can
 * set them all back to NaN. screenX and screenY expose the last Java2D point, or NaN when no
 * crosshair is shown.
 */
package com.ib.chart.axis;

import com.ib.jolt.geom.Rectangles;
import com.ib.jolt.util.DontObfuscate;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

@DontObfuscate
public class CrosshairUpdater extends MouseAdapter implements ChartMouseListener {
    /**
     * Plots and owners written since the last reset; the reset clears only these and then empties
     * both sets.
     */
    private final Set<XYPlot> plots;
    private final Set<CrosshairOwner> owners;
    private final boolean domainCrosshairEnabled;
    private final boolean rangeCrosshairEnabled;
    private double crosshairScreenX;
    private double crosshairScreenY;
    /**
     * Last values written to the primary axes' plot crosshairs; a stored NaN never equals a new
     * value, so the first move after a reset always writes and notifies.
     */
    private double domainCrosshairValue;
    private double rangeCrosshairValue;

    public double screenX() {
        return crosshairScreenX;
    }
    public double screenY() {
        return crosshairScreenY;
    }
    public CrosshairUpdater(boolean domainCrosshairEnabled, boolean rangeCrosshairEnabled) {
        plots = new HashSet<>(1);
        owners = new HashSet<>(3);
        crosshairScreenX = Double.NaN;
        crosshairScreenY = Double.NaN;
        this.domainCrosshairEnabled = domainCrosshairEnabled;
        this.rangeCrosshairEnabled = rangeCrosshairEnabled;
    }

    @Override
    public void chartMouseClicked(ChartMouseEvent event) {}
    @Override
    public void chartMouseMoved(ChartMouseEvent event) {
        boolean crosshairSet = false;
        // The trigger's source must be a ChartPanel, otherwise this cast throws.
        ChartPanel panel = (ChartPanel) event.getTrigger().getSource();
        if(panel != null) {
            Point2D point = panel.translateScreenToJava2D(event.getTrigger().getPoint());
            ChartRenderingInfo info = panel.getChartRenderingInfo();
            if(info != null) {
                Rectangle2D plotArea = info.getPlotInfo().getDataArea();
                // Points outside the data area leave crosshairSet false, so the method ends by
                // clearing every crosshair.
                if(Rectangles.contains(plotArea, point)) {
                    Plot plot = panel.getChart().getPlot();
                    if(plot instanceof XYPlot) {
                        crosshairSet = true;
                        XYPlot xyplot = (XYPlot) plot;
                        crosshairScreenX = point.getX();
                        crosshairScreenY = point.getY();
                        boolean update = false;
                        // domain axes: the primary axis drives the plot crosshair, CrosshairOwner axes keep their own
                        if(domainCrosshairEnabled) {
                            for(int i = 0, iEnd = xyplot.getDomainAxisCount(); i < iEnd; i++) {
                                ValueAxis axis = xyplot.getDomainAxis(i);
                                boolean primaryAxis = i == 0;
                                boolean ownsCrosshair = axis instanceof CrosshairOwner;
                                if(axis != null && (primaryAxis || ownsCrosshair)) {
                                    // The screen x is mapped to a data value separately for each
                                    // axis, since each axis can have its own range and edge.
                                    double crosshairValue = axis.java2DToValue(point.getX(), plotArea, xyplot.getDomainAxisEdge(i));
                                    if(primaryAxis && domainCrosshairValue != crosshairValue) {
                                        domainCrosshairValue = crosshairValue;
                                        update = true;
                                        // The false flag stops the plot from notifying here; one
                                        // event is sent after all axes are processed.
                                        xyplot.setDomainCrosshairValue(crosshairValue, false);
                                        plots.add(xyplot);
                                    }
                                    if(ownsCrosshair) {
                                        CrosshairOwner co = (CrosshairOwner) axis;
                                        double current = co.crosshair().get();
                                        // An owner whose value did not change adds nothing to
                                        // update, but its value is still set and it is still
                                        // recorded for reset.
                                        update |= current != crosshairValue;
                                        co.crosshair().set(crosshairValue);
                                        owners.add(co);
                                    }
                                }
                            }
                        }
                        // range axes: update the plot crosshair and the CrosshairOwner axes
                        if(rangeCrosshairEnabled) {
                            for(int i = 0, iEnd = xyplot.getRangeAxisCount(); i < iEnd; i++) {
                                ValueAxis axis = xyplot.getRangeAxis(i);
                                boolean primaryAxis = i == 0;
                                boolean ownsCrosshair = axis instanceof CrosshairOwner;
                                if(axis != null && (primaryAxis || ownsCrosshair)) {
                                    // Range axes map the screen y, the same way domain axes map x.
                                    double value = axis.java2DToValue(point.getY(), plotArea, xyplot.getRangeAxisEdge(i));
                                    // Only axis 0 writes the plot's range crosshair. Other axes
                                    // are handled only if they are CrosshairOwners.
                                    if(primaryAxis && !(rangeCrosshairValue == value)) {
                                        rangeCrosshairValue = value;
                                        update = true;
                                        xyplot.setRangeCrosshairValue(value, false);
                                        plots.add(xyplot);
                                    }
                                    if(ownsCrosshair) {
                                        CrosshairOwner co = (CrosshairOwner) axis;
                                        double current = co.crosshair().get();
                                        update |= current != value;
                                        co.crosshair().set(value);
                                        owners.add(co);
                                    }
                                }
                            }

                        }
                        // One PlotChangeEvent covers every domain, range and owner change made
                        // above; with nothing changed no event is sent.
                        if(update) {
                            xyplot.notifyListeners(new PlotChangeEvent(xyplot));
                        }
                    }
                }
            }
        }
        if(!crosshairSet) {
            resetCrosshair();
        }
    }

    @Override
    public void mouseExited(MouseEvent event) {
        resetCrosshair();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        resetCrosshair();
    }

    /**
     * Clears the screen point and cached values to NaN, sets each recorded owner's crosshair and
     * each recorded plot's two crosshairs to NaN, and notifies each plot once. Owners are set back
     * without any event of their own.
     */
    private void resetCrosshair() {
        crosshairScreenX = Double.NaN;
        crosshairScreenY = Double.NaN;
        domainCrosshairValue = Double.NaN;
        rangeCrosshairValue = Double.NaN;
        for(CrosshairOwner co : owners) {
            co.crosshair().set(Double.NaN);
        }
        owners.clear();
        for(XYPlot plot : plots) {
            plot.setDomainCrosshairValue(Double.NaN, false);
            plot.setRangeCrosshairValue(Double.NaN, false);
            plot.notifyListeners(new PlotChangeEvent(plot));
        }
        plots.clear();
    }
}
