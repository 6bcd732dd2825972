package veldaren.plaf.blade;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the tabs of a BladeTabs into strips that fit its width: a strip takes tabs while they
 * and its overflow button fit, then the next strip starts.
 */
class TabGroupBuilder {

    private final BladeTabs owner;

    TabGroupBuilder(BladeTabs owner) {
        this.owner = owner;
    }

    /**
     * @param widthChanged whether the owner's width changed; either way the strips are built for
     *            the current width, and an owner not laid out yet gets one strip for all tabs
     */
    List<TabStrip> build(boolean widthChanged) {
        int count = owner.getModel().getTabCount();
        int available = Math.min(owner.getWidth(), BladeTabs.MAX_WIDTH);
        List<TabStrip> groups = new ArrayList<TabStrip>();
        if (available <= 0) {
            groups.add(new TabStrip(owner, 0, 0, count));
            return groups;
        }
        int reserved = owner.createGroupBar().getPreferredSize().width + TabStrip.STRUT_WIDTH;
        int start = 0;
        int width = reserved;
        for (int i = 0; i < count; i++) {
            BladeTab tab = owner.createTabButton(i);
            int w = tab.getPreferredSize().width + TabStrip.STRUT_WIDTH;
            tab.destroy();
            if (i > start && width + w > available) {
                groups.add(new TabStrip(owner, groups.size(), start, i));
                start = i;
                width = reserved;
            }
            width += w;
        }
        groups.add(new TabStrip(owner, groups.size(), start, count));
        return groups;
    }
}
