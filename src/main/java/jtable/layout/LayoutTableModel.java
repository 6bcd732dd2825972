package jtable.layout;

import java.awt.Color;

import jcolumn.Layout;

import jclient.TableRow;

import jtable.basic.BaseTableModel;

import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.SymbolInputHandler;

/**
 * The model of a layout table. Symbols typed into its rows go to its symbol input handler, for
 * the rows that the handler accepts.
 */
public class LayoutTableModel extends BaseTableModel implements IUserInputAcceptor {

    private SymbolInputHandler symbolInputHandler;

    public LayoutTableModel(Layout layout, LayoutTableOptions options, boolean editable) {
        super(layout, options, editable);
    }

    public Layout getColumnLayout() {
        return getLayout();
    }

    public void setSymbolInputHandler(SymbolInputHandler handler) {
        this.symbolInputHandler = handler;
    }

    @Override
    public void acceptSymbol(String symbol, TableRow row, IUserInputAcceptor.SymbolInfo info) {
        if (symbolInputHandler != null && symbolInputHandler.accepts(row)) {
            symbolInputHandler.onSymbolEntered(symbol, row, info);
        }
    }

    /** Black or white, whichever reads better on the background. */
    public static Color getContrastColor(Color background) {
        if (background == null) {
            return Color.BLACK;
        }
        double luminance = 0.299 * background.getRed() + 0.587 * background.getGreen() + 0.114 * background.getBlue();
        return luminance >= 128 ? Color.BLACK : Color.WHITE;
    }

    /** The background of alternate rows: a little darker, or lighter on a dark background. */
    public static Color shade(Color background) {
        if (background == null) {
            return null;
        }
        int delta = getContrastColor(background) == Color.BLACK ? -12 : 12;
        return new Color(clamp(background.getRed() + delta), clamp(background.getGreen() + delta),
                clamp(background.getBlue() + delta), background.getAlpha());
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
