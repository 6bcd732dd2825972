package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Article;
import jclient.ContractFieldTag;
import jclient.Order;
import jclient.OrderTableRow;

import jcolumn.DummyColumn;
import jcolumn.OrderContractSingleDescColumn;
import jcolumn.StyledRow;
import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import jcomb.ComboLeg;

import jtable.basic.IColumn;

import veldaren.table.CustomTableUI;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

/**
 * Table row for a combo order that owns one ActivityRow per leg. It also supplies what those legs
 * share: the title label, column resolution and sourceData. Each leg article gets the same
 * CountingLoadListener. Styles for the combo and its legs are cached, and the refresher resets and
 * repaints them on the event thread.
 */
class ComboOrderRow extends OrderTableRow implements StyledRow, RowProvider {

    /**
     * Live list returned by getRows, filled in leg order by the constructor. handleEvent and both
     * refresh tasks iterate it.
     */
    final List<ActivityRow> rows = new ArrayList<>();
    /**
     * Created on first use and shared by every leg's header.
     */
    private JLabel titleLabel;
    /**
     * Null until getStyles builds it; ClearRowsTask sets it back to null.
     */
    StyledText[] styles;
    /**
     * Empty until set through setArticleOf; it chooses the style path here and in
     * ActivityRow.getStyles.
     */
    Article sourceData;
    final RefreshScheduler refresher = new RefreshScheduler(this);

    /**
     * Cached result of resolveColumn, reused for every non-dummy column.
     */
    IColumn descColumn;

    @Override
    public List<ActivityRow> getRows() {
        return rows;
    }

    int findTickerColumnIndex() {
        // Negative when the current layout lacks that column; resolveColumn then returns
        // DummyColumn.
        return getLayout().getColumns().indexOfColumn(3004);
    }

    /* ******************************************************************************************************************
     * @brief constructor
     * ******************************************************************************************************************/
    public ComboOrderRow(ActivityTableModel table, Order order) {
        super(table, order, order.getArticle());

        // One listener serves all legs and is constructed with the leg count.
        CountingLoadListener listener = new CountingLoadListener(this, order.getArticle().getLegs().size());
        for (ComboLeg item: order.getArticle().getLegs()) {
            // Passing this twice makes the combo both the leg's parent row and the source of its
            // parent order.
            rows.add(new ActivityRow(this, this, table, item));
            item.getArticle().addListener(listener);
        }
        
        ((CustomTableUI)table.getTable().getUI()).setGroupedRows(true);
    }

    /* ******************************************************************************************************************
     * @brief Return target symbol and position value pairs as style for html-render
     * ******************************************************************************************************************/
    @Override
    public StyledText[] getStyles() {
        if (styles == null) {
            String amount = ChartUtils.format(getOrder().getArticle().getPosition());
            StyledText amountStyle = DecorationStyle.NORMAL.styleNotation(amount);
            // For example, with no sourceData the result is just the formatted position; with
            // sourceData it is the ticker value followed by the position.
            styles = Article.isEmpty(sourceData) ? new StyledText[] { amountStyle } : new StyledText[] {
                    ContractFieldTag.TICKER.styleDecoratedValue(sourceData), amountStyle };
        }

        return styles;
    }

    /* ******************************************************************************************************************
     * @brief Return title label object
     * ******************************************************************************************************************/
    JLabel getTitleLabel() {
        // Built lazily with a 2-pixel top and 3-pixel left empty border, with label and text
        // aligned right.
        if (titleLabel == null) {
            titleLabel = new ComboLegLabel(this);
            titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 3, 0, 0));
            titleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            titleLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        }

        return titleLabel;
    }

    /* ******************************************************************************************************************
     * @brief Resolve the column rendered in place of the given one
     * ******************************************************************************************************************/
    IColumn resolveColumn(IColumn column) {
        // return dynamic instrument description column object
        if (column instanceof OrderContractSingleDescColumn) {
            // A description column passed in directly replaces the cache and is used as-is.
            descColumn = column;
            return descColumn;
        }
        
        // Example: with the ticker column at index 4, a column at index 2 renders as DummyColumn
        // and one at index 6 renders as the description column.
        int descColumnIndex = findTickerColumnIndex();
        if (descColumnIndex < 0) {
            return DummyColumn.INSTANCE;
        }
        
        int columnIndex = getLayout().getColumns().indexOf(column);
        if (columnIndex < descColumnIndex) {
            return DummyColumn.INSTANCE;
        }
        
        // Looked up once from the layout and cached for later calls.
        if (descColumn == null) {
            descColumn = getLayout().getColumns().findColumn(3004);
        }

        if (descColumn == null) {
            return DummyColumn.INSTANCE; // in case of not found instrument description column
        }

        return descColumn;
    }

    // invalidate the leg rows as well
    @Override
    public void handleEvent(int action) {
        // Every leg row is invalidated after the combo row handles the event, so legs never keep
        // state the combo has dropped.
        super.handleEvent(action);
        
        for(ActivityRow row : rows) {
            row.invalidate();
        }
    }

    /* ******************************************************************************************************************
     * @brief Build the styled field values of the contract
     * ******************************************************************************************************************/
    static StyledText[] buildStyles(Article positionImpl) {
        List<StyledText> columns = new ArrayList<>();
        for (ContractFieldTag field : positionImpl.getFieldTags()) {

            // These four description tags are never included in the leg styles.
            switch (field) {
                case CONTR_DESC1:
                case CONTR_DESC2:
                case CONTR_DETAILS:
                case CONTR_DESC_INTL:
                    continue;
            }

            StyledText textStyle = field.styleDecoratedValue(positionImpl);
            // Fields with no styled value or empty text are dropped.
            if (textStyle != null && !DebugFlags.isEmpty(textStyle.getText())) {
                columns.add(textStyle);
            }
        }
        
        // If every field was dropped, the instrument name alone is shown, so the result is never
        // empty.
        if (columns.isEmpty()) {
            columns.add(new StyledText(positionImpl.getInstrument().getName(), DecorationStyle.NORMAL));
        }
        
        return columns.toArray(new StyledText[0]);
    }

    /** Static accessors for CountingLoadListener. */
    static Article getArticleOf(ComboOrderRow loader) {
        return loader.sourceData;
    }

    static void setArticleOf(ComboOrderRow loader, Article article) {
        loader.sourceData = article;
    }

    static RefreshScheduler getRefresherOf(ComboOrderRow loader) {
        return loader.refresher;
    }
}
