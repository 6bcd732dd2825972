/*
 * Groupable frame that puts a GroupMenu, rather than the default WindowGroupHolder, in the title
 * bar as its group control and ignores group-menu actions.
 */
package feature.group;

import jbook.BookGroupable;

import jclient.FrameContext;

import belvalio.WindowGroup;

import trader.common.Orientation;
import trader.common.WindowGroupHolder;
import trader.common.WindowUsage;

public abstract class BookGroupableWindow extends GroupableWindow implements BookGroupable {

    public BookGroupableWindow(FrameContext parent, String title, String name, WindowUsage usage,
            Orientation orientation) {
        super(parent, title, name, usage, orientation);
    }

    /**
     * Runs from the superclass constructor through initGroupButton, so fields of this class are
     * not yet initialised here.
     */
    @Override
    protected WindowGroupHolder createGroupButton(WindowGroup group) {
        return new GroupMenu(this, this, group, groupButtonTooltip());
    }

    @Override
    public void onGroupMenuAction() {
        // Do nothing
    }

}
