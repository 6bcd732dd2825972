/*
 * Base panel for the content of a tab. It stores an optional ColorScheme for subclasses and offers
 * overridable hooks with fixed defaults: active, not closeable, not selected, and no-op attach and
 * destroy. It also spreads mouse listeners and transfer handlers from the panel to its direct
 * children, so that events over a child reach the same handlers. Only children present at call
 * time are covered, so children must be added before listeners or handlers are installed; a child
 * added later gets none of them.
 */
package veldaren.plaf.blade;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import jutils.DragUtils;
import obtator.trader.common.Disposable;

public abstract class AbstractTabPanel extends JPanel implements Disposable {
    /**
     * Null until setColorScheme is called, so subclasses must check for null before use.
     */
    private ColorScheme colorScheme;


    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }


    protected ColorScheme getColorScheme() {
        return colorScheme;
    }


    public abstract void refresh();


    public void onAttach(BladeTab tab) {
    }


    public boolean isActive() {
        return true;
    }


    public boolean isCloseable() {
        return false;
    }


    public boolean isSelected() {
        return false;
    }


    @Override
    public void destroy() {
    }


    /**
     * Each direct child is cast to JComponent, so a plain AWT child throws ClassCastException;
     * grandchildren are not visited.
     */
    public final void setTransferHandlerRecursive(TransferHandler handler) {
        setTransferHandler(handler);
        DragUtils.enableDrag(this);
        for (int i = 0; i < getComponentCount(); i++) {
            JComponent component = (JComponent) getComponent(i);
            component.setTransferHandler(handler);
            DragUtils.enableDrag(component);
        }
    }


    /**
     * Clears both the transfer handler and the drag handler over the same single level of children
     * that setTransferHandlerRecursive covers.
     */
    public final void clearTransferHandlers() {
        setTransferHandler(null);
        DragUtils.setDragHandler(this, null);
        for (int i = 0; i < getComponentCount(); i++) {
            JComponent component = (JComponent) getComponent(i);
            component.setTransferHandler(null);
            DragUtils.setDragHandler(component, null);
        }
    }


    /**
     * The panel and each current direct child get the same listener, so a click on the label
     * inside a LabelTab reaches it too.
     */
    @Override
    public synchronized void addMouseListener(MouseListener ml) {
        super.addMouseListener(ml);

        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).addMouseListener(ml);
        }
    }


    @Override
    public synchronized void removeMouseListener(MouseListener ml) {
        super.removeMouseListener(ml);

        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).removeMouseListener(ml);
        }
    }


    @Override
    public synchronized void addMouseMotionListener(MouseMotionListener ml) {
        super.addMouseMotionListener(ml);

        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).addMouseMotionListener(ml);
        }
    }


    /**
     * Removal reaches only current children; a child taken out of the panel earlier keeps the
     * listener.
     */
    @Override
    public synchronized void removeMouseMotionListener(MouseMotionListener mml) {
        super.removeMouseMotionListener(mml);

        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).removeMouseMotionListener(mml);
        }
    }


    /**
     * Does the same one-level spread as addMouseListener but works on any component, and it is
     * static, so it adds no override to that component.
     */
    public static void addMouseListenerRecursive(JComponent component, MouseListener listener) {
        component.addMouseListener(listener);

        for (int i = 0; i < component.getComponentCount(); i++) {
            component.getComponent(i).addMouseListener(listener);
        }
    }


    public static void addMouseMotionListenerRecursive(JComponent component,
                                                       MouseMotionListener listener) {
        component.addMouseMotionListener(listener);

        for (int i = 0; i < component.getComponentCount(); i++) {
            component.getComponent(i).addMouseMotionListener(listener);
        }
    }
}
