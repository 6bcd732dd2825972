/*
 * Row action that sets each row's tag to the fixed tag given at construction.
 */
package elrelin;

class TagApplier implements RowAction {
    final Tag tag;
    final ColumnConfig owner;

    TagApplier(ColumnConfig owner, Tag tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void apply(DerivativeRow row) {
        row.setTag(this.tag);
    }
}
