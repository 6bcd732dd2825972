/*
 * Renders the NBBO cell of a header table as a bid and ask pair inside a reused panel, builds its
 * tooltip and maps clicks onto the bid or ask side. initialize creates the NBBOPanel and its
 * wrapping panel once. configureCell then either empties that panel and installs it, or, for a
 * valid article with a quote, full-book permission and a bid or ask, formats, colours and
 * highlights the two built components and hands them to the panel. getToolTip searches the
 * components kept by the last full render when detailed tooltips are on. findColumnId splits the
 * panel's width into a bid side, an ask side and a dead middle strip, and handleMouseEvent
 * forwards the result to the table's hotkey dispatcher.
 */
package trader.permticket.header;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import feature.formatter.BidAskFormatter;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.TableRow;
import jclient.TopView;

import jcolumn.ColumnStyle;
import jcolumn.Layout;
import jcolumn.TaggedColumn;
import jcolumn.quotedetails.PricesGroupColumn;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.CellModel;
import jtable.overline.OverlineColumn;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import veldaren.table.sparse.LayoutOrientation;
import veldaren.table.sparse.SparseCell;
import veldaren.table.sparse.SparseColumn;
import veldaren.table.sparse.SparseTableModel;
import veldaren.wintab.EdgeLayout;

import jutils.ChartUtils;
import jutils.MouseEventRecord;
import jutils.MouseTracker;
import jutils.UiColors;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

@SuppressWarnings("serial")
public class NBBOGroupColumn extends PricesGroupColumn implements SparseColumn, OverlineColumn, OverlineSource, TaggedColumn
{
    /**
     * Leaves a one-pixel gap above the panel.
     */
    private static final Border topBorder = BorderFactory.createEmptyBorder(1, 0, 0, 0);
    /**
     * Five pixels of empty space on the right, returned by getRightBorder.
     */
    private static final Border rightBorder = BorderFactory.createEmptyBorder(0, 0, 0, 5);
    /**
     * Returned by getOverlineOffset, shifting the overline 18 along x.
     */
    private static final Point offset = new Point(18, 0);

    /**
     * Both are created in initialize and reused for every row; every exit of configureCell
     * installs panel, either emptied or populated.
     */
    private transient NBBOPanel tooltipPanel;
    private transient JPanel panel;
    /**
     * Holds the bid and ask components from the last fully rendered row, whichever row that was;
     * getToolTip hit-tests against it.
     */
    private transient List<Component> selectedComponents;

    @Override
    public int getDefaultWidth()
    {
        return 170;
    }

    @Override
    public Point getOverlineOffset()
    {
        return offset;
    }

    @Override
    public ChainTag getHeaderTag()
    {
        return ChainTags.NBBO;
    }

    @Override
    public boolean isOverlineEnabled()
    {
        return true;
    }

    @Override
    public OverlineDataType getOverlineDataType()
    {
        return OverlineDataType.MARKET_DATA;
    }

    public NBBOGroupColumn()
    {
        super(2021, 101, ColumnStyle.DEFAULT);
        setWidth(getDefaultWidth());
    }

    @Override
    public void initialize(AppContext context, Layout layout, int index)
    {
        super.initialize(context, layout, index);

        // Id 4 is the bid side and 5 the ask side, matching findColumnId and the highlight switch.
        this.setColumnIds(4,5);

        setWidth(getDefaultWidth());

        tooltipPanel = new NBBOPanel();
        panel = new JPanel(new EdgeLayout());
        panel.setOpaque(false);
        panel.add(tooltipPanel, BorderLayout.WEST);
        panel.setBorder(topBorder);
        SparseCell cell = (SparseCell) getCellComponent(null);
        cell.setLayoutMode(2);
        cell.reset();
        cell.setFillColor(UiColors.DEFAULT_FILL);
    }

    @Override
    public boolean isApplicable(TableRow row)
    {
        // The column applies with no row, with an invalid article, or with full-book permission; a
        // valid article without full book excludes it.
        return row == null || Article.isInvalid(row.getArticle()) || row.getArticle().getPermissions().hasFullBook();
    }

