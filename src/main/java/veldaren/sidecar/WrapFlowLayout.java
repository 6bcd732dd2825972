/*
 * Computes a FlowLayout preferred size that wraps its components into rows, aiming for a width of
 * the total component width divided by ratio. Laying out is left to FlowLayout, left-aligned with
 * equal horizontal and vertical gaps.
 */
package veldaren.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

final class WrapFlowLayout
    extends FlowLayout
{

    private final double ratio;

    WrapFlowLayout(double ratio, int gap)
    {
        super(FlowLayout.LEFT, gap, gap);
        this.ratio = ratio;
    }

    @Override
    public Dimension preferredLayoutSize(Container target)
    {
        int totalWidth = 0;
        Component[] comp = target.getComponents();

        for (int i = 0, l = comp.length; i < l; i++) {
            totalWidth += comp[i].getPreferredSize().width;
        }

        // For example, three components 100 wide with ratio 2 give a target of 150; with a gap of
        // 5 the second component brings the row to 215, which wraps and becomes the new target, so
        // the final width is 215. An empty container gives width 0 and a height of two gaps.
        int targetWidth = (int) (totalWidth / this.ratio);

        int height = getVgap();

        int rowWidth = getHgap();
        int rowHeight = 0;
        for (int i = 0, l = comp.length; i < l; i++)
        {
            Dimension d = comp[i].getPreferredSize();

            rowWidth += d.width + getHgap();
            rowHeight = Math.max(rowHeight, d.height);
            if (rowWidth >= targetWidth)
            {
                // the wrapped row's width becomes the preferred width
                targetWidth = rowWidth;
                height += rowHeight + getVgap();

                rowWidth = getHgap();
                rowHeight = 0;
            }
        }

        // The last row has not wrapped, so its height and the bottom gap are added here.
        return new Dimension(targetWidth, height + rowHeight + getVgap());
    }
}
