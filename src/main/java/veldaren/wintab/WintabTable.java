package veldaren.wintab;

import pelbetec.selection.SelectionProvider;

/**
 * The main table of a wintab window: the table whose selection the window reports.
 */
public interface WintabTable extends SelectionProvider {
}
