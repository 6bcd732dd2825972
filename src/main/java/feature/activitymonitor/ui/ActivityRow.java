/*
 * Supplies the cells and header for one combo leg. Its order is built from the leg's contract id,
 * tagged as a leg source, and linked to the combo order as its parent. Column lookups go through
 * the combo row's resolveColumn, and the cell spans from the combo's ticker column to the last
 * column. Styles come from the leg's article and stay cached until ClearRowsTask resets rowStyles.
 * The header label object is shared with the combo row.
 */
package feature.activitymonitor.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.Article;
import jclient.Order;
import jclient.OrderTableRow;
import jclient.TableRow;

import jcolumn.ArticleStyleBuilder;
import jcolumn.StyledRow;
import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import jcomb.ComboLeg;

import jfix.Side;

import jtable.basic.IColumn;
import jtable.basic.LayoutModel;
import jtable.jtsrow.RowContext;

import veldaren.table.RowCustomizer;
import veldaren.wintab.WintabColorSchemaStyle;

import trader.order.OrderSource;

/**
 * One leg of a combo order, shown under its ComboOrderRow. It is read-only: no editor, no mouse
 * handling, no collapse or drag.
 */
class ActivityRow extends OrderTableRow implements StyledRow, AccountInfo, RowCustomizer {
    
    /**
     * The leg supplies the contract id, article, side and ratio used here.
     */
    private final ComboLeg rowData;
    /**
     * Package-visible so ClearRowsTask can set it to null; null makes the next getStyles rebuild
     * it.
     */
    StyledText[] rowStyles;

    /**
     * The owning combo row: parent row, column resolver, title label owner and source of
     * sourceData.
     */
    final ComboOrderRow table;
    
    @Override
    public TableRow getParentRow() {
        return table;
    }
    
    @Override
    public TableCellEditor getCellEditor(RowContext row, IColumn column) {
        return null;
    }

    @Override
    public boolean isCellEditable(RowContext row, IColumn column) {
        return false;
    }

    @Override
    public void onMouseClick(RowContext row, IColumn column, MouseEvent event) {}

    @Override
    public void onMousePress(RowContext row, IColumn column, MouseEvent event) {}

    @Override
    public int getSpanStart(LayoutModel column) {
        // With getSpanEnd returning the column count, the leg's content spans from the combo's
        // ticker column to the end of the row.
        return table.findTickerColumnIndex();
    }

    @Override
    public int getSpanEnd(JTable table, Point location, int columnIndex) {
        // Uses the JTable argument, which shadows the field of the same name.
        return table.getColumnCount();
    }

    @Override
    public boolean hasLeftDecoration() {
        return false;
    }

    @Override
    public void paintLeftDecoration(Component grid, int zRow) {}

    @Override
    public boolean hasRightDecoration() {
        return false;
    }

    @Override
    public void paintRightDecoration(Component grid, int zRow, WintabColorSchemaStyle header) {}

    @Override
    public void configureHeader(Component grid, Container header, Font font) {}

    @Override
    public boolean isCollapsible() {
        return false;
    }

    @Override
    public boolean isDraggable() {
        return false;
    }

    @Override
    public boolean isRowVisible(Component row, int zRow) {
        return true;
    }

    /* ******************************************************************************************************************
     * @brief constructor
     * ******************************************************************************************************************/
    ActivityRow(ComboOrderRow table, ComboOrderRow tableOwner, ActivityTableModel parent, ComboLeg rowData) {
        super(parent, new Order(rowData.getContractId(), OrderSource.LEG), rowData.getArticle());
        this.table = table;
        // ComboOrderRow passes itself as both table and tableOwner, so the leg order's parent is
        // that combo's order.
        getOrder().setParentOrder(tableOwner.getOrder());
        this.rowData = rowData;
    }

    @Override
    public TableCellRenderer getCellRenderer(RowContext row, IColumn column) {
        // Columns left of the ticker column resolve to DummyColumn and the rest to the description
        // column, so the leg draws only from the ticker onwards.
        return super.getCellRenderer(row, table.resolveColumn(column));
    }

    @Override
    public void prepareRenderer(RowContext row, IColumn column, Component renderer, boolean selected, boolean hasFocus) {
        super.prepareRenderer(row, table.resolveColumn(column), renderer, selected, hasFocus);
    }
    
    /* ******************************************************************************************************************
     * @brief Return the styled values shown for the leg
     * ******************************************************************************************************************/
    @Override
    public StyledText[] getStyles() {
        // Built once and reused until rowStyles is cleared.
        if (rowStyles == null) {
            StyledText[] styles;
            Article insData = table.sourceData;
            // While the combo's sourceData is empty, the styles come from ArticleStyleBuilder.
            // Otherwise buildStyles is used, which skips the description tags and falls back to
            // the instrument name.
            if (Article.isEmpty(insData)) {
                ArticleStyleBuilder field = new ArticleStyleBuilder(rowData.getArticle());
                styles = field.build();
            } else {
                styles = ComboOrderRow.buildStyles(rowData.getArticle());
            }

            rowStyles = styles;
        }

        return rowStyles;
    }

    /* ******************************************************************************************************************
     * @brief Build the header label of the leg
     * ******************************************************************************************************************/
    @Override
    public JComponent createHeaderComponent(JComponent header) {
        // Every leg of the combo gets the same JLabel, so its font, color and text are set again
        // on each call before it is returned.
        JLabel title = table.getTitleLabel();
        title.setFont(header.getFont());
        title.setForeground(header.getForeground());
        // A buy leg with ratio 2 gives "+2"; any non-buy side with ratio 1 gives "-1".
        String amount = (Side.isBuy(rowData.getSide()) ? "+" : "-") + rowData.getRatio();
        title.setText("<html><nobr>"
                + DecorationStyle.NORMAL.htmlNotation(header, amount) + "</html>");
        return title;
    }
}
