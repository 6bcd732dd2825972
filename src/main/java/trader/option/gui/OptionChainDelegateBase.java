package trader.option.gui;

import feature.ui.StatusSource;

import jclient.Article;
import jclient.TableRow;

import trader.option.data.OptionChainColumnModel;
import trader.option.data.OptionChainDataSource;

import obtator.trader.common.TradingUnit;

/**
 * What an option chain view hands to the code that works on it: its panel, table, columns and
 * data, and the events of the chain (an article picked, the instrument or the layout changing).
 */
public abstract class OptionChainDelegateBase {

    public abstract void onArticleSelected(Article article);

    public abstract OptionChainPanelBase getChainPanel();

    public abstract OptionChainColumnModel getColumnModel();

    public abstract OptionChainDataSource getDataSource();

    public abstract OptionChainTable getTable();

    public abstract TradingUnit getTradingUnit();

    /** Null when the view shows no status. */
    public abstract StatusSource getStatusSource();

    public abstract void onInstrumentChanging();

    public abstract void onLayoutChanged();

    public abstract TableRow[] getSelectedDataRows();
}
