package jtable.inline;

import javax.swing.SizeSequence;

/**
 * The row heights of a table with inline rows, each row sized on its own.
 */
public class InlineRowModel extends SizeSequence {

    public InlineRowModel(int rowCount, int rowHeight) {
        super(rowCount, rowHeight);
    }
}
