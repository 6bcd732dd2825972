package jtable.basic;

/**
 * Holds the cell editors of a table model, which can be enabled and disabled together.
 */
public interface EditorHost {

    void setEnabled(boolean enabled);
}
