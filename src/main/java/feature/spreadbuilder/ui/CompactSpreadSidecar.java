/*
 * Variant of the spread sidecar placement that prefers TOP and anchors the panel inside the
 * owner's right and bottom edges rather than outside them. It reuses the parent's anchor
 * rectangle, work area, panel size and margin, where rectangle width and height hold right and
 * bottom edge coordinates. Its own initialPoint feeds getPanelHeight through clampToScreen.
 */
package feature.spreadbuilder.ui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarSideLocation;

final class CompactSpreadSidecar
extends SpreadSidecar
{
    CompactSpreadSidecar(Window window)
    {
        super(window);
    }

    protected SidecarSideLocation defaultLocation(SidecarDialog dialog)
    {
        Rectangle anchor = getAnchorRect();
        Rectangle workArea = getWorkArea();
        Dimension dimension = getPanelSize(dialog);
        int margin = getMargin(dialog);
        int pointerHeight = getPointerHeight();
        // RIGHT is chosen only when the TOP test fails and the panel plus pointer still fits left
        // of the work area's right edge; every other case yields TOP.
        return anchor.height - margin < workArea.height && anchor.width - dimension.width - 10 > 0 ?  SidecarSideLocation.TOP 
            : (anchor.width  + dimension.width + pointerHeight < workArea.width ? SidecarSideLocation.RIGHT
                : SidecarSideLocation.TOP);
    }

    public Point initialPoint(SidecarDialog dialog)
    {
        Rectangle anchor = getAnchorRect();
        int margin = getMargin(dialog);
        SidecarSideLocation sidecarSideLocation = getSidecar().getLocation(dialog);
        Dimension dimension = getSidecar().getSize(dialog);
        switch(sidecarSideLocation)
        {
        case TOP:
            return new Point(anchor.width, anchor.y  -10);
        case BOTTOM:
        case LEFT:
        case RIGHT:
        default:
            // The panel's right edge sits 10 px inside the anchor's right edge and its bottom sits
            // margin minus 8 above the anchor's bottom. For example, right 800, bottom 600, panel
            // 300x200 and margin 60 give (490, 348).
            return new Point(anchor.width - dimension.width - 10, anchor.height - dimension.height - margin+8);
        }
    }

    public int getPanelHeight(SidecarDialog dialog)
    {
        int margin = getMargin(dialog);
        Point point = clampToScreen(dialog, getSidecar().initialPoint(dialog));
        Rectangle owner = getSidecar().getOwnerBounds();
        Dimension size = getSidecar().getSize(dialog);
        switch(getSidecar().getLocation(dialog))
        {
        case TOP:
        case LEFT:
            return Math.max(margin, Math.min(owner.y - point.y + margin, size.height - margin));
        case RIGHT:
            return Math.max(margin, size.width - margin);
        case BOTTOM:
            return Math.max(margin, size.width - margin * 2);
        default:
            return margin;
        }
        
    }
}