    @Override
    public void configureCell(CellModel model, Object value, Component cell, boolean isSelected, boolean isFocused)
    {
        applyHeaderStyle(cell, ChainTags.NBBO, 7);

        List<Component> components = buildComponents(model, value, getColumns(), cell, isSelected, isFocused);

        TableRow row = (TableRow) value;
        Article article = row.getArticle();

        // Each early exit empties tooltipPanel before installing it, so content from an earlier
        // row does not remain.
        if ( components == null || components.size() != getColumns().size() )
        {
            tooltipPanel.removeAll();
            ((SparseCell) cell).setContentPanel(panel);
            return;
        }

        if ( Article.isInvalid(article) )
        {
            tooltipPanel.removeAll();
            ((SparseCell) cell).setContentPanel(panel);
            return;
        }

        // The market record is found by the row's quote key; its publisher flag sets frame, accent
        // and fill here and adds a publisher note to the tooltip.
        MarketRecord mr = article.getMarketRecords().find(getQuoteKey(value));
        boolean isPublisher = mr.isPublisher();

        ((SparseCell) cell).setFrameStyle(isPublisher ? ColorScheme.PUBLISHER.getStyle() : null);
        ((SparseCell) cell).setAccentColor(isPublisher ? UiColors.PUBLISHER_ACCENT : null);
        ((SparseCell) cell).setFillColor(isPublisher ? UiColors.PUBLISHER_FILL : UiColors.DEFAULT_FILL);

        TopView topView = row.getTopView();

        boolean hasQQQ = mr.hasQuote(topView);
        boolean fullBook = article.getPermissions().hasFullBook();

        // Nothing is drawn without a quote for the row's top view or without full-book permission.
        if ( !hasQQQ || !fullBook )
        {
            tooltipPanel.removeAll();
            ((SparseCell) cell).setContentPanel(panel);
            return;
        }

        // A quote with neither a bid nor an ask also leaves the panel empty.
        boolean simple = mr.getQuote(topView).hasBid() || mr.getQuote(topView).hasAsk();

        if ( !simple )
        {
            tooltipPanel.removeAll();
            ((SparseCell) cell).setContentPanel(panel);
            return;
        }

        // A new list on each full render keeps only the first two components, bid then ask, for
        // tooltip hit-testing.
        selectedComponents = new ArrayList<Component>(getColumnCount());

        selectedComponents.add(components.get(0));
        selectedComponents.add(components.get(1));

        // BidAskFormatter is skipped when the article's display settings are styled.
        boolean publisherVisual = article.getDisplaySettings().isStyled();

        if (!publisherVisual)
        {
            BidAskFormatter.format(components.get(0), components.get(1));
        }

        // The publisher background is set first, so a highlight below overrides it on the
        // highlighted side.
        if ( isPublisher )
        {
            markPublisher(components.get(0));
            markPublisher(components.get(1));
        }

        // Highlight id 4 colours the bid component and 5 the ask; any other id leaves both
        // unchanged.
        switch (getHighlightedColumnId())
        {
            case 4:
            {
                highlight(components.get(0));
                break;
            }

            case 5:
            {
                highlight(components.get(1));
                break;
            }
        }

        tooltipPanel.populate(components, isPublisher);

        ((SparseCell) cell).setContentPanel(panel);
    }

