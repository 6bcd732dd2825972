/*
 * Places up to two sidecar dialogs of one tab so that they do not collide. With zero or one
 * sidecar each dialog goes back to its default side with auto-location on; with two, a delayed
 * ListenerRefresher is scheduled, and arrangePair, reached through applyArrangement, looks for a
 * pair of distinct sides where both dialogs fit in one area without overlapping. If no pair fits,
 * it picks the pair that keeps the most dialog area on the desktop. The listener fields are single
 * instances exposed through static accessors, so the same objects can be added and later removed
 * by detachListeners.
 */
package veldaren.sidecar;

import feature.desktop.ActivatableWindow;
import feature.desktop.DesktopListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentListener;
import java.awt.event.WindowStateListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import jutils.ChartUtils;

import trader.extendedentry.attached.ScreenUtils;

import feature.optionchain.ui.SidecarPanel;

import trader.tab.TabContent;

import obtator.jutils.thread.DelayedTimer;

public class SidecarPositioner {

    private final TabContent tab;

    /**
     * Each listener is created once with this positioner, so detachListeners can remove the exact
     * instances that were added.
     */
    private ComponentListener moveListener = new SidecarBoundsListener(this);
    private WindowStateListener stateListener = new WindowStateHandler(this);
    private ComponentListener resizeListener = new SidecarResizeListener(this);
    private DesktopListener sidecarListener = new PrimaryVisibilityListener(this);
    
    public SidecarPositioner(TabContent tab) {
        this.tab = tab;
    }
    
    public void realignSidecars() {
        List<Sidecar> sidecars = tab.getSidecars();
        // Zero or one sidecar needs no arrangement: the side override is cleared and auto-location
        // is turned back on.
        if (sidecars.size() <= 1)
        {
            for (Sidecar sidecar : sidecars) {
                sidecar.getDialog().setOverrideSide((SidecarSideLocation) null);
                sidecar.getDialog().setAutoLocate(true);
            }
        } else {
            // Three or more sidecars only log a warning and return, leaving every dialog as it
            // was.
            if (sidecars.size() != 2) {
                ChartUtils.warn("More than 2 sidecars per tabable is not supported yet");
                return;
            }
            // The pair case is deferred to a short DelayedTimer task instead of running here.
            DelayedTimer.schedule(10, new ListenerRefresher(this));
        }
    }
    
    private void arrangePair()
    {
        List<Sidecar> sidecars = tab.getSidecars();
        // Any count other than two is ignored, since the sidecar list may have changed after the
        // call was scheduled.
        if (sidecars.size() != 2) return;
        Iterator < Sidecar > it = sidecars.iterator();
        SidecarDialog sd1 = it.next().getDialog();
        SidecarDialog sd2 = it.next().getDialog();
        
        // The owner's screen comes first, so a placement on it is preferred over one on the
        // desktop bounds.
        Rectangle screen = ScreenUtils.getScreenBounds(sd1.getOwnerWindow());
        Rectangle one = ScreenUtils.getDesktopBounds();
        Rectangle two = ScreenUtils.getDesktopBounds();
        
        Rectangle[] chartAreas = new Rectangle[] {screen, one, two};
        
        List<SidecarSideLocation> locs1 = candidateLocations(sd1);
        List<SidecarSideLocation> locs2 = candidateLocations(sd2);
        
        Rectangle a1 = null;
        // The first area and pair of distinct sides, in candidate order, where both rectangles lie
        // fully inside the area and do not intersect is applied, and the method returns. For
        // example, with locs1 [RIGHT, LEFT] and locs2 [LEFT, RIGHT], the pair RIGHT/LEFT is tried
        // first.
        for (int k = 0; k < chartAreas.length; k++)
        {
            a1 = chartAreas[k];
            for (SidecarSideLocation sl1 : locs1)
            {
                for (SidecarSideLocation sl2 : locs2)
                {
                    if (sl1 == sl2) continue;
                    
                    Point p1 = sd1.getSidecarModel().pointFor(sd1, sl1);
                    Dimension d1 = sd1.getSidecarModel().sizeFor(sd1, sl1);
                    
                    Point p2 = sd2.getSidecarModel().pointFor(sd2, sl2);
                    Dimension d2 = sd2.getSidecarModel().sizeFor(sd2, sl2);
                    
                    Rectangle bounds1 = new Rectangle(p1, d1);
                    Rectangle bounds2 = new Rectangle(p2, d2);
                    
                    if (isInside(bounds1, a1))
                    {
                        if (isInside(bounds2, a1))
                        {
                            boolean overlapping = k != 3 && bounds1.intersects(bounds2);
                            if (!overlapping)
                            {
                                /*apply placement*/
                                sd1.setOverrideSide(sl1);
                                sd2.setOverrideSide(sl2);

                                // Auto-location stays on only when the fitting area is the owner's
                                // screen; a placement found on the desktop bounds keeps its fixed
                                // position.
                                sd1.setAutoLocate(a1 == screen);
                                sd2.setAutoLocate(a1 == screen);
                                
                                sd1.refresh();
                                sd2.refresh();
                                
                                return;
                            }
                        }
                    }
                }
            }
        }
        
        SidecarSideLocation loc1 = null;
        SidecarSideLocation loc2 = null;
        
        // If no pair fits, each pair is scored by how much of both rectangles lies on the desktop.
        // For example, a 100×50 rectangle fully visible counts 5000, and one half off-screen
        // counts 2500. The strict comparison keeps the first pair among equal scores.
        int maxArea = -1;
        for (SidecarSideLocation sl1 : locs1)
        {
            for (SidecarSideLocation sl2 : locs2)
            {
                if (sl1 == sl2) continue;
                
                Point p1 = sd1.getSidecarModel().pointFor(sd1, sl1);
                Dimension d1 = sd1.getSidecarModel().sizeFor(sd1, sl1);
                
                Point p2 = sd2.getSidecarModel().pointFor(sd2, sl2);
                Dimension d2 = sd2.getSidecarModel().sizeFor(sd2, sl2);
                
                Rectangle bounds1 = new Rectangle(p1, d1);
                Rectangle bounds2 = new Rectangle(p2, d2);
                
                Rectangle ia1 = SwingUtilities.computeIntersection(bounds1.x, bounds1.y, bounds1.width, bounds1.height, ScreenUtils.getDesktopBounds());
                Rectangle ia2 = SwingUtilities.computeIntersection(bounds2.x, bounds2.y, bounds2.width, bounds2.height, ScreenUtils.getDesktopBounds());
                int a = area(ia1) + area(ia2);
                
                if (a > maxArea)
                {
                    maxArea = a;
                    loc1 = sl1;
                    loc2 = sl2;
                }
            }
        }
        
        // The sides change only if at least one pair was scored; these fallback placements always
        // turn auto-location off.
        if (maxArea != -1)
        {
            sd1.setOverrideSide(loc1);
            sd2.setOverrideSide(loc2);

            sd1.setAutoLocate(false);
            sd2.setAutoLocate(false);

            sd1.refresh();
            sd2.refresh();
        }
    }
    
