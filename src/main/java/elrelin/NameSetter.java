/*
 * Row action that sets each row's details name to the fixed string given at construction.
 */
package elrelin;

class NameSetter implements RowAction {
    final String name;
    final ColumnConfig owner;

    NameSetter(ColumnConfig owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void apply(DerivativeRow row) {
        row.getDetails().setName(this.name);
    }
}
