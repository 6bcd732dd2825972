package jclient;

import belvalio.PortfolioAggregation;

import jalrotor.AccountSummary;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.portfolio.PositionColumn;
import jalrotor.portfolio.PortfolioColumnSet;
import jalrotor.portfolio.PortfolioLayout;
import jtable.row.JtsTableLayout;

import jutils.thread.WorkerPool;

import trader.cm.CurrencyMap;
import trader.cm.TradingSession;

/**
 * Runs work on the client's portfolios, one task at a time, away from the event thread.
 */
public class PortfolioService {

    private final WorkerPool worker = WorkerPool.create("JTS-portfolio", 1);

    /** Hands the positions held at IB to the action. */
    public void submit(final PortfolioAggregation.IPortfolioAction action) {
        worker.submit(new Runnable() {
            public void run() {
                action.apply(PortfolioType.IB.portfolio());
            }
        });
    }

    /** Hands the cash of the IB portfolio to the action: a summary of the session's account per currency. */
    public void submit(final PortfolioAggregation.ICurrencyMapAction action) {
        worker.submit(new Runnable() {
            public void run() {
                TradingSession session = AppContext.getInstance().getTradingSession();
                String account = session == null ? null : session.getDefaultAccountId();
                CurrencyMap map = new CurrencyMap();
                for (String currency : PortfolioType.IB.currencyPositionMap().keySet()) {
                    map.put(currency, new AccountSummary(account, currency, true));
                }
                action.apply(map);
            }
        });
    }

    /** The columns of the portfolio table: the positions with their option exercise answers. */
    public JtsTableLayout createTableLayout() {
        return new PortfolioLayout(PortfolioColumnSet.PORTFOLIO.getLayoutKey(), PositionColumn.INSTRUMENT, PositionColumn.POSITION,
                PositionColumn.EXERCISE, PositionColumn.EXERCISE_QUANTITY, PositionColumn.EXERCISABLE);
    }

    /** The account the user selected in a portfolio view becomes the current account. */
    public void updateSelection(String accountId) {
        AppContext.getInstance().getAccounts().setCurrentAccount(new AccountSpec(accountId));
    }

    /** Whether a change under the key concerns the portfolios the client keeps. */
    public boolean isRelevant(Object key) {
        return key instanceof PortfolioType;
    }
}
