/*
 * Main window type for sessions that may not trade: view-only menubar, toolbar, desktop, anchor
 * window and title tag. Unlike AOM and Mosaic, nothing here is chosen at run time.
 */
package feature.mainwin;

import feature.anchorwindow.AnchorWindow;
import feature.desktop.DesktopType;
import feature.messages.PortfolioMessages;

import trader.common.tag.ChainTag;

final class ViewOnlyMainWinType extends MainWinType {
    ViewOnlyMainWinType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public MenubarType getMenubar() {
        return MenubarType.VIEW_ONLY;
    }

    @Override
    public ToolbarType getToolbar() {
        return ToolbarType.VIEW_ONLY;
    }

    @Override
    public DesktopType getDesktop() {
        return DesktopType.VIEW_ONLY;
    }

    @Override
    public AnchorWindow getAnchorWindow() {
        return PortfolioMessages.VIEW_ONLY_ANCHOR;
    }

    @Override
    public ChainTag getTag() {
        return trader.common.tag.ChainTags.VIEW_ONLY_TITLE;
    }
}
