// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 6040=6, jfix.AccountSubscription: 6036=1 subscribes the session to the accounts named in 6095
 * (comma-separated; all the user's accounts when it is empty or "All"), 6036=0 ends it; the answers go
 * under the request id 6529. Each account's values (Book.values) come at once, then its
 * positions (Book.position, 6040=126; at 0 a contract it traded and holds no longer, whose position
 * the client's trades wait for), and again whenever they change, and its combo positions
 * (ComboContract.positions, 6040=134). An account that is not
 * the user's gets 6040=6 with the reason in 58.
 */
public class AccountSubscribe implements Answer {
	public int type() {
		return 6;
	}

	public void answer(Request request, Session session) {
		Book book = session.server().book();
		String requestId = request.get(6529);
		List<Book.Account> accounts = new ArrayList<Book.Account>();
		String named = request.get(6095);
		if (named == null || named.trim().length() == 0 || named.trim().equalsIgnoreCase("All")) {
			accounts.addAll(book.accounts(session.user()));
		} else {
			for (String code : named.split(",")) {
				Book.Account account = book.account(session.user(), code);
				if (account == null) {
					session.send(new Reply(6).add(6529, requestId).add(58, "No such account: " + code.trim()));
				} else {
					accounts.add(account);
				}
			}
		}
		for (Book.Account account : accounts) {
			if (request.number(6036, 1) == 0) {
				book.unsubscribe(account, session);
				continue;
			}
			book.subscribe(account, session, requestId);
			session.send(book.values(account, requestId));
			for (Book.Position position : new ArrayList<Book.Position>(account.positions.values())) {
				session.send(book.position(account, position, requestId));
			}
			// a contract traded and held no longer comes at 0, as it came to the session that closed it
			Set<Integer> sent = new HashSet<Integer>(account.positions.keySet());
			for (Book.Execution execution : book.executions(session.user(), new Date(0), new Date(Long.MAX_VALUE))) {
				if (execution.account == account && sent.add(Integer.valueOf(execution.order.contract.conid))) {
					session.send(book.position(account, new Book.Position(execution.order.contract), requestId));
				}
			}
			session.send(ComboContract.positions(account));
		}
	}
}
