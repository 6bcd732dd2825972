/*
 * Renders the position cell of a sparse header table and turns clicks on its label into hotkey
 * events. configureCell picks accent colours from the row key, the highlighted id and the pressed
 * state, then builds the label through the inherited buildComponents. It scans the label text to
 * set hasNonZeroValue, which drives visibility, anchor, drag state and the tooltip. When that flag
 * flips or the cell needs more room, it asks an enclosing HeaderPanel to refresh and queues a
 * RepaintTask on the event thread, with lastWidth and repeatCount capping repeated requests for
 * the same width. findColumnId maps a mouse x position onto the label's horizontal span, and
 * handleMouseEvent forwards hits to the table's hotkey dispatcher.
 */
package trader.permticket.header;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jclient.AppContext;
import jclient.Article;
import jclient.TableRow;

import jcolumn.ColumnStyle;
import jcolumn.Layout;
import jcolumn.quotedetails.PricesGroupColumn;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.CellModel;
import jtable.basic.TextRenderer;

import veldaren.plaf.JtsLabelUI;
import veldaren.plaf.buttons.ButtonColors;
import veldaren.plaf.buttons.ButtonStateColors;
import veldaren.table.sparse.DraggableCellColumn;
import veldaren.table.sparse.FloatingCellColumn;
import veldaren.table.sparse.FloatingLabelUI;
import veldaren.table.sparse.ListeningColumn;
import veldaren.table.sparse.SparseCell;
import veldaren.table.sparse.SparseColumn;
import veldaren.table.sparse.SparseRowModel;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

import jutils.UiColors;

import trader.common.ComponentFactory;
import trader.common.QuoteListener;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

import trader.permticket.PersistentOrderTicketManager;

/**
 * Interactive position column for Permanent Ticket Header
 */

@SuppressWarnings("serial")
public class InteractivePositionGroupColumn extends PricesGroupColumn implements SparseColumn, FloatingCellColumn, DraggableCellColumn, ListeningColumn
{
    /**
     * Static, so every instance shares it; it is set on the cell only when a nonzero position is
     * shown at a width above 1.
     */
    private static final Border cellBorder = new PositionCellBorder();
    /**
     * Number of consecutive identical width requests after which configureCell stops queueing
     * repaint tasks.
     */
    private static final int retryLimit = 3;

    /**
     * Passed to applyInsets on every configureCell call.
     */
    private static final Rectangle iconBounds = new Rectangle(2, 0, 4, -2);
    private static final Rectangle floatingBounds = new Rectangle(0, -1, 0,  -3);

    /**
     * One static UI instance, swapped in only for labels whose UI is exactly JtsLabelUI.
     */
    private static final JtsLabelUI floatingLabelUI = new FloatingLabelUI(floatingBounds);

    /**
     * lastWidth holds the width of the most recent resize request and repeatCount how many times
     * in a row that width was requested; only configureCell updates them.
     */
    private transient int lastWidth, repeatCount;
    /**
     * destroy sets this once and drops pendingUpdate, so a later configureCell that needs a resize
     * builds a new RepaintTask.
     */
    private transient boolean destroyed;
    private transient Runnable pendingUpdate;
    /**
     * Null until configureCell first sees a JLabel; the visibility, anchor and drag checks treat
     * null like true, while getToolTip treats it like no tooltip.
     */
    private transient Boolean hasNonZeroValue;
    private transient Point lastPoint;
    private transient boolean dragging;

    @Override
    public int getDefaultWidth()
    {
        return 70;
    }

    @Override
    public ChainTag getHeaderTag()
    {
        return ChainTags.POSITION;
    }

    @Override
    public boolean isValueVisible()
    {
        return hasNonZeroValue == null || hasNonZeroValue.booleanValue();
    }

    @Override
    public Point getAnchor()
    {
        // A zero position hides the anchor by returning null, whatever lastPoint holds.
        return hasNonZeroValue == null || hasNonZeroValue.booleanValue() ? lastPoint : null;
    }

    @Override
    public boolean isDragActive()
    {
        return dragging && (hasNonZeroValue == null || hasNonZeroValue.booleanValue());
    }

    @Override
    public void setAnchor(Point point)
    {
        this.lastPoint = point;
        // Setting a new anchor always ends any drag in progress.
        this.dragging = false;
    }

    @Override
    public void setDragging(boolean dragging)
    {
        this.dragging = dragging;
    }

    /** The width the cell last asked for: 1 while the position is zero. */
    int getRequestedWidth()
    {
        return lastWidth;
    }

    public InteractivePositionGroupColumn()
    {
        super(2025, 100, ColumnStyle.DEFAULT);
        setWidth(getDefaultWidth());
    }

