/*
 * An action that, when performed, asks the application's basket manager to open a basket window
 * for a fresh BasketContent in the default basket mode, and then shows that window in the tab
 * given at construction.
 */
package veldaren;

import java.awt.event.ActionEvent;

import jbasket.BasketMode;
import jbasket.BasketWindow;

import belvalio.BasketContent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;
import trader.tab.TabPage;

public final class OpenBasketAction extends TagAction {


    final TabPage tab;

    public OpenBasketAction(
        final ChainTag parent,
        final TabPage tab
    ) {
        super(parent);
        this.tab = tab;
    }

    @Override
    public void perform(ActionEvent e) {
        final BasketWindow dialog = getApplication().getBasketManager().openBasket(
            new BasketContent(),null,0L,BasketMode.defaultMode());
        TraderContext.showInTab(tab,dialog);
    }
}
