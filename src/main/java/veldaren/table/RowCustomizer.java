package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import jtable.basic.IColumn;
import jtable.basic.LayoutModel;
import jtable.jtsrow.RowContext;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A row that draws and handles itself in its own way: its editors, its mouse handling, the
 * columns it spans, its decorations and header, and whether it folds, moves or shows.
 */
public interface RowCustomizer {

    TableCellEditor getCellEditor(RowContext row, IColumn column);

    boolean isCellEditable(RowContext row, IColumn column);

    void onMouseClick(RowContext row, IColumn column, MouseEvent event);

    void onMousePress(RowContext row, IColumn column, MouseEvent event);

    int getSpanStart(LayoutModel column);

    int getSpanEnd(JTable table, Point location, int columnIndex);

    boolean hasLeftDecoration();

    void paintLeftDecoration(Component grid, int row);

    boolean hasRightDecoration();

    void paintRightDecoration(Component grid, int row, WintabColorSchemaStyle header);

    void configureHeader(Component grid, Container header, Font font);

    boolean isCollapsible();

    boolean isDraggable();

    boolean isRowVisible(Component row, int zRow);

    JComponent createHeaderComponent(JComponent header);
}