    @Override
    public String getToolTip(CellModel model, Object value, MouseEvent event)
    {
        MouseTracker.INSTANCE.record(new MouseEventRecord(event, false));

        TableRow row = (TableRow) value;
        StringBuilder tooltips = new StringBuilder();

        // Stays -1 unless detailed tooltips are on and the pointer is over one of the kept
        // components, in which case that component's tooltip comes first.
        int currentColIdUsage = -1;

        if ( getEnvironment().getSettings().getToolTipSettings().isDetailed() )
        {
            currentColIdUsage = findComponentIndex(model, value, event, selectedComponents, LayoutOrientation.HORIZONTAL);
        }

        if ( currentColIdUsage != -1 )
        {
            String text = getComponentToolTip(model, value, event, currentColIdUsage);

            if ( ChartUtils.hasText(text) )
            {
                appendToolTip(tooltips, "<html>" + text + "</html>");
            }
        }

        // Sections follow in order: component tooltip, publisher title and note, quote details,
        // NBBO hint, then model tooltip; the first three are each wrapped in their own html tags.
        Article article = row.getArticle();
        boolean invalid = Article.isInvalid(article);

        if ( !invalid && article.getMarketRecords().find(getQuoteKey(value)).isPublisher() )
        {
            String exchange = article.getMarketRecords().find(getQuoteKey(value)).getExchange();

            // The exchange name is formatted into the publisher title, which is then upper-cased.
            appendToolTip(tooltips, "<html><b>" + ChainTags.PUBLISHER_TITLE.format(new String[]{exchange}).toUpperCase() + "</b><br>" +
                ChainTags.PUBLISHER_NOTE.getText() + "</html>");
        }

        // Quote details come from InteractiveBidAskGroupColumn, using the column id under the
        // pointer for tooltip use.
        String qdp = InteractiveBidAskGroupColumn.getQuoteToolTip(model, value, this, getColumnIdAt(event, PricesGroupColumn.EventColIdUsage.TOOLTIP));

        if (ChartUtils.hasText(qdp) )
        {
            appendToolTip(tooltips, "<html>" + qdp + "</html>");
        }
        appendToolTip(tooltips, ChainTags.NBBO_HINT.getText());
        appendToolTip(tooltips, getModelToolTip(model));

        return tooltips.toString();
    }

    @Override
    public void handleMouseEvent(CellModel model, Object value, MouseEvent event)
    {
        // Any hit zone, 4 or 5, is sent with the event to the table's hotkey dispatcher; -1 sends
        // nothing.
        int zone = getColumnIdAt(event, PricesGroupColumn.EventColIdUsage.HIGHLIGHT);

        if ( zone != -1 )
        {
            ((SparseTableModel) model).getTable().getHotkeyDispatcher().dispatch(new HotkeyMouseEvent(event, zone));
        }
    }

    @Override
    protected int findColumnId(JComponent model, MouseEvent event, Rectangle cellBounds, PricesGroupColumn.EventColIdUsage qid)
    {
        // Events that InteractiveBidAskGroupColumn.acceptsEvent rejects for this usage give no
        // zone.
        if ( !InteractiveBidAskGroupColumn.acceptsEvent(event, qid, false) )
        {
            return -1;
        }

        JComponent component = (JComponent) ComponentFactory.findDescendant(model, NBBOPanel.class);

        if ( component == null )
        {
            return -1;
        }

        // The panel's x is made relative to the model by adding each ancestor's x, then shifted by
        // the cell's x.
        Rectangle rr = component.getBounds();
        int startX = rr.x;

        Component parent = component.getParent();
        while ( parent != model )
        {
            startX += parent.getLocation().x;
            parent = parent.getParent();
        }

        startX += cellBounds.x;

        Point p = event.getPoint();
        if ( p.x < startX || p.x > startX + rr.width )
        {
            return -1;
        }

        // left half selects the bid side, right half the ask side, the middle strip neither
        int zone = p.x < startX + rr.width / 2 - 5 ? 4 : p.x > startX + rr.width / 2 + 5 ? 5 : -1;

        // Example: startX 100 and width 170 give a midpoint of 185, so x below 180 returns 4, x
        // above 190 returns 5, and 180 to 190 returns -1.
        return zone;
    }

    private void highlight(Component component)
    {
        // Replaces any publisher background set earlier in configureCell.
        component.setBackground(UiColors.HIGHLIGHT);
    }

    private void markPublisher(Component c)
    {
        c.setBackground(UiColors.PUBLISHER_ACCENT);
    }

    static Border getRightBorder()
    {
        return rightBorder;
    }
}
