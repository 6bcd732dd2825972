package talrenex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.AccountPosition;

import feature.slb.SlbExecution;

import jalrotor.def.AccountSpec;

import jclient.Article;
import jclient.ContractKey;

import jfix.SecType;
import jfix.Side;

import talrenex.calc.CalcResult;

/**
 * The positions of an account, and of the accounts whose positions are added to it, read per
 * contract: the long, short and total share counts, and the position, lending and cost figures
 * of the stock loan (SLB) calculations. A figure that no position supplies is Double.MAX_VALUE,
 * the unset marker that the callers test for.
 */
public class TradeSummary {

	private final AccountSpec account;

	/** The positions, by the id of the account they were added for. */
	private final Map<String, List<AccountPosition>> positions = new LinkedHashMap<String, List<AccountPosition>>();

	public TradeSummary(AccountSpec account) {
		this.account = account;
	}

	/** Sets the positions of the account; a later call for the same account replaces them. */
	public synchronized void addPositions(String accountId, Collection<AccountPosition> list) {
		positions.put(accountId, list == null ? new ArrayList<AccountPosition>() : new ArrayList<AccountPosition>(list));
	}

	private synchronized List<AccountPosition> all() {
		List<AccountPosition> result = new ArrayList<AccountPosition>();
		for (List<AccountPosition> list : positions.values()) {
			result.addAll(list);
		}
		return result;
	}

	/** The positions of all the accounts, in the order they were added. */
	public List<AccountPosition> getPositions() {
		return all();
	}

	/** The shares held long, over all positions. */
	public double getLongCount() {
		double count = 0;
		for (AccountPosition position : all()) {
			if (AccountPosition.isSet(position.getQuantity()) && position.getQuantity() > 0) {
				count += position.getQuantity();
			}
		}
		return count;
	}

	/** The shares held short, over all positions, as a positive count. */
	public double getShortCount() {
		double count = 0;
		for (AccountPosition position : all()) {
			if (AccountPosition.isSet(position.getQuantity()) && position.getQuantity() < 0) {
				count -= position.getQuantity();
			}
		}
		return count;
	}

	/** The shares held long and short together. */
	public double getTotalCount() {
		return getLongCount() + getShortCount();
	}

	/** Whether the position is of the contract id and, when a key is given, of the key. */
	private static boolean matches(AccountPosition position, int conid, ContractKey key) {
		if (position.getConid() != conid) {
			return false;
		}
		return key == null || position.getArticle() == null || key.equals(position.getArticle().getContractKey());
	}

	private List<AccountPosition> find(int conid, ContractKey key) {
		List<AccountPosition> found = new ArrayList<AccountPosition>();
		for (AccountPosition position : all()) {
			if (matches(position, conid, key)) {
				found.add(position);
			}
		}
		return found;
	}

	/** The summed quantity of the positions; Double.MAX_VALUE when none has a quantity. */
	private static double sumQuantity(List<AccountPosition> list) {
		double sum = Double.MAX_VALUE;
		for (AccountPosition position : list) {
			if (AccountPosition.isSet(position.getQuantity())) {
				sum = (sum == Double.MAX_VALUE ? 0 : sum) + position.getQuantity();
			}
		}
		return sum;
	}

	/** The position in the contract; Double.MAX_VALUE when the account holds none. */
	public double getPosition(Article contract) {
		return Article.isEmpty(contract) ? Double.MAX_VALUE
				: getConidPosition(contract.getConid(), contract.getContractKey());
	}

	/** The position in the contract id, of the key when one is given. */
	public double getConidPosition(int conid, ContractKey key) {
		return sumQuantity(find(conid, key));
	}

	/** The position in the security with the code (its security id). */
	public double getPositionByCode(String code) {
		List<AccountPosition> found = new ArrayList<AccountPosition>();
		for (AccountPosition position : all()) {
			if (code != null && position.getArticle() != null && code.equals(position.getArticle().getSecurityId())) {
				found.add(position);
			}
		}
		return sumQuantity(found);
	}

	/**
	 * The shares of the positions' stock loan executions: bought ones add, lent or sold ones
	 * subtract. Double.MAX_VALUE when the positions have no such execution.
	 */
	public double getLendingPosition(int conid, ContractKey key) {
		double bought = getSells(conid, key, Side.SIDE_BUY);
		return bought == Double.MAX_VALUE ? bought : bought - getSells(conid, key, Side.SIDE_SELL);
	}

