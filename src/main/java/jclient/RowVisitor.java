package jclient;

/**
 * A {@link RowAction} written as a visit of each row: applying it to a row visits the row.
 */
public interface RowVisitor extends RowAction {

    void visit(TableRow row);

    @Override
    default void applyTo(TableRow row) {
        visit(row);
    }
}
