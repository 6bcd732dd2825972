package jcolumn.sort;

import jclient.Article;
import jclient.SortableRowModel;
import jclient.TableRow;

/**
 * Sorts real rows only: placeholder rows, which hold a placeholder contract, stay after them.
 */
public class RowTypeChecker implements SortRowFilter {

    /** @param model the model whose rows are sorted */
    public RowTypeChecker(SortableRowModel model) {
    }

    public static boolean isPlaceholder(TableRow row) {
        return row == null || Article.isPlaceholder(row.getArticle());
    }

    @Override
    public boolean accept(TableRow row) {
        return !isPlaceholder(row);
    }
}
