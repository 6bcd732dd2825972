/*
 * Controls the position rollover chain. It builds a RollOrderPanel over the model's spread builder
 * tab and a RollTitlePanel as the tag builder, and destroys the panel before itself. sendRollOrder
 * resets the spread builder for the model's article, makes sure that article's contract is among
 * the tickers, and selects it with a side derived from the modifiers. It then hands the account
 * spec and modifiers to the roll panel, which observes the builder's order and sets its account
 * and quantity.
 */
package feature.combo.roll;

import feature.chainbuilder.TitledChainPanel;
import feature.optionchain.ui.ChainController;
import feature.spreadbuilder.SpreadBuilderUi;
import feature.spreadbuilder.ui.SpreadBuilderTab;

import app.AccountPosition;

import jalrotor.def.AccountSpec;

import java.util.Collection;
import java.util.Iterator;

import jclient.Article;

import jfix.Side;

import pelbetec.selection.SelectionEvent;

import elrelin.TickerEntry;
import elrelin.TickerList;

import trader.common.tag.ChainTags;

import obtator.jutils.CollectionUtils;

public class RollComboController extends ChainController
{
    private final RollOrderPanel rollPanel;
    /**
     * Side last used to select the article in sendRollOrder; it is Side.NONE until a side is
     * chosen, and it goes back to NONE when the modifiers carry no position.
     */
    private Side hotkey;
    
    public RollOrderPanel getRollPanel() {
        return this.rollPanel;
    }
    
    private PositionRolloverOptionChain getRollModel() {
        return (PositionRolloverOptionChain)this.getModel();
    }
    
    public RollComboController(final PositionRolloverOptionChain optionsSettingsPane) {
        super(optionsSettingsPane);
        this.hotkey = Side.NONE;
        final SpreadBuilderUi spreadBuilderUi = optionsSettingsPane.getSpreadBuilderUi();
        this.rollPanel = new RollOrderPanel((SpreadBuilderTab) spreadBuilderUi.getTab(), spreadBuilderUi.getSpreadBuilder());
    }
    
    @Override
    public void destroy() {
        // The panel is destroyed first so that it detaches its spread builder listener before the
        // controller's own teardown.
        this.rollPanel.destroy();
        super.destroy();
    }
    
    @Override
    protected TitledChainPanel createTagBuilder() {
        return new RollTitlePanel(this, this.getRollModel().getSpreadBuilderUi(), this.rollPanel, ChainTags.POSITION_ROLLOVER);
    }
    
    public void sendRollOrder(final AccountSpec accountSpec, final int modifiers) {
        final Article article = this.getRollModel().getArticle();
        // With no article nothing happens: neither the spread builder nor the panel is touched.
        if (!Article.isEmpty(article)) {
            final SpreadBuilderUi spreadBuilderUi = this.getRollModel().getSpreadBuilderUi();
            spreadBuilderUi.reset();
            final boolean hasSide = AccountPosition.isSet(modifiers);
            // While loadState is zero and AccountPosition.isSet(modifiers) is false, tickers and
            // selection are left alone and only the account spec is applied below.
            if (RollOrderPanel.loadState == 0 && !hasSide) {
                this.hotkey = Side.NONE;
            }
            else {
                final TickerList tickers = spreadBuilderUi.getSpreadBuilder().getTickers();
                // The article's contract is added unless it is already among the tickers
                boolean addTicker = CollectionUtils.isEmpty((Collection)tickers);
                if (RollOrderPanel.loadState == 0 && !addTicker) {
                    final Iterator<TickerEntry> iterator = tickers.iterator();
                Label_0252_Outer:
                    while (iterator.hasNext()) {
                        // Entries are compared by contract id. A match while loadState is zero
                        // clears addTicker and breaks, so tickers [A, B] with article B leave it
                        // false, while [A] alone leaves it true.
                        addTicker = (iterator.next().getContractId() != article.getContractId());
                        if (RollOrderPanel.loadState != 0) {
                            break Label_0252_Outer;
                        }
                        if (RollOrderPanel.loadState != 0) {
                            continue;
                        }
                        if (addTicker) {
                            continue;
                        }
                        addTicker = false;
                        if (RollOrderPanel.loadState == 0) {
                            break;
                        }
                        continue;
                    }
                }
                if (addTicker) {
                    // A new list holding only the article's contract replaces the builder's
                    // tickers.
                    final TickerList list = new TickerList();
                    list.add(article.toContractEntry());
                    spreadBuilderUi.setTickers(list, false);
                }
                char c = (char)modifiers;
                if (RollOrderPanel.loadState == 0) {
                    // While loadState is zero, the side char is '2' for positive modifiers and '1'
                    // otherwise: modifiers 3 gives '2' and -3 gives '1'. sideFromChar then maps
                    // the char to a Side.
                    c = ((modifiers > 0) ? '2' : '1');
                }
                this.hotkey = Side.sideFromChar(c);
                spreadBuilderUi.select(article, this.hotkey, SelectionEvent.DEFAULT);
                if (RollOrderPanel.loadState != 0) {
                    this.hotkey = Side.NONE;
                }
            }
            // This runs whenever an article exists, whether or not a side was selected above.
            this.rollPanel.applyAccountSpec(accountSpec, modifiers);
        }
    }
}
