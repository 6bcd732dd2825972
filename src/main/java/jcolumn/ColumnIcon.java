package jcolumn;

import javax.swing.Icon;

/**
 * An icon that a column shows for a row, such as a status mark; a column of them lines up to the
 * widest one.
 */
public interface ColumnIcon extends Icon {
}
