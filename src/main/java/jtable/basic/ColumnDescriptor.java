package jtable.basic;

/** A column as a column chooser lists it: its header, whether it is shown and whether it must be. */
public interface ColumnDescriptor {

    String getHeaderText();

    /** Whether the column is shown in the table. */
    boolean shown();

    /** Whether the column cannot be hidden. */
    boolean isRequired();
}