    @Override
    public void initialize(AppContext context, Layout layout, int index)
    {
        super.initialize(context, layout, index);
        // Registers the single column id 14, which findColumnId returns and configureCell tests
        // for highlight.
        this.setColumnIds(14);
        this.getColumns().get(0).setColor((Color) null);

        // The component returned for a null row is cast to SparseCell and given its layout, fill
        // and border settings once here.
        SparseCell model = (SparseCell) getCellComponent(null);
        model.setPreferredWidth(-1);
        model.setLayoutMode(3);
        model.setFillColor(UiColors.DEFAULT_FILL);
        model.setBordered(false);
    }

    @Override
    public boolean isApplicable(TableRow row)
    {
        return true;
    }

    @Override
    public void destroy()
    {
        if ( !destroyed )
        {
            destroyed = true;
            pendingUpdate = null;
        }
    }

    @Override
    public void configureCell(CellModel model, Object value, Component cell, boolean isSelected, boolean isFocused)
    {
        TableRow row = (TableRow) value;
        SparseCell cellModel = (SparseCell) cell;

        // Accent colour is inactive for a blank row key or when the highlighted id is not 14;
        // otherwise it follows the inherited pressed state.
        if ( Article.isBlank(row.getKey()) )
        {
            cellModel.setAccentColor(ButtonColors.INACTIVE);
        }
        else
        if ( getHighlightedColumnId() != 14 )
        {
            cellModel.setAccentColor(ButtonColors.INACTIVE);
        }
        else
        if ( isPressed() )
        {
            cellModel.setAccentColor(ButtonStateColors.PRESSED);
        }
        else
        {
            cellModel.setAccentColor(ButtonStateColors.NORMAL);
        }

        applyInsets(cell, iconBounds);
        applyHeader(cell, ChainTags.POSITION, 0, 0);

        // The previous flag is kept so the checks further down can detect a flip between zero and
        // nonzero.
        Boolean oldValue = hasNonZeroValue;

        List<Component> components = buildComponents(model, value, getColumns(), cell, isSelected, isFocused);

        // The flag is recomputed only when the first built component is a JLabel; otherwise it
        // keeps its previous value.
        if ( components.get(0) instanceof JLabel )
        {
            hasNonZeroValue = false;

            String text = ((JLabel) components.get(0)).getText();

            // Any digit from 1 to 9 makes the position nonzero: "0.00" or "-0" leave it false,
            // "-100" sets it true, and text without digits counts as zero.
            for ( int i = 0 ; i < text.length() ; i++ )
            {
                char ch = text.charAt(i);

                if ( Character.isDigit(ch) && ch != '0' )
                {
                    hasNonZeroValue = true;
                    break;
                }
            }
        }

        if ( hasNonZeroValue )
        {
            // A width of 1 is the collapsed state, so the label is restyled only once the column
            // is wider.
            if ( getCurrentWidth() > 1 )
            {
                Component label = components.get(0);

                if ( label instanceof TextRenderer )
                {
                    // The exact class comparison switches only labels whose UI is exactly
                    // JtsLabelUI; every other UI class is kept.
                    if ( ((TextRenderer) label).getUI().getClass() == JtsLabelUI.class )
                    {
                        ((TextRenderer) label).setUI(floatingLabelUI);
                        ((TextRenderer) label).setBorder(null);
                    }
                }

                if ( label instanceof JLabel )
                {
                    ((JLabel) label).setHorizontalAlignment(SwingConstants.CENTER);
                }

                ((SparseCell) cell).setContent(label);

                // Live button colours apply only when id 14 is highlighted and the row has a key,
                // the same test as the accent colour above.
                if ( getHighlightedColumnId() == 14 && !Article.isBlank(row.getKey()) )
                {
                    applyBackground(label);
                }
                else
                {
                    label.setBackground(ButtonColors.INACTIVE_FILL);
                }

                cellModel.setBorder(cellBorder);
                ((SparseCell) cell).setOpaque(false);
            }
        }

        // Resizing needs the owning SparseTable, so plain cell models, a missing table or a blank
        // row key stop after rendering.
        if ( !(model instanceof SparseTableModel) )
        {
            return;
        }

        SparseTable table = ((SparseTableModel) model).getTable();

        if ( table == null )
        {
            return;
        }

        if ( Article.isBlank(row.getKey()) )
        {
            return;
        }

        // After a first known value, a flip between zero and nonzero asks the enclosing
        // HeaderPanel, if any, to scheduleRefresh with argument 300.
        if ( oldValue != null && oldValue != hasNonZeroValue )
        {
            HeaderPanel ancestor = (HeaderPanel) SwingUtilities.getAncestorOfClass(HeaderPanel.class, table);

            if ( ancestor != null )
            {
                ancestor.scheduleRefresh(300);
            }
        }

        Dimension desiredSize = null;

        // For a zero position on first render or right after a change, the column requests a width
        // of 1 to collapse.
        if ( (oldValue == null || oldValue != hasNonZeroValue) && !hasNonZeroValue )
        {
            desiredSize = new Dimension(1, 0);
        }
        else
        if ( hasNonZeroValue != null && hasNonZeroValue.booleanValue() )
        {
            Dimension currentSize = cell.getPreferredSize();

            if ( getCurrentWidth() < currentSize.width )
            {
                if ( currentSize.height > 1 )
                {
                    desiredSize = currentSize;
                }
            }
        }

        if ( desiredSize != null )
        {
            // Example: requests for width 1, 1, 1, 1 give repeatCount 0, 1, 2, 3, so the fourth
            // returns before queueing; a different width resets the count to 0.
            if ( lastWidth == desiredSize.width )
            {
                repeatCount++;
            }
            else
            {
                repeatCount = 0;
            }

            lastWidth = desiredSize.width;

            // stop resizing once the same width has been requested repeatedly
            if ( repeatCount >= retryLimit )
            {
                return;
            }

            // The RepaintTask is created once and reused for every later request until destroy
            // clears it.
            if ( pendingUpdate == null )
            {
                pendingUpdate = new RepaintTask(this, table);
            }

            // invokeLater runs the task on the event thread after the current call returns, so the
            // resize happens outside this render pass.
            SwingUtilities.invokeLater(pendingUpdate);
        }
    }

