/*
 * Rebuilds the group chooser each time it is shown. It puts a no-group entry first, then groups
 * one to seven, then a separator and an extra item, and lets the base class finish the rebuild. A
 * group already held for the owner's window kind is left out unless it is this menu's current
 * group.
 */
package feature.group;

import java.awt.Component;
import java.awt.Container;

import jclient.AppContext;

import belvalio.WindowGroup;

import trader.common.GroupChooserMenu;
import trader.common.tag.ChainTag;

/** Menu listing the window groups that the owner window may join. */
class GroupMenu extends GroupChooserMenu {
    final BookGroupableWindow owner;

    public GroupMenu(BookGroupableWindow owner, Container scope, WindowGroup current, ChainTag callback) {
        super(scope, current, callback);
        this.owner = owner;
    }

    @Override public void rebuildMenu(Component cmp, int x, int y) {
        // The menu is refilled on every call, so clearing it first keeps items from earlier
        // showings from piling up.
        getMenu().removeAll();
        getMenu().add(createItem(WindowGroup.GROUP_NONE));

        addGroupItem(WindowGroup.GROUP_1);
        addGroupItem(WindowGroup.GROUP_2);
        addGroupItem(WindowGroup.GROUP_3);
        addGroupItem(WindowGroup.GROUP_4);
        addGroupItem(WindowGroup.GROUP_5);
        addGroupItem(WindowGroup.GROUP_6);
        addGroupItem(WindowGroup.GROUP_7);

        getMenu().addSeparator();
        getMenu().add(createExtraItem());

        super.rebuildMenu(cmp, x, y);
    }

    // a group already taken is only listed if it is the current one
    private void addGroupItem(WindowGroup group) {
        // Asks the application's current group support whether this group is taken for the owner's
        // window kind.
        boolean taken = AppContext.getInstance().getGroupSupport().getCurrent().isGroupTaken(owner.getWindowKind(), group);

        if (!taken) {
            getMenu().add(createItem(group));
            return;
        }

        // A taken group stays listed only when it equals the current group, so the group in use
        // still appears.
        boolean selected = group.equals(getCurrentGroup());

        if (!selected) return;

        getMenu().add(createItem(group));
    }
}
