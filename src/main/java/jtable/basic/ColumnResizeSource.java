package jtable.basic;

/**
 * Who resized the columns of a table: the user dragging a header, or the program.
 */
public enum ColumnResizeSource {
    USER,
    PROGRAM
}
