/*
 * Builds a small header control with a square grip on the left and a right-aligned label button
 * beside it, meant to sit at the top right of a table. One shared mouse listener on the panel,
 * grip and button drives hover and press state through the static handle* accessors; a release
 * over the button schedules releaseTask on the event thread. Font changes from the application
 * font manager resize the grip and button. The color setters recolor both through updateColors.
 * Painting adds a gradient tab band while hovered or while a text background is set, and destroy()
 * undoes the table and font registrations.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;
import feature.search.recorder.EventRecorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.FontListener;

import veldaren.BackgroundButton;
import veldaren.plaf.ThemeColors;
import veldaren.table.sparse.SparseTableView;

import jutils.ChartUtils;
import jutils.thread.UIPacer;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTag;

import obtator.veldaren.plaf.PaintUtils;
import obtator.jutils.DebugFlags;
import obtator.trader.common.Disposable;

public class ColumnHeaderPanel extends JPanel implements Disposable
{
    private static final String ACTION_PERFORMED = "actionPerformed";
    private static final Dimension BUTTON_SIZE;
    private static final Color DEFAULT_FOREGROUND;
    private static final Color DARK_GRAY;
    public static final Color MID_GRAY;
    public static final Color BLACK;
    public static final Color LIGHT_GRAY;
    public static final Color DARKEST_GRAY;
    /**
     * Its model's rollover, armed and pressed flags choose the highlight colors in paintHighlight
     * and textColorFor.
     */
    private final CrossButton grip;
    private final JButton button;
    /**
     * Copy-on-write, so listeners can be added or removed while the list is being iterated.
     */
    private final CopyOnWriteArrayList<ActionListener> actionListeners;
    /**
     * Button foreground taken when a press starts; resetForeground puts it back on release.
     */
    private Color savedForeground;
    /**
     * True while the pointer is over the panel; paintComponent draws the highlight only in that
     * case.
     */
    private boolean hovered;
    private Color backgroundColor;
    private Color pressedColor;
    private FontListener sessionListener;
    private final MouseListener mouseListener;
    private final Runnable releaseTask;
    /**
     * When non-null, painting fills the panel with the nearest opaque ancestor's background and
     * adds the dark gradient band.
     */
    private Color textBackground;
    /**
     * When above zero, it changes how onFontChanged sizes the grip and where paintGradientBand
     * starts and how tall it is.
     */
    private final int offset;
    /**
     * Selects the gray palette instead of the PaintUtils gradient colors for the highlight.
     */
    private final boolean alternate;
    /**
     * Table from the last attachToTable call; its listeners are removed on reattach and in
     * destroy.
     */
    private JTable table;
    private HierarchyBoundsListener hierarchyListener;
    private ComponentListener componentListener;
    private final UIPacer clickThrottle;
    
    protected FontType getFontType() {
        return FontType.MOSAIC;
    }
    
    public void setTextBackground(final Color textBackground) {
        this.textBackground = textBackground;
    }
    
    private static AppContext getSession() {
        return AppContext.getInstance();
    }
    
    public ColumnHeaderPanel(final ChainTag tag) {
        this(tag, 0, false);
    }
    
    /**
     * getFontType() is called here while a subclass is not yet constructed, so overrides must
     * return a value without reading subclass fields. The same mouseListener goes on the panel,
     * the grip and the button, so hover and press handling is shared by all three.
     */
    public ColumnHeaderPanel(final ChainTag chain, final int offset, final boolean alternate) {
        super();
        this.grip = new CrossButton();
        this.actionListeners = new CopyOnWriteArrayList<ActionListener>();
        this.backgroundColor = Color.WHITE;
        this.pressedColor = ColumnHeaderPanel.DEFAULT_FOREGROUND;
        this.mouseListener = new TableHoverListener(this);
        this.releaseTask = new ActionEventFirer(this);
        this.clickThrottle = UIPacer.create(500, new PacerTask(this));
        this.alternate = alternate;
        this.offset = offset;
        // The grip comes before the button, left to right.
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // The panel takes the grip's background so the two look like one surface behind the band.
        this.setBackground(this.grip.getBackground());
        this.addMouseListener(this.mouseListener);
        // Fixing the minimum at the current preferred size stops BoxLayout from shrinking the grip
        // below it.
        this.grip.setMinimumSize(this.grip.getPreferredSize());
        this.grip.setVisible(true);
        this.grip.addMouseListener(this.mouseListener);
        this.grip.setAlignmentY(0.5f);
        this.add(this.grip);
        this.button = new HeaderButton(this, chain.getLabel());
        this.button.setBorder(new EmptyBorder(0, 0, 1, 0));
        this.button.setBackground(Color.black);
        this.button.setContentAreaFilled(false);
        this.button.setFocusable(false);
        this.button.addMouseListener(this.mouseListener);
        this.button.setHorizontalAlignment(SwingConstants.RIGHT);
        this.button.setHorizontalTextPosition(SwingConstants.RIGHT);
        this.button.setMinimumSize(ColumnHeaderPanel.BUTTON_SIZE);
        this.button.setToolTipText(chain.getToolTip());
        this.button.setAlignmentY(0.5f);
        this.button.putClientProperty("noDistinctFg", Boolean.TRUE);
        // Registers for changes to this panel's font type; destroy() removes this same listener
        // under the same type.
        getSession().getFontManager().addListener(this.getFontType(), this.sessionListener = new FontChangeHandler(this));
        this.add(this.button);
        if (ActivityView.enabled) {
            DebugFlags.state = !DebugFlags.state;
        }
    }
    
    /**
     * Resizes the button and grip from the header font. With ActivityView.enabled false and offset
     * above zero, the button becomes fontSize + 1 high and 3 wider, and the grip becomes a square
     * of that height plus offset. For example, size 11 with offset 2 gives height 12 and a 14x14
     * grip. In every other case the grip is a square 3 larger than the button's preferred height,
     * so 16 gives 19x19.
     */
    public void onFontChanged() {
        final Font font = this.getHeaderFont();
        this.button.setFont(font);
        // Clearing the preferred size first makes getPreferredSize() reflect the new font rather
        // than the size fixed earlier.
        this.button.setPreferredSize(null);
        int prefHeight = this.offset;
        if (!ActivityView.enabled) {
            if (this.offset > 0) {
                prefHeight = font.getSize() + 1;
                this.button.setPreferredSize(new Dimension(this.button.getPreferredSize().width + 3, prefHeight));
                final Dimension size = new Dimension(prefHeight + this.offset, prefHeight + this.offset);
                this.grip.setMaximumSize(size);
                if (!ActivityView.enabled) {
                    this.grip.setPreferredSize(size);
                    this.grip.setMinimumSize(size);
                    // Marks the layout stale so the new sizes take effect at the next validation.
                    this.invalidate();
                    return;
                }
            }
            prefHeight = this.button.getPreferredSize().height;
        }
        final Dimension size = new Dimension(prefHeight + 3, prefHeight + 3);
        this.grip.setPreferredSize(size);
        this.grip.setMinimumSize(size);
        this.invalidate();
    }
    
    private void onMouseEnter() {
        this.hovered = true;
        this.repaint();
    }
    
    private void onMouseExit() {
        this.hovered = false;
        this.grip.getModel().setRollover(false);
        this.repaint();
    }
    
    /**
     * When ActivityView.enabled is false, a null color falls back to white.
     */
    public void setBackgroundColor(Color backgroundColor) {
        if (!ActivityView.enabled && backgroundColor == null) {
            backgroundColor = Color.WHITE;
        }
        this.backgroundColor = backgroundColor;
        this.updateColors();
    }
    
    public void setPressedColor(Color pressedColor) {
        // When ActivityView.enabled is false, a null color falls back to the theme's default
        // foreground.
        if (!ActivityView.enabled && pressedColor == null) {
            pressedColor = ColumnHeaderPanel.DEFAULT_FOREGROUND;
        }
        this.pressedColor = pressedColor;
        this.updateColors();
    }
    
    /**
     * An enabled panel puts the background color on the button text and the grip cross, over a
     * black button background. A disabled panel uses the pressed color for both.
     */
    private void updateColors() {
        if (!ActivityView.enabled) {
            if (this.isEnabled()) {
                this.button.setBackground(Color.BLACK);
                this.button.setForeground(this.backgroundColor);
                this.grip.setCrossColor(this.backgroundColor);
                if (!ActivityView.enabled) {
                    return;
                }
            }
            this.button.setForeground(this.pressedColor);
        }
        this.grip.setCrossColor(this.pressedColor);
    }
    
    /**
     * With ActivityView.enabled false and textBackground set, the panel is filled with the nearest
     * opaque ancestor's background in place of the default painting. Nothing is filled if no
     * ancestor is opaque. A hovered panel then gets the highlight and returns; otherwise the
     * DARK_GRAY-to-black band is drawn only when textBackground is set.
     */
    @Override
    protected void paintComponent(final Graphics graphics) {
        if (!ActivityView.enabled) {
            if (this.textBackground != null) {
                final Color textBackground = this.findOpaqueBackground();
                if (textBackground != null) {
                    Graphics g;
                    if (ActivityView.enabled) {
                        g = graphics.create();
                    }
                    else {
                        g = ((graphics == null) ? null : graphics.create());
                    }
                    final Graphics g2 = g;
                    try {
                        graphics.setColor(textBackground);
                        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
                    }
                    finally {
                        g2.dispose();
                    }
                }
                if (ActivityView.enabled) {
                    super.paintComponent(graphics);
                }
            }
            else {
                super.paintComponent(graphics);
            }
        }
        else {
            super.paintComponent(graphics);
        }
        if (!ActivityView.enabled) {
            if (this.hovered) {
                this.paintHighlight((Graphics2D)graphics);
                if (!ActivityView.enabled) {
                    return;
                }
            }
            if (!ActivityView.enabled && this.textBackground == null) {
                return;
            }
        }
        this.paintGradientBand((Graphics2D)graphics, ColumnHeaderPanel.DARK_GRAY, Color.BLACK);
    }
    
    /**
     * Walks up the parent chain and returns the background of the first opaque JComponent, or null
     * if there is none.
     */
    private Color findOpaqueBackground() {
        Component component = this;
        Container parent = component.getParent();
        while (parent != null) {
            Container container = parent;
            if (!ActivityView.enabled) {
                if (container instanceof JComponent && ((JComponent)container).isOpaque()) {
                    return parent.getBackground();
                }
                component = parent;
                container = component.getParent();
            }
            parent = container;
        }
        return null;
    }
    
    /**
     * A grip that is rollover, armed and pressed all at once gives the darker pressed bottom
     * color; otherwise the normal one is used. Either comes from the gray palette when alternate
     * is set.
     */
    private void paintHighlight(final Graphics2D g) {
        final Color textColor = this.textColorFor(this.grip);
        final boolean rollover = this.grip.getModel().isRollover();
        Color color;
        if (ActivityView.enabled) {
            color = (rollover ? ColumnHeaderPanel.BLACK : PaintUtils.GRADIENT_BOTTOM);
        }
        else if (rollover && this.grip.getModel().isArmed() && this.grip.getModel().isPressed()) {
            color = (this.alternate ? ColumnHeaderPanel.DARKEST_GRAY : PaintUtils.GRADIENT_BOTTOM_PRESSED);
        }
        else {
            color = (this.alternate ? ColumnHeaderPanel.BLACK : PaintUtils.GRADIENT_BOTTOM);
        }
        this.paintGradientBand(g, textColor, color);
    }
    
    /**
     * Paints in two passes. The first fills the tab shape with the panel background, clipped to
     * its lower half. The second fills it again with a vertical gradient from c1 at the top to c2
     * at five eighths of the height. For offset 0 on a 100x20 panel: x is 1, width 100 and height
     * 20; the first clip starts at y 10, the gradient ends at y 12 and the second fill starts at y
     * 2.
     */
    private void paintGradientBand(final Graphics2D g, final Color c1, final Color c2) {
        g.setColor(this.getBackground());
        int x = 1;
        int width = this.getWidth();
        // With an offset, the band starts a quarter of the grip's width in and runs 2 pixels past
        // the right edge.
        if (!ActivityView.enabled && this.offset > 0) {
            x = this.grip.getPreferredSize().width / 4;
            width = this.getWidth() + 2 - x;
        }
        // With an offset, the band is only as tall as the grip, not the whole panel.
        final int height = (this.offset > 0) ? this.grip.getHeight() : this.getHeight();
        final Rectangle clipBounds = g.getClipBounds();
        g.setClip(clipBounds.intersection(new Rectangle(x, height / 2, width, height)));
        PaintUtils.fillTab(g, x, ActivityView.enabled ? this.offset : ((this.offset > 0) ? 1 : 0), width, height - Math.max(this.offset - 1, 0));
        // The caller's clip is restored after each pass so that later painting is not cut off.
        g.setClip(clipBounds);
        final Shape clip = g.getClip();
        g.setPaint(new GradientPaint((float)x, 0.0f, c1, (float)x, (float)(height * 5 / 8), c2));
        g.clipRect(this.grip.getHeight() / 2, ActivityView.enabled ? this.offset : ((this.offset > 0) ? 3 : 2), width, this.getHeight() * 5 / 8);
        PaintUtils.fillTab(g, x, ActivityView.enabled ? this.offset : ((this.offset > 0) ? 1 : 2), width, height);
        g.setClip(clip);
    }
    
    /**
     * Top color of the band. A BackgroundButton that paints its background gives that background,
     * darkened unless under rollover. A pressed grip gives the lighter pressed color. Otherwise
     * the result is mid gray or GRADIENT_TOP, depending on alternate.
     */
    protected Color textColorFor(final AbstractButton button) {
        if (ActivityView.enabled) {
            return (button instanceof BackgroundButton) ? ColumnHeaderPanel.MID_GRAY : PaintUtils.GRADIENT_TOP;
        }
        if (button instanceof BackgroundButton && ((BackgroundButton)button).isBackgroundPainted()) {
            final Color background = button.getBackground();
            return button.getModel().isRollover() ? background : background.darker();
        }
        if (this.grip.getModel().isRollover() && this.grip.getModel().isArmed() && this.grip.getModel().isPressed()) {
            return this.alternate ? ColumnHeaderPanel.LIGHT_GRAY : PaintUtils.GRADIENT_TOP_PRESSED;
        }
        return this.alternate ? ColumnHeaderPanel.MID_GRAY : PaintUtils.GRADIENT_TOP;
    }
    
    /**
     * Passes -3 to ComponentFactory.deriveFont along with the font of getFontType(); onFontChanged
     * sizes everything from this result.
     */
    public Font getHeaderFont() {
        return ComponentFactory.deriveFont(this.getFontType().font(), -3);
    }
    
    /**
     * Release handling: puts back the foreground saved at press time, clears the grip's pressed
     * state and repaints.
     */
    private void handleClick(final MouseEvent e) {
        this.resetForeground();
        this.releaseButton(e);
        this.repaint();
    }
    
    private void releaseButton(final MouseEvent e) {
        this.grip.getModel().setPressed(false);
        this.grip.getModel().setArmed(false);
        // releaseTask is queued on the event thread only when button.contains() accepts the event
        // point, which is in the coordinates of the component that received the event.
        if (ActivityView.enabled || this.button.contains(e.getPoint())) {
            SwingUtilities.invokeLater(this.releaseTask);
        }
    }
    
    private void resetForeground() {
        this.button.setForeground(this.savedForeground);
    }
    
    /**
     * Press handling: stores the button foreground for the release, then shows the grip as
     * pressed.
     */
    private void pressAndRelease() {
        this.saveForeground();
        this.simulatePress();
    }
    
    private void simulatePress() {
        final Dimension size = this.getSize();
        this.grip.getModel().setArmed(true);
        this.grip.getModel().setPressed(true);
        this.grip.getModel().setRollover(true);
        // paintImmediately draws the pressed look right away instead of waiting for a queued
        // repaint.
        this.grip.paintImmediately(new Rectangle(0, 0, size.width, size.height));
    }
    
    private void saveForeground() {
        this.savedForeground = this.button.getForeground();
        this.button.repaint();
    }
    
    public void setHeaderText(final String text) {
        this.button.setText(text);
    }
    
    @Deprecated
    public final void setButtonFont(final Font font) {
        this.button.setFont(font);
    }
    
    public void setButtonForeground(final Color foreground) {
        this.button.setForeground(foreground);
    }
    
    /**
     * Adds the panel to the table and places it at the top right of the columns. With
     * ActivityView.enabled false, a null table is ignored and listeners on an earlier table are
     * removed first. The listener objects are created once and reused, so reattaching to the same
     * table does not register them twice.
     */
    public void attachToTable(final JTable table) {
        if (!ActivityView.enabled) {
            if (table == null) {
                return;
            }
            if (this.table != null) {
                if (this.hierarchyListener != null) {
                    this.table.removeHierarchyBoundsListener(this.hierarchyListener);
                }
                if (this.componentListener != null) {
                    this.table.removeComponentListener(this.componentListener);
                }
            }
            this.table = table;
            // Container.add removes the panel from any earlier parent, so it belongs to one table
            // at a time.
            table.add(this);
        }
        this.setBounds(this.computeBounds(table));
        if (!ActivityView.enabled) {
            if (this.hierarchyListener == null) {
                this.hierarchyListener = new TableHierarchyListener(this);
            }
            table.addHierarchyBoundsListener(this.hierarchyListener);
        }
        if (this.componentListener == null) {
            this.componentListener = new ComponentResizeAdapter(this);
        }
        table.addComponentListener(this.componentListener);
    }
    
    /**
     * Right-aligns the preferred size at computeRightEdge, with the top at 0. A right edge of 150
     * and a preferred width of 30 give x 120. A null table gives an empty rectangle.
     */
    private Rectangle computeBounds(final JTable table) {
        if (table == null) {
            return new Rectangle();
        }
        final Dimension preferredSize = this.getPreferredSize();
        return new Rectangle(this.computeRightEdge(table) - preferredSize.width, 0, preferredSize.width, preferredSize.height);
    }
    
    /**
     * Takes the largest right edge of row 0's cells, spacing included, across all columns,
     * starting from 5. A table with no columns gives 5.
     */
    private int computeRightEdge(final JTable table) {
        int n = 5;
        for (int i = 0; i < table.getColumnCount(); ++i) {
            final Rectangle cellRect = table.getCellRect(0, i, true);
            n = Math.max(n, cellRect.x + cellRect.width);
            if (ActivityView.enabled) {
                break;
            }
        }
        return n;
    }
    
    /** Places the panel at the top right of a sparse table, which is a container too. */
    public void attachTable(final SparseTableView table) {
        if (table instanceof Container) {
            final Container container = (Container) table;
            container.add(this);
            final Dimension size = this.getPreferredSize();
            // Clamped at 0 so that a container narrower than the panel keeps it at its left edge.
            this.setBounds(Math.max(0, container.getWidth() - size.width), 0, size.width, size.height);
        }
    }

    /** A click of the panel shows the popup under it. */
    public void attachPopup(final JPopupMenu popup) {
        this.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // The popup appears at the panel's left edge, just below its bottom.
                popup.show(ColumnHeaderPanel.this, 0, ColumnHeaderPanel.this.getHeight());
            }
        });
    }

    public void addActionListener(final ActionListener listener) {
        // addIfAbsent keeps a single entry per listener, so a repeated add does nothing.
        this.actionListeners.addIfAbsent(listener);
    }
    
    public void removeActionListener(final ActionListener listener) {
        this.actionListeners.remove(listener);
    }
    
    /**
     * super.setEnabled runs before updateColors so that isEnabled() already returns the new state
     * there.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        this.grip.setEnabled(enabled);
        super.setEnabled(enabled);
        this.updateColors();
    }
    
    @Override
    protected void processMouseEvent(final MouseEvent e) {
        // Every mouse event that reaches the panel is described and recorded before normal
        // dispatch.
        EventRecorder.record(ChartUtils.describe(e));
        super.processMouseEvent(e);
    }
    
    /**
     * Removes the listeners from the attached table and forgets the table, clears the action
     * listeners and unregisters the font listener under the same font type used in the
     * constructor.
     */
    @Override
    public void destroy() {
        if (!ActivityView.enabled && this.hierarchyListener != null) {
            if (!ActivityView.enabled && this.table != null) {
                this.table.removeHierarchyBoundsListener(this.hierarchyListener);
            }
            this.hierarchyListener = null;
        }
        if (!ActivityView.enabled) {
            if (this.componentListener != null) {
                if (!ActivityView.enabled && this.table != null) {
                    this.table.removeComponentListener(this.componentListener);
                }
                this.componentListener = null;
            }
            this.table = null;
        }
        this.actionListeners.clear();
        getSession().getFontManager().removeListener(this.getFontType(), this.sessionListener);
    }
    
    /*
     * Static accessors let the helper listener and task classes reach private state.
     */
    static JButton getButton(final ColumnHeaderPanel panel) {
        return panel.button;
    }

    static Object getSource(final ColumnHeaderPanel panel) {
        return panel;
    }

    static CopyOnWriteArrayList<ActionListener> getActionListeners(final ColumnHeaderPanel panel) {
        return panel.actionListeners;
    }

    static void handlePress(final ColumnHeaderPanel panel) {
        // Press handling reaches the private path through this accessor.
        panel.pressAndRelease();
    }

    static void handleRelease(final ColumnHeaderPanel panel, final MouseEvent e) {
        panel.handleClick(e);
    }

    static void handleEnter(final ColumnHeaderPanel panel) {
        panel.onMouseEnter();
    }

    static void handleExit(final ColumnHeaderPanel panel) {
        panel.onMouseExit();
    }

    /** Paces the placements of the panel on its table. */
    static UIPacer columnSync(final ColumnHeaderPanel panel) {
        return panel.clickThrottle;
    }

    /** Moves the panel back to the top right of its table. */
    static void placeOnTable(final ColumnHeaderPanel panel) {
        // Does nothing until attachToTable has set a table.
        if (panel.table != null) {
            panel.setBounds(panel.computeBounds(panel.table));
        }
    }

    static {
        // Minimum size of the label button.
        BUTTON_SIZE = new Dimension(15, 10);
        DEFAULT_FOREGROUND = ThemeColors.defaultForeground();
        DARK_GRAY = new Color(80, 80, 80);
        MID_GRAY = new Color(155, 155, 155);
        BLACK = Color.BLACK;
        LIGHT_GRAY = new Color(224, 224, 224);
        DARKEST_GRAY = new Color(16, 16, 16);
    }
}