    private List<SidecarSideLocation> candidateLocations(SidecarDialog sd)
    {
        List<SidecarSideLocation> locs = new ArrayList<SidecarSideLocation>();
        // The dialog's current side comes first, so it is tried before any other side.
        locs.add(sd.getSide());
        
        // Only a SidecarPanel root pane may use the top and bottom sides; any other root pane gets
        // left and right only. For example, a non-panel dialog on TOP gives the list [TOP, LEFT,
        // RIGHT].
        SidecarSideLocation[] locs1 = (sd.getRootPane() instanceof SidecarPanel) ?
                    new SidecarSideLocation[] {SidecarSideLocation.LEFT, SidecarSideLocation.RIGHT, SidecarSideLocation.TOP, SidecarSideLocation.BOTTOM} :
                    new SidecarSideLocation[] {SidecarSideLocation.LEFT, SidecarSideLocation.RIGHT};
        
        for (SidecarSideLocation sl1 : locs1)
        {
            // The current side is skipped when it comes up again, so each side appears once.
            if (locs.contains(sl1) == false)
            {
                locs.add(sl1);
            }
        }
        
        return locs;
    }
    
    private int area(Rectangle r) {
        return r.width * r.height;
    }
    
    private boolean isInside(Rectangle test, Rectangle area) {
        return area.contains(test);
    }
    
    public void detachListeners(Sidecar sidecar)
    {
        // A null sidecar or a sidecar without a dialog returns without doing anything.
        if (sidecar == null) return;
        
        SidecarDialog sd = sidecar.getDialog();
        if (sd == null) return;
        
        Window w = sd.getOwnerWindow();
        
        if (w instanceof ActivatableWindow)
        {
            ((ActivatableWindow) w).removeDesktopListener(sidecarListener);
        }
        
        // The listeners are removed from the owner window and the dialog whichever way they were
        // added; removing one that was never added does nothing.
        w.removeComponentListener(moveListener);
        w.removeWindowStateListener(stateListener);
        sd.removeComponentListener(resizeListener);
        
        if ((w instanceof ActivatableWindow) == false) return;
        
        ActivatableWindow dcp = (ActivatableWindow) w;
        
        // Only a detached window also had the move listener on its frame component and decoration
        // view.
        if (!dcp.isDetached()) return;

        dcp.getFrameComponent().removeComponentListener(moveListener);
        dcp.getDecoration().getView().removeComponentListener(moveListener);
    }

    /**
     * Package hooks for the listener classes: one triggers arrangePair, and the others return the
     * shared tab and listener instances.
     */
    static void applyArrangement(SidecarPositioner positioner) {
        positioner.arrangePair();
    }

    static TabContent getTab(SidecarPositioner positioner) {
        return positioner.tab;
    }

    static DesktopListener getSidecarListener(SidecarPositioner positioner) {
        return positioner.sidecarListener;
    }

    static ComponentListener getResizeListener(SidecarPositioner positioner) {
        return positioner.resizeListener;
    }

    static ComponentListener getMoveListener(SidecarPositioner positioner) {
        return positioner.moveListener;
    }

    static WindowStateListener getStateListener(SidecarPositioner positioner) {
        return positioner.stateListener;
    }
}
