/*
 * Main window type that TabFrameFactory picks for sessions allowed to trade. It pairs the AOM
 * menubar, toolbar and desktop, and chooses its anchor window and title tag by whether the
 * application uses the alternate layout.
 */
package feature.mainwin;

import feature.anchorwindow.AnchorWindow;
import feature.desktop.DesktopType;
import feature.messages.PortfolioMessages;

import jclient.AppContext;

import trader.common.tag.ChainTag;

final class AomMainWinType extends MainWinType {
    AomMainWinType(int id, String key) {
        // Passing null selects MainWinType's package-private constructor. The two-argument one is
        // private and cannot be reached from this class.
        super(id, key, null);
    }

    @Override
    public MenubarType getMenubar() {
        return MenubarType.AOM;
    }

    @Override
    public ToolbarType getToolbar() {
        return ToolbarType.AOM;
    }

    @Override
    public DesktopType getDesktop() {
        return DesktopType.AOM;
    }

    @Override
    public AnchorWindow getAnchorWindow() {
        // Checked on every call, so a later change of layout shows up in the next result and is
        // not fixed when the type is built.
        return AppContext.getInstance().isAlternateLayout() ? PortfolioMessages.AOM_ALTERNATE_ANCHOR : PortfolioMessages.AOM_ANCHOR;
    }

    @Override
    public ChainTag getTag() {
        return AppContext.getInstance().isAlternateLayout() ? trader.common.tag.ChainTags.AOM_ALTERNATE_TITLE : trader.common.tag.ChainTags.AOM_TITLE;
    }
}
