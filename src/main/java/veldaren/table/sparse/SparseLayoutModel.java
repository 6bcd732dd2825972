package veldaren.table.sparse;

import jclient.Article;
import jclient.TableRow;

import jcolumn.Layout;

/**
 * The data of a sparse table laid out in the columns of a layout: the contract of its first row.
 */
public class SparseLayoutModel implements SparseTableModel {

    private final SparseTableLayoutStyle style;
    private final Layout layout;
    private final SparseRowModel rows;

    public SparseLayoutModel(SparseTableLayoutStyle style, Layout layout, SparseRowModel rows) {
        this.style = style;
        this.layout = layout;
        this.rows = rows;
    }

    public SparseTableLayoutStyle getStyle() {
        return style;
    }

    public Layout getLayout() {
        return layout;
    }

    /** The table attached to the rows. */
    @Override
    public SparseTable getTable() {
        return rows.getTable() instanceof SparseTable ? (SparseTable) rows.getTable() : null;
    }

    @Override
    public Article currentRow() {
        TableRow row = rows.getRow();
        return row == null ? null : row.getArticle();
    }
}
