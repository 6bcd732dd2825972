/*
 * Main window type for the Mosaic layout, with the Mosaic menubar, toolbar, desktop and title tag.
 * Its anchor window is chosen by ClientFlags.useMosaicAnchor, and the view-only anchor is used
 * when that flag is off.
 */
package feature.mainwin;

import feature.anchorwindow.AnchorWindow;
import feature.desktop.DesktopType;
import feature.messages.PortfolioMessages;

import jclient.page.ClientFlags;

import trader.common.tag.ChainTag;

final class MosaicMainWinType extends MainWinType {
    MosaicMainWinType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public MenubarType getMenubar() {
        return MenubarType.MOSAIC;
    }

    @Override
    public ToolbarType getToolbar() {
        return ToolbarType.MOSAIC;
    }

    @Override
    public DesktopType getDesktop() {
        return DesktopType.MOSAIC;
    }

    @Override
    public ChainTag getTag() {
        return trader.common.tag.ChainTags.MOSAIC_TITLE;
    }

    @Override
    public AnchorWindow getAnchorWindow() {
        // Read on every call, so a change in the flag takes effect the next time the anchor is
        // requested.
        return ClientFlags.useMosaicAnchor() ? PortfolioMessages.MOSAIC_ANCHOR : PortfolioMessages.VIEW_ONLY_ANCHOR;
    }
}
