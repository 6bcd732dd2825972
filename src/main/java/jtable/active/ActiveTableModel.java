package jtable.active;

/**
 * The model of an active table: whether its rows are kept up to date now.
 */
public interface ActiveTableModel {

    boolean isActive();
}
