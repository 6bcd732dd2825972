package jcolumn.sort;

/**
 * A sort key that can be switched on and off.
 */
public interface Activatable {

    boolean isActive();

    void setActive(boolean active);
}
