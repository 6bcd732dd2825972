package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jfix.ContractSpec;
import jfix.FixField;
import jfix.OutgoingMessage;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;

/**
 * Finds contracts by their description: among the client's articles when one matches, else the
 * server is asked through the connection (a message of type 6040=204: the query's id in 6556, the
 * symbol in 55, the security type in 167, the expiry in 541, the strike in 202, the right in 201
 * (1 call, 0 put), the exchange in 207, the currency in 15) and its answer comes back under the
 * same id: the contract's fields (Articles.define), or why there is none in 58 ({@link #deliver},
 * {@link #reject}).
 */
public class ContractQuery {

	private static final AtomicInteger ids = new AtomicInteger(1);
	private static final Map<Integer, QueryListener> waiting = new ConcurrentHashMap<Integer, QueryListener>();

	public void query(final ContractSpec spec, BaseFrame frame, QueryListener listener) {
		Article known = AppContext.getInstance().getArticles().findBySymbol(spec.getSymbol());
		// a contract known from a position message lacks its exchanges: the server is asked for them
		if (known != null && matches(known, spec) && !known.getExchanges().isEmpty()) {
			listener.onContract(known);
			return;
		}
		final int id = ids.getAndIncrement();
		waiting.put(Integer.valueOf(id), listener);
		// an id of its own kind: plain numbers are the ids of orders and transfers
		AppContext.getInstance().getConnection().expect("Q" + id, new Handler() {
			public void handle(Message message) {
				Article contract = AppContext.getInstance().getArticles().define(message.getBody());
				if (contract != null) {
					deliver(id, contract);
				} else {
					reject(id, reason(message));
				}
			}
		});
		if (!AppContext.getInstance().send(new OutgoingMessage() {
			@Override
			public void encode(StringBuffer sb) {
				appendField(sb, 6040, Integer.valueOf(204));
				appendField(sb, 6556, "Q" + id);
				appendField(sb, 55, spec.getSymbol());
				appendField(sb, 167, spec.getSecType());
				appendField(sb, 541, spec.getExpiry());
				appendField(sb, 202, spec.getStrike());
				appendField(sb, 201, spec.getRight() == 'C' ? "1" : spec.getRight() == 'P' ? "0" : null);
				appendField(sb, 207, spec.getExchange());
				appendField(sb, 15, spec.getCurrency());
			}
		})) {
			reject(id, "Not connected");
		}
	}

	/** Why the server found no contract: the text (58) of its answer, or null. */
	static String reason(Message message) {
		for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
			FixField field = reader.next();
			if (field.getTag() == 58) {
				return field.getValue();
			}
		}
		return null;
	}

	/** A combination is asked of the server like a single contract; the callback is its listener. */
	public void queryComplex(ContractKey key, MainFrame frame, Object callback) {
		query(key, frame, (QueryListener) callback);
	}

	static boolean matches(Article article, ContractSpec spec) {
		String type = String.valueOf(article.getSecType());
		// a query without a type asks for the stock, as the server answers it
		String wanted = spec.getSecType() == null || spec.getSecType().length() == 0 ? "STK" : spec.getSecType();
		return wanted.equalsIgnoreCase(type)
				&& (spec.getExpiry() == null || spec.getExpiry().length() == 0 || spec.getExpiry().equals(article.getExpiry()))
				&& (spec.getStrike() == null || spec.getStrike().doubleValue() == article.getStrike())
				&& (spec.getRight() == ' ' || spec.getRight() == article.getRight())
				&& (spec.getExchange() == null || spec.getExchange().length() == 0 || article.getExchanges().contains(spec.getExchange()))
				&& (spec.getCurrency() == null || spec.getCurrency().length() == 0 || spec.getCurrency().equalsIgnoreCase(article.getCurrency()));
	}

	/** The server's answer to a query: the contract it found. */
	public static boolean deliver(int queryId, Article contract) {
		QueryListener listener = waiting.remove(Integer.valueOf(queryId));
		if (listener != null) {
			listener.onContract(contract);
		}
		return listener != null;
	}

	/** The server found no contract for the query. */
	public static boolean reject(int queryId, String reason) {
		QueryListener listener = waiting.remove(Integer.valueOf(queryId));
		if (listener != null) {
			listener.onNoContract(reason);
		}
		return listener != null;
	}
}
