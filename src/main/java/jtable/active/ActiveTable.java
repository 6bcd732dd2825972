package jtable.active;

/**
 * A table that updates its rows only while it is active, and can be told that they need it.
 */
public interface ActiveTable {

    void setActive(boolean active);

    void setNeedsUpdate(boolean needsUpdate);
}
