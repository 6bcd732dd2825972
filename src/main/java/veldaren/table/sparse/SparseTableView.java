package veldaren.table.sparse;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * What the holders of a sparse table use of it.
 */
public interface SparseTableView {

    Font getFont();

    void setFont(Font font);

    void setBackground(Color color);

    void setElasticRowMode(SparseTable.ElasticRowMode mode);

    /** Lays the cells out again, after a font or column change. */
    void relayout();

    /** Bounds of the cell at the point, or null when no cell is there. */
    Rectangle getCellBounds(Point point, boolean includeGap);

    void destroy();
}
