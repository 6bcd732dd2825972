package jtable.basic;

/**
 * A table as the columns see it: what they change in it is shown when it is painted again.
 */
public interface TableView {

    void repaint();
}
