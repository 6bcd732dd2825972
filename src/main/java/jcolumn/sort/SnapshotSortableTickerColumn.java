package jcolumn.sort;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.TableRow;
import jclient.record.DataRecord;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;
import jcolumn.NumericProvider;
import jcolumn.TickerColumn;

import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics;
import jtable.basic.TableContext;

import trader.common.tag.ChainTag;

/**
 * A market data column whose rows can be sorted by the values of a snapshot of its data: its
 * values are numbers, and rows without one sort last whatever the direction.
 */
public abstract class SnapshotSortableTickerColumn extends TickerColumn
        implements NumericProvider, SortDataSource {

    /** Switches the sort code to its alternate flow; off in the application. */
    public static boolean alternatePath;

    private int decimals = 2;
    private transient Layout layout;
    private transient Comparator<TableRow> comparator;

    protected SnapshotSortableTickerColumn(int id, int type) {
        super(id, type, null);
    }

    /** @param alignment the horizontal alignment of the cells, a SwingConstants value */
    protected SnapshotSortableTickerColumn(int id, int type, int alignment) {
        this(id, type);
        setAlignment(alignment);
    }

    protected static AppContext getAppContext() {
        return getContext();
    }

    /** The value the row shows; null for none. */
    public abstract Object getValue(TableRow row);

    @Override
    public Object getDisplayValue(TableRow row) {
        return getValue(row);
    }

    /** The number the row is sorted by: its value when that is a number; Double.MAX_VALUE for none. */
    protected double getNumericValue(TableRow row) {
        Object value = getValue(row);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    public double numericValue(TableRow row) {
        return getNumericValue(row);
    }

    /** Sorts by the numbers of the rows, rows without one last; the same comparator each time. */
    @Override
    public Comparator<TableRow> getComparator(SortSettings settings) {
        if (comparator == null) {
            comparator = new NumericComparator() {
                @Override
                public double value(TableRow row) {
                    return numericValue(row);
                }
            };
        }
        return comparator;
    }

    // SortDataSource: the rows whose market data has not come get a snapshot of it before the sort.

    @Override
    public List<MarketDataUnit> getRows() {
        return getMarketDataUnits();
    }

    @Override
    public boolean isSortable(TableRow row, DataRecord record) {
        return isDataAvailable(row, true);
    }

    @Override
    public boolean isReverseSortable(TableRow row, DataRecord record) {
        return isSortable(row, record);
    }

    /** The snapshot of the row's data came: the row shows its values. */
    @Override
    public void applySort(final TableRow row, long time) {
        jutils.ChartUtils.runLater(new Runnable() {
            @Override
            public void run() {
                row.fireRowUpdated();
            }
        });
    }

    /** Whether the row's market data has come, so its values can be sorted. */
    public static boolean isDataAvailable(TableRow row, boolean included) {
        Article article = row == null ? null : row.getPrimaryArticle();
        if (Article.isEmpty(article)) {
            article = row == null ? null : row.getArticle();
        }
        MarketRecord record = Article.isEmpty(article) ? null : article.getMarketRecord();
        return included && !MarketRecord.isEmpty(record);
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /** The decimals the values show with. */
    public int getPrecision() {
        return decimals;
    }

    /** Takes the column into the layout at the index. */
    public void initLayout(AppContext context, Layout layout, int index) {
        this.layout = layout;
    }

    public Layout getLayout() {
        return layout;
    }

    /** Paints the cell in the layout's background, or its selection color when selected. */
    public void updateBackground(TableRow row, boolean selected, Component component) {
        if (layout != null) {
            java.awt.Color bg = selected ? layout.getSelectedBackground() : layout.getBackground();
            if (bg != null) {
                component.setBackground(bg);
            }
        }
    }

    /** The text of the header. */
    public void setLabelKey(String label) {
        setHeaderText(label);
    }

    public void setLabelTag(ChainTag tag) {
        setHeaderText(tag.getValue());
    }

    /** The text of the header's tooltip. */
    public void setTooltipKey(String tooltip) {
        setToolTip(tooltip);
    }

    /** The short name of the column. */
    public String getLabel() {
        return getHeaderText();
    }

    public String getHeaderText(TableContext context) {
        return getLabel();
    }

    /** The market data the column subscribes to; none unless a subclass says so. */
    public List<MarketDataUnit> getMarketDataUnits() {
        return Collections.emptyList();
    }

    protected static List<MarketDataUnit> toUnitList(MarketDataUnit... units) {
        return Collections.unmodifiableList(Arrays.asList(units));
    }

    /** How the cells may be colored while their data is frozen. */
    public IColumn.CellColoringRule getColoringRule(Object row) {
        return IColumn.CellColoringRule.NONE;
    }

    public IRowsMetrics.MetricRange getMetricRange() {
        return IRowsMetrics.MetricRange.VALUE;
    }

    public String getTooltip(TableContext context, Object row, MouseEvent event) {
        return getTooltip(context == null ? null : context.getTable(), row, event);
    }

    public TableCellRenderer getRenderer(TableContext context) {
        return getCellRenderer(context == null ? null : context.getTable());
    }
}
