package jcolumn;

/**
 * A group that the column menus list columns under, by its name.
 */
public final class ColumnGroup {

    private final String name;

    public ColumnGroup(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
