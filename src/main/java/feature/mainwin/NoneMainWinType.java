/*
 * Main window type without window furniture: the NONE menubar, toolbar and desktop, no anchor
 * window and an empty label. MainWinType.isDecorated returns false only for it.
 */
package feature.mainwin;

import feature.anchorwindow.AnchorWindow;
import feature.desktop.DesktopType;

import trader.common.tag.ChainTag;

final class NoneMainWinType extends MainWinType {
    NoneMainWinType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public ToolbarType getToolbar() {
        return ToolbarType.NONE;
    }

    @Override
    public MenubarType getMenubar() {
        return MenubarType.NONE;
    }

    @Override
    public DesktopType getDesktop() {
        return DesktopType.NONE;
    }

    @Override
    public AnchorWindow getAnchorWindow() {
        // Callers of getAnchorWindow must accept null for this type.
        return null;
    }

    @Override
    public String getLabel() {
        // Overrides the tag-based label with an empty one; getDescription still reads the
        // NONE_TITLE tag.
        return "";
    }

    @Override
    public ChainTag getTag() {
        return trader.common.tag.ChainTags.NONE_TITLE;
    }
}
