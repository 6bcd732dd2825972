/*
 * Row action that sets each row's title to the fixed string given at construction.
 */
package elrelin;

class TitleSetter implements RowAction {
    final String title;
    final ColumnConfig owner;

    TitleSetter(ColumnConfig owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void apply(DerivativeRow row) {
        row.setTitle(this.title);
    }
}
