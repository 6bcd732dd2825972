package jtable.inline;

import java.awt.event.MouseEvent;

import jtable.jtsrow.JtsRow;

/**
 * The content that a table shows inline, below the regular part of some of its rows.
 */
public interface InlineDataModel<IR extends JtsRow> {

    /** The height of the inline part of the row. */
    int getInlineHeight(IR row);

    boolean isEditing(IR row);

    void stopEditing();

    String getToolTipText(IR row, MouseEvent e);
}
