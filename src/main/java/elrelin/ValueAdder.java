/*
 * Row action that appends a fixed string to each row's details value list, so applying it twice
 * adds the string twice.
 */
package elrelin;

class ValueAdder implements RowAction {
    final String value;
    final ColumnConfig owner;

    ValueAdder(ColumnConfig owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void apply(DerivativeRow row) {
        row.getDetails().getValues().add(this.value);
    }
}