	/**
	 * The shares of the positions' stock loan executions on the side: '1' the bought ones, '2'
	 * the sold ones. Double.MAX_VALUE for another side or when there is no execution.
	 */
	public double getSells(int conid, ContractKey key, char side) {
		if (side != Side.SIDE_BUY && side != Side.SIDE_SELL) {
			return Double.MAX_VALUE;
		}
		double shares = Double.MAX_VALUE;
		for (AccountPosition position : find(conid, key)) {
			for (SlbExecution execution : position.getSlbExecutions()) {
				if (shares == Double.MAX_VALUE) {
					shares = 0;
				}
				int size = execution.getSize();
				if (side == Side.SIDE_BUY ? size > 0 : size < 0) {
					shares += Math.abs(size);
				}
			}
		}
		return shares;
	}

	/** The lending (SLB) position limit of the stock; Double.MAX_VALUE when none is set. */
	public double getAvailableForLending(int conid) {
		double limit = Double.MAX_VALUE;
		for (AccountPosition position : find(conid, null)) {
			if (AccountPosition.isSet(position.getSlbPositionLimit())) {
				limit = (limit == Double.MAX_VALUE ? 0 : limit) + position.getSlbPositionLimit();
			}
		}
		return limit;
	}

	/** The unlock limit of the stock; Double.MAX_VALUE when none is set. */
	public double getUnlockLimit(int conid) {
		double limit = Double.MAX_VALUE;
		for (AccountPosition position : find(conid, null)) {
			if (AccountPosition.isSet(position.getUnlockLimit())) {
				limit = (limit == Double.MAX_VALUE ? 0 : limit) + position.getUnlockLimit();
			}
		}
		return limit;
	}

	/** The shares of the stock held in stock loan (SLB) positions on it. */
	public double getLockedAmount(int stockConid) {
		double locked = 0;
		for (AccountPosition position : all()) {
			Article article = position.getArticle();
			if (article != null && article.getSecType() == SecType.SLB && article.getUnderlyingConid() == stockConid
					&& AccountPosition.isSet(position.getQuantity())) {
				locked += Math.abs(position.getQuantity());
			}
		}
		return locked;
	}

	/**
	 * The value of the quantity at the positions' average cost, or at their mark price with
	 * atMarkPrice; negative for a sell. Double.MAX_VALUE while the price is not known.
	 */
	public double getRateValue(int conid, ContractKey key, double qty, boolean atMarkPrice, Side side) {
		double amount = 0;
		double priced = 0;
		for (AccountPosition position : find(conid, key)) {
			double price = atMarkPrice ? position.getMarkPrice() : position.getPrice();
			if (AccountPosition.isSet(price) && AccountPosition.isSet(position.getQuantity())) {
				amount += Math.abs(position.getQuantity()) * price;
				priced += Math.abs(position.getQuantity());
			}
		}
		if (priced == 0 || !AccountPosition.isSet(qty)) {
			return Double.MAX_VALUE;
		}
		double value = qty * amount / priced;
		return side == Side.SELL ? -value : value;
	}

	/**
	 * The part of the quantity to sell that the stock loan shares of the contract cover; 0 when
	 * they cover none, Double.MAX_VALUE when the positions have no stock loan execution.
	 */
	public double getAvailableAmount(Article contract, int conid, ContractKey key, double sellQty) {
		double lendable = getLendingPosition(conid, key);
		if (lendable == Double.MAX_VALUE || !AccountPosition.isSet(sellQty)) {
			return Double.MAX_VALUE;
		}
		return Math.min(Math.abs(sellQty), Math.max(lendable, 0));
	}

	/**
	 * The quantity to sell, cut to what the lending position limit of the contract leaves after
	 * the stock loan sales; Double.MAX_VALUE when no limit is set.
	 */
	public double getLimitedAmount(Article contract, ContractKey key, double sellQty) {
		double limit = Article.isEmpty(contract) ? Double.MAX_VALUE : getAvailableForLending(contract.getConid());
		if (limit == Double.MAX_VALUE || !AccountPosition.isSet(sellQty)) {
			return Double.MAX_VALUE;
		}
		double sold = getSells(contract.getConid(), key, Side.SIDE_SELL);
		return Math.min(Math.abs(sellQty), Math.max(limit - (sold == Double.MAX_VALUE ? 0 : sold), 0));
	}

	/** The quantity-weighted average cost of the positions in the contract; EMPTY without one. */
	public CalcResult getAveragePrice(Article contract) {
		if (Article.isEmpty(contract)) {
			return CalcResult.EMPTY;
		}
		double cost = 0;
		double qty = 0;
		for (AccountPosition position : find(contract.getConid(), contract.getContractKey())) {
			if (AccountPosition.isSet(position.getPrice()) && AccountPosition.isNonZero(position.getQuantity())) {
				cost += position.getQuantity() * position.getPrice();
				qty += position.getQuantity();
			}
		}
		return qty == 0 ? CalcResult.EMPTY : new CalcResult(cost / qty);
	}

	@Override
	public String toString() {
		return "TradeSummary " + account + " " + positions.keySet();
	}
}
