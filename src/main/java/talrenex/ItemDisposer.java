/*
 * On each non-null account event, destroys every item in the owner's item map, then clears the
 * map. A null event leaves the items alone.
 */
package talrenex;

import java.util.Collection;

import jalrotor.AccountListener;
import jalrotor.AccountEvent;

class ItemDisposer extends AccountListener
{
    final ItemHolder owner;
    
    ItemDisposer(final ItemHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAccountChanged(final AccountEvent event) {
        final boolean off = Flags.off;
        if (event != null) {
            for (final Item item : ItemHolder.getItems(this.owner).values()) {
                item.destroy();
                if (off) {
                    return;
                }
                if (off) {
                    break;
                }
            }
            ItemHolder.getItems(this.owner).clear();
        }
    }
}
