package feature.spreadbuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;

import feature.font.FontType;
import feature.optionchain.OptionChainBase;
import feature.optionchain.OptionChainHost;
import feature.spreadbuilder.ui.LegTableOptions;

import jclient.Article;
import jclient.OrderCreator;

import jfix.Side;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;

import elrelin.TickerList;

import veldaren.wintab.FontComboPanel;
import veldaren.wintab.WintabModel;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;
import trader.order.OrderSource;

/**
 * The window model of a spread builder: its content, the option chain its legs are picked in, and
 * the settings its engine (the {@link SpreadBuilder}) works by: context, font, account choice and
 * the trading tool and source its orders carry. Subclasses fix the builder to a purpose, such as
 * rolling a position inside the rollover window.
 */
public class SpreadBuilderUi implements WintabModel {

    private final SpreadBuilder builder;
    private OptionChainHost optionChain;
    private OptionSpreadContent content;
    private FontComboPanel fontComboPanel;

    /** The builder of the option chain that the legs are picked in. */
    public SpreadBuilderUi(OptionChainHost optionChain) {
        this.optionChain = optionChain;
        this.builder = new SpreadBuilder(this);
    }

    /** The engine of the builder. */
    public SpreadBuilder getSpreadBuilder() {
        return builder;
    }

    /** The engine, as the builder's window controls it. */
    public SpreadBuilder getController() {
        return builder;
    }

    /** The engine, as the legs table reads it. */
    public SpreadBuilder getBuilder() {
        return builder;
    }

    public OptionChainHost getOptionChain() {
        return optionChain;
    }

    public void setOptionChain(OptionChainHost optionChain) {
        this.optionChain = optionChain;
    }

    @Override
    public Context getContext() {
        return Context.OPTION_CHAIN;
    }

    public FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }

    /** Whether the builder sits inside another window rather than in a window of its own. */
    public boolean isEmbedded() {
        return false;
    }

    /** Whether the user may choose the account the spread is traded in. */
    public boolean isAccountSelectable() {
        return true;
    }

    /** The hotkeys of the legs table (Ctrl+S stock leg, Ctrl+D delta neutral) in a builder window. */
    public boolean isHotkeysEnabled() {
        return !isEmbedded();
    }

    /** The id of the trading tool the orders are sent from; the plain builder is none. */
    protected long getTradingToolId() {
        return 0;
    }

    protected OrderSource getOrderSource() {
        return OrderSource.SPREAD_BUILDER;
    }

    /** Gives the new order of the legs its account. */
    protected void configureOrder(OrderCreator orderCreator) {
        orderCreator.setAccount(builder.getTradingContext().getAccount());
    }

    /** The options of the legs table; an embedded builder shows the legs without their quotes. */
    public LegTableOptions getTableSettings() {
        return new LegTableOptions(isEmbedded());
    }

    public LegTableOptions getSpreadOptions() {
        return getTableSettings();
    }

    /** The side of a leg added without one: that of the chain, where it fixes one. */
    public Side getDefaultSide() {
        return optionChain instanceof OptionChainBase ? ((OptionChainBase) optionChain).getDefaultSide() : Side.BUY;
    }

    /** The underlying the spreads are built on: the content's, else the chain's. */
    public Article getUnderlying() {
        if (content != null && content.hasUnderlying()) {
            return content.getUnderlying();
        }
        return optionChain instanceof OptionChainBase ? ((OptionChainBase) optionChain).getUnderlying() : Article.NONE;
    }

    @Override
    public OptionSpreadContent getOrMakeContent() {
        if (content == null) {
            content = new OptionSpreadContent(isEmbedded());
        }
        return content;
    }

    /** The builder takes the legs of its content, as the window shows it the first time. */
    public void initializeContent() {
        OptionSpreadContent spread = getOrMakeContent();
        for (Article leg : spread.getLegs()) {
            builder.addLeg(leg, getDefaultSide(), 1, SelectionEvent.NONE);
        }
        spread.setInitialized(true);
    }

    /** The window was shown: its views show the legs again. */
    public void activate() {
        builder.fireEvent(builder, SpreadBuilderEvent.Type.LEGS);
    }

    /** Drops the legs, the order and what the content holds. */
    public void reset() {
        builder.clear();
        if (content != null) {
            content.clear();
        }
    }

    /** Adds a leg on the contract picked, with the side picked. */
    public void select(Article article, Side side, SelectionEvent event) {
        OptionSpreadContent spread = getOrMakeContent();
        if (!spread.hasUnderlying()) {
            spread.setUnderlying(article.getUnderlying());
        }
        spread.getLegs().add(article);
        builder.addLeg(article, side, 1, event);
    }

    /** The contracts the builder offers legs of, in place of those it had. */
    public void setTickers(TickerList tickers, boolean notify) {
        builder.getTickers().clear();
        builder.addTickers(tickers, notify);
    }

    /** Names the builder by its underlying. */
    public String getDescription() {
        Article underlying = getUnderlying();
        String title = ChainTags.SPREAD_BUILDER_TITLE.getText();
        return Article.isEmpty(underlying) ? title : title + " " + underlying.getSymbol();
    }

    public String getThemeKey() {
        return optionChain != null ? optionChain.getThemeKey() : "OptionChain";
    }

    /** The font size box of the builder's window, made on first use. */
    public FontComboPanel getFontComboPanel() {
        if (fontComboPanel == null) {
            fontComboPanel = new FontComboPanel(getFontType());
        }
        return fontComboPanel;
    }

    /** The action of a button of the panel: performs the action, as from the panel. */
    public static ChainAction createAction(final JPanel panel, final AbstractAction action) {
        return new ChainAction((String) action.getValue(Action.NAME)) {
            public void actionPerformed(ActionEvent e) {
                action.actionPerformed(new ActionEvent(panel, e.getID(), e.getActionCommand(), e.getModifiers()));
            }
        };
    }
}
