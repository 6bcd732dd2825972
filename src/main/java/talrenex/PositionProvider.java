package talrenex;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AccountPosition;

import jclient.AppContext;

/**
 * The positions of one account, read from the positions the client holds at IB (as the server
 * last reported them). A summary request covers the account and the accounts shared with it.
 */
public class PositionProvider {
    private final AccountSpec account;
    private List<AccountSpec> sharedAccounts = Collections.emptyList();

    public PositionProvider(AccountSpec account) {
        this.account = account;
    }

    /** Asks the server for the account's data again; the positions it sends replace those held. */
    public void refresh() {
        AppContext.getInstance().getPositionService().getRouter().updateAccounts(Collections.singletonList(account), null);
    }

    /** The positions of the account, summed with those of the shared accounts. */
    public PositionRequest request(int groupId, Object sessionContext) {
        List<AccountSpec> shared;
        synchronized (this) {
            shared = sharedAccounts;
        }
        TradeSummary summary = new TradeSummary(account);
        List<AccountPosition> own = getPositions();
        summary.addPositions(account.getAccountId(), own);
        for (AccountSpec other : shared) {
            if (!other.equals(account)) {
                summary.addPositions(other.getAccountId(), AppContext.getInstance().getPositionService().getProvider(other).getPositions());
            }
        }
        SummaryRequest request = new SummaryRequest(summary);
        request.getPositions().addAll(own);
        return request;
    }

    public synchronized void setSharedAccounts(List<AccountSpec> list) {
        this.sharedAccounts = list;
    }

    /** The shares are given back: the account is summed alone again. */
    public synchronized void release() {
        sharedAccounts = Collections.emptyList();
    }

    /** The open positions held in the account (in every account for the spec of all accounts). */
    public List<AccountPosition> getPositions() {
        List<AccountPosition> positions = new ArrayList<AccountPosition>();
        for (AccountPosition position : PortfolioType.IB.portfolio().getPositions()) {
            boolean open = AccountPosition.isSet(position.getQuantity()) && position.getQuantity() != 0;
            if (open && (account.isAll() || account.getAccountId().equals(position.getAccountCode()))) {
                positions.add(position);
            }
        }
        return positions;
    }
}
