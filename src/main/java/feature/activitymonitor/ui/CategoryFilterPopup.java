package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jalrotor.portfolio.SecTypeCategory;

import veldaren.ThemedPopupMenu;

/**
 * The popup of the portfolio view's header: narrows the positions to a category of security
 * types, or shows them all.
 */
class CategoryFilterPopup extends ThemedPopupMenu {

    CategoryFilterPopup(final PortfolioActivityView view) {
        for (final SecTypeCategory category : SecTypeCategory.values()) {
            add(new AbstractAction(category.name()) {
                public void actionPerformed(ActionEvent e) {
                    view.getPortfolioModel().setCategory(category);
                }
            });
        }
        setThemeKey("Classic");
    }
}
