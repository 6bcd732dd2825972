/*
 * Colours option chain cells for trading and changes the table's cursor as the mouse moves, both
 * driven by the modes and sides held in OptionChainTradeSettings. install keeps a weak reference
 * to the table and registers this handler as its mouse motion listener, so install must run before
 * mouseMoved. mouseMoved tracks the last hovered model cell, refreshes the row it leaves and the
 * row it enters, and picks a cursor. styleCell sets a given cell component's border and background
 * and acts only in trade mode.
 */
package feature.optionchain;

import feature.optionchain.ui.CellDecorator;
import feature.optionchain.ui.OptionChainViewTable;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.lang.ref.WeakReference;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import jclicktrader.columns.renders.TradeCursors;

import jclient.Article;
import jclient.TableRow;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;

import jfix.Side;

import jutils.UiColors;

import trader.option.data.ColumnSets;
import trader.option.data.TwinModel;
import trader.option.gui.OptionChainTable;

/**
 * Types of column and cursor change, when mouse moves
 */
public class OptionChainMouseHandler extends MouseMotionAdapter implements CellDecorator {

    private final OptionChainTradeSettings config;

    private WeakReference<OptionChainTable> tableRef;

    /**
     * Model coordinates of the last handled cell; both start at 0, so a first move onto row 0,
     * model column 0 counts as no change and returns early.
     */
    private int lastRow, lastColumn;

    public OptionChainMouseHandler(OptionChainTradeSettings config) {
        this.config = config;
    }

    @Override
    public void styleCell(OptionChainTable table, JComponent comp, int rowIndex, int colIndex) {
        if (config.isTradeMode()) {
            TwinModel model = table.twinModel();
            TableRow row = model.getRowObject(rowIndex, colIndex);
            Column column = model.getColumn(colIndex, rowIndex, row);

            int colType = column.getType();
            // Cells in rows with no article, and then cells outside ColumnSets.PRICE, are left
            // unstyled.
            if (Article.isEmpty(row.getArticle())) {
                return;
            }
            if (!ColumnSets.PRICE.contains(column)) {
                return;
            }
            //highlight border only for valid column
            int borderWidth = 1;
            // A side recorded for the row's article takes precedence over selection: BUY gives a
            // 1-pixel top and bottom border in the buy colour on every price cell of the row and
            // fills only the type 5 column, while SELL does the same in the sell colour and fills
            // type 4; both return before the selection checks.
            Side side = config.getSide(row.getArticle());
            if (side == Side.BUY) {
                comp.setBorder(BorderFactory.createMatteBorder(borderWidth, 0, borderWidth, 0, UiColors.BUY_COLOR));
                if (colType == 5) {
                    comp.setBackground(UiColors.BUY_COLOR);
                }
                return;
            }
            if (side == Side.SELL) {
                comp.setBorder(BorderFactory.createMatteBorder(borderWidth, 0, borderWidth, 0, UiColors.SELL_COLOR));
                if (colType == 4) {
                    comp.setBackground(UiColors.SELL_COLOR);
                }
                return;
            }

            //check if (row, column) selected and should highlight
            if (model.getSelectedRow() != rowIndex) {
                return;
            }
            if (model.getSelectedColumn() != colIndex) {
                return;
            }
            // Reached only for the selected cell of a row with no BUY or SELL side. With
            // auto-update on, only types 5 and 4 are coloured, and the colour follows the selected
            // side rather than the column; without it, type 5 gets the buy colour and type 4 the
            // sell colour.
            if (config.isAutoUpdate()) {
                if (colType!=5&&colType!=4) {
                    return;
                }
                if (config.getSelectedSide()==Side.BUY) {
                    comp.setBackground(UiColors.BUY_COLOR);
                    return;
                }
                if (config.getSelectedSide()==Side.SELL) {
                    comp.setBackground(UiColors.SELL_COLOR);
                }
                return;
            }

            if (colType==5) {
                comp.setBackground(UiColors.BUY_COLOR);
                return;
            }
            if (colType==4) {
                comp.setBackground(UiColors.SELL_COLOR);
                return;
            }
        }
    }


    @Override
    public void mouseMoved(MouseEvent e) {
        OptionChainTable table = tableRef.get();
        if (table==null) {
            return;
        }

        //check if row is being highlighted
        if (!config.isTradeMode() && !config.isOrderMode()) {
            return;
        }
        int currentRow = table.rowAtPoint(e.getPoint());

        //adjust for row and column
        int viewColum = table.columnAtPoint(e.getPoint());
        // Converting to the model index keeps the comparison with lastColumn and the row lookups
        // correct after columns are reordered in the view.
        int modelColumn = table.convertColumnIndexToModel(viewColum);
        if (currentRow==lastRow&&modelColumn==lastColumn) {
            return;
        }

        TwinModel model = table.twinModel();

        //handle previous row
        TableRow previousRow = model.getRowObject(lastRow, lastColumn);
        // The row being left is refreshed so its old highlight can be redrawn; this must come
        // before lastRow and lastColumn are overwritten, since they still hold its coordinates.
        if (previousRow!=null) {
            previousRow.refresh();
        }
        //set current last selected row and column
        lastRow = currentRow;
        lastColumn = modelColumn;

        TableRow row = model.getRowObject(currentRow, modelColumn);
        if (row==null) {
            return;
        }
        if (Article.isEmpty(row.getArticle())) {
            //invalid row
            table.setCursor(Cursor.getDefaultCursor());
        } else {
            Column column = model.getColumn(modelColumn, currentRow, row);
            // Order mode without trade mode picks the ORDER variants of the bid and ask cursors;
            // any other mode combination reaching here picks the TRADE variants.
            boolean caller = config.isOrderMode() && !config.isTradeMode();
            boolean autoUpdate = config.isAutoUpdate();
            // Auto-update overrides the bid and ask cursors on every column except type 2. For
            // example, a selected side of SELL with the row's side BUY gives the default cursor,
            // while any other row side gives SELL_SELECTED; a selected side that is neither BUY
            // nor SELL gives the default cursor.
            if (autoUpdate && column.getType()!=2) {
                Side side = config.getSide(row.getArticle());
                if (config.getSelectedSide()==Side.SELL) {
                    table.setCursor(side==Side.BUY?Cursor.getDefaultCursor():TradeCursors.SELL_SELECTED);
                } else if (config.getSelectedSide()!=Side.BUY) {
                    table.setCursor(Cursor.getDefaultCursor());
                } else {
                    table.setCursor(side==Side.SELL?Cursor.getDefaultCursor():TradeCursors.BUY_SELECTED);
                }
            } else if ((column instanceof BidPriceColumn)) {
                table.setCursor(caller?TradeCursors.BID_ORDER:TradeCursors.BID_TRADE);
            } else if ((column instanceof AskPriceColumn)) {
                table.setCursor(caller?TradeCursors.ASK_ORDER:TradeCursors.ASK_TRADE);
            } else {
                table.setCursor(Cursor.getDefaultCursor());
            }
        }
        row.refresh();
    }

    @Override
    public void install(OptionChainViewTable table) {
        this.tableRef = new WeakReference<OptionChainTable>(table);
        table.addMouseMotionListener(this);
    }

    @Override
    public boolean isHighlighting() {
        return config.isTradeMode() || config.isOrderMode();
    }

    @Override
    public boolean isActive() {
        return config.isTradeMode();
    }

}