    /**
     * Quote listeners are ignored; the cell changes only when configureCell is called again.
     */
    @Override
    public void addQuoteListener(QuoteListener quoteListener)
    {
    }

    @Override
    public void removeQuoteListener(QuoteListener quoteListener)
    {
    }

    @Override
    public String getToolTip(CellModel model, Object value, MouseEvent event)
    {
        // No tooltip is shown before the first render or for a zero position.
        if ( hasNonZeroValue == null )
        {
            return null;
        }

        if ( hasNonZeroValue )
        {
            return ChainTags.POSITION_TOOLTIP.getText();
        }

        return null;
    }

    @Override
    public void handleMouseEvent(CellModel model, Object value, MouseEvent event)
    {
        // A zone of -1 means no hit; any other id is wrapped with the event and sent to the
        // table's hotkey dispatcher.
        int zone = getColumnIdAt(event, PricesGroupColumn.EventColIdUsage.HIGHLIGHT);

        if ( zone != -1 )
        {
            ((SparseTableModel) model).getTable().getHotkeyDispatcher().dispatch(new HotkeyMouseEvent(event, zone));
        }
    }

    @Override
    protected int findColumnId(JComponent model, MouseEvent event, Rectangle cellBounds, PricesGroupColumn.EventColIdUsage qid)
    {
        Component component = null;

        // For events from a SparseTable, a row whose key PersistentOrderTicketManager reports
        // unavailable gives no hit; otherwise both branches locate a TextRenderer under the model.
        if ( event.getComponent() instanceof SparseTable )
        {
            SparseRowModel submodel = (SparseRowModel) ((SparseTable) event.getComponent()).getModel();

            if ( !PersistentOrderTicketManager.isAvailable(submodel.getRow().getKey()) )
            {
                return -1;
            }

            component = ComponentFactory.findDescendant(model, TextRenderer.class);
        }
        else
        {
            component = ComponentFactory.findDescendant(model, TextRenderer.class);
        }

        Component label = component;

        if ( label == null )
        {
            return -1;
        }

        // The label's x is made relative to the model by adding each ancestor's x, then shifted by
        // the cell's x; a label at 3 in a panel at 10, cell at 200, gives startX 213, and clicks
        // from 213 to 213 plus the label width return 14.
        Rectangle rr = label.getBounds();
        int startX = rr.x;

        Component parent = label.getParent();
        while ( parent != model )
        {
            startX += parent.getLocation().x;
            parent = parent.getParent();
        }

        startX += cellBounds.x;

        Point p = event.getPoint();
        if ( p.x >= startX && p.x <= startX + rr.width )
        {
            return 14;
        }

        return -1;
    }

    /**
     * Makes the same pressed or normal choice as the accent colour in configureCell, but for the
     * label background.
     */
    private void applyBackground(Component cell)
    {
        if ( !isPressed() )
        {
            cell.setBackground(ButtonStateColors.NORMAL);
        }
        else
        {
            cell.setBackground(ButtonStateColors.PRESSED);
        }
    }
}
