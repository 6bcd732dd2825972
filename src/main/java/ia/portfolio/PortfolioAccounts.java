package ia.portfolio;

import app.AccountPosition;
import app.PortfolioFile;
import app.PositionSet;

import com.ib.jolt.ref.interest.Currency;

import jclient.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A portfolio to send for an exposure request: its own copies of the positions, so they can be
 * changed for a what-if, and the cash balance of each currency.
 */
class PortfolioAccounts {
    final PortfolioFile portfolio = new PortfolioFile();
    final Map<Currency, Double> balances = new LinkedHashMap<Currency, Double>();

    /** Copies the session account's positions of the source; no cash yet. */
    PortfolioAccounts(PositionSet source) {
        if (source != null) {
            portfolio.setName(source.getName());
            copyPositions(source, AppContext.getInstance().getAccountId());
        }
    }

    /** Copies the positions and cash of other accounts. */
    PortfolioAccounts(PortfolioAccounts other) {
        portfolio.setName(other.portfolio.getName());
        portfolio.setAccountInfo(other.portfolio.getAccountInfo());
        copyPositions(other.portfolio, null);
        balances.putAll(other.balances);
    }

    /** Copies the positions of the account, or all where none is named; the copies name no account. */
    private void copyPositions(PositionSet source, String account) {
        for (AccountPosition position : source.getPositions().toArray(new AccountPosition[0])) {
            if (account != null && !account.equals(position.getAccountCode())) {
                continue;
            }
            AccountPosition copy = new AccountPosition(position.getId(), position.getQuantity());
            copy.setAveragePrice(position.getPrice());
            copy.setCostBasis(position.getCostBasis());
            portfolio.putPosition(copy);
        }
    }
}
