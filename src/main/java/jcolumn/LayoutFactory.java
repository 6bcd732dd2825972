package jcolumn;

/** Makes the column layout of a table. */
public interface LayoutFactory {
    Layout createLayout();
}
