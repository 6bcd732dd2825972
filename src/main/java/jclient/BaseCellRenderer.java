package jclient;

import jtable.basic.TextRenderer;

/**
 * The plain text cell renderer that a column's own renderers start from.
 */
public class BaseCellRenderer extends TextRenderer {
}
