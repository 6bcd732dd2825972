/*
 * Draws a text label as a plot annotation. Colour and text are set on the label's text component
 * once, at construction. Each draw gives it a bold form of the domain axis label font, sizes it to
 * its preferred size and paints it into a child graphics near the offset.
 */
package feature.volatilitylab.base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

class LabelAnnotation implements XYAnnotation {

    private final int offsetX;
    private final int offsetY;
    final MarkerLabel label;

    LabelAnnotation(MarkerLabel label, Color color, String text, int offsetX, int offsetY) {
        this.label = label ;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        MarkerLabel.getTextLabel(label).setForeground(color);
        MarkerLabel.getTextLabel(label).setText(text);
    }

    @Override
    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis,
            int rendererIndex, PlotRenderingInfo info) {
        MarkerLabel.getTextLabel(label).setFont(domainAxis.getLabelFont().deriveFont(Font.BOLD));
        // Pin in the visible area to prevent truncated rendering
        Dimension size = MarkerLabel.getTextLabel(label).getPreferredSize() ;
        MarkerLabel.getTextLabel(label).setBounds(0, 0, size.width, size.height);
        // The label sits 16 pixels right of and below the offset, unless that would pass the data
        // area's right or bottom edge less one pixel; e.g. offsetX 100, maxX 150 and width 60 give
        // min(116, 89) = 89.
        Graphics g = g2.create(
                (int)Math.min(offsetX + 16, dataArea.getMaxX() - size.width - 1),
                (int)Math.min(offsetY + 16, dataArea.getMaxY() - size.height - 1),
                size.width, size.height);
        MarkerLabel.getTextLabel(label).paint(g);
        g.dispose();
    }
}
