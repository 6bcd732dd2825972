package jcolumn;

import jclient.TableRow;

/**
 * How far the text of a row is indented in its cell: a child row one step of the icon's width
 * (at least 12 pixels) further than its parent.
 */
public final class RowIndent {

    private static final int STEP = 12;

    private RowIndent() {
    }

    /** The indent in pixels: the decoration icon's width, plus a step for a row under a parent. */
    public static int width(TableRow row, MultiTextRenderer renderer) {
        int indent = ContractCellPart.getIconWidth(row, renderer);
        return row instanceof feature.spreadscanner.SpreadScannerRow && ((feature.spreadscanner.SpreadScannerRow) row).getParent() != null
                ? indent + STEP : indent;
    }
}
