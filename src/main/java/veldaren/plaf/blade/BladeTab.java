package veldaren.plaf.blade;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import feature.font.FontAdapter;

/**
 * One tab button of a blade tab strip: it shows a tab panel and keeps the hover, press, drag and
 * selection state that BladeTabsPanelUI paints.
 */
public class BladeTab extends JPanel {

    /** Distance in pixels that the mouse must move, pressed, before the tab is dragged. */
    private static final int DRAG_THRESHOLD = 5;

    private final BladeTabs owner;
    private final AbstractTabPanel panel;
    private final int index;
    private final HoverPressListener hoverListener;
    private final TabDragListener dragListener;

    /** The mouse is pressed on the tab. */
    boolean pressed;
    /** The tab is being dragged. */
    boolean dragging;
    private boolean hovered;
    private Point pressPoint;
    private boolean selected;
    private boolean active;
    private boolean highlighted;
    private boolean colorChanged;
    private Object scheme;

    public BladeTab(BladeTabs owner, AbstractTabPanel panel, int index) {
        super(new BorderLayout());
        this.owner = owner;
        this.panel = panel;
        this.index = index;
        setOpaque(false);
        add(panel, BorderLayout.CENTER);
        hoverListener = new HoverPressListener(this);
        dragListener = new TabDragListener(this);
        panel.addMouseListener(hoverListener);
        panel.addMouseListener(dragListener);
        panel.addMouseMotionListener(dragListener);
    }

    public AbstractTabPanel getPanel() {
        return panel;
    }


    public BladeTabStackState getState() {
        return new BladeTabStackState(active, owner.isFloating(), highlighted, owner.isMainWindow(), colorChanged,
                owner.getModel().getTabCount());
    }

    protected boolean isDraggable() {
        return panel.isActive();
    }

    public boolean isPopupTab() {
        return false;
    }

    /** Shown, and standing for a tab that the model still holds. */
    public boolean isTabVisible() {
        return isVisible() && index < owner.getModel().getTabCount();
    }

    public boolean isCloseable() {
        return panel.isCloseable();
    }

    public boolean isSelected() {
        return selected || panel.isSelected();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setActive(boolean active) {
        this.active = active;
        repaint();
    }

    /** The tab shows expanded while the mouse is over it. */
    public boolean isExpanded() {
        return hovered;
    }

    public boolean isPressed() {
        return pressed;
    }

    /** The tab has a color of its own. */
    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isColorChanged() {
        return colorChanged;
    }

    /** The tab's color changed while it was not selected. */
    public boolean isAttention() {
        return colorChanged && !isSelected();
    }

    /** Takes the tab panel's color scheme again and notes whether it changed. */
    public void refreshColor() {
        Object now = panel.getColorScheme();
        colorChanged = now != scheme;
        scheme = now;
        highlighted = now != null;
        panel.refresh();
        repaint();
    }

    public void applyFont(FontAdapter font) {
        setFont(font.getFont());
        panel.setFont(font.getFont());
        panel.refresh();
        revalidate();
    }

    public void destroy() {
        panel.removeMouseListener(hoverListener);
        panel.removeMouseListener(dragListener);
        panel.removeMouseMotionListener(dragListener);
        panel.destroy();
        removeAll();
    }

    static BladeTabs getOwner(BladeTab tab) {
        return tab.owner;
    }

    static void setHovered(BladeTab tab, boolean hovered) {
        tab.hovered = hovered;
    }

    static void setPressed(BladeTab tab, boolean pressed) {
        tab.pressed = pressed;
    }

    static void setPressPoint(BladeTab tab, Point point) {
        tab.pressPoint = point;
    }

    /**
     * Whether a drag event moves the tab: the first one marks where the drag started, and the
     * tab moves once the mouse went far enough from there.
     */
    static boolean shouldDrag(BladeTab tab, MouseEvent e) {
        if (!tab.isDraggable()) {
            return false;
        }
        if (tab.pressPoint == null) {
            tab.pressPoint = e.getPoint();
            return false;
        }
        if (!tab.dragging && tab.pressPoint.distance(e.getPoint()) >= DRAG_THRESHOLD) {
            tab.dragging = true;
        }
        return tab.dragging;
    }
}
