/*
 * A capped list of ClearingPair entries, oldest first, that looks up clearing details by account
 * or by allocation. addPair moves an equal entry to the end, and once more than MAX entries remain
 * it drops the oldest. findPair and findClearing both scan from the end, so the newest matching
 * pair wins. findClearing turns a matching pair into a Clearing and asks the context's router for
 * the account, falling back to older pairs whenever the router has none.
 */
package belvalio;

import feature.clearing.OrderRouter;
import feature.clearing.ClearingAccount;
import feature.clearing.OrderContext;

import jattrib.attribs.Clearing;

import java.util.ArrayList;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class ArClearingPair extends ArrayList implements ListOfXmlables, DontObfuscate {

	private ClearingPair pairAt(int i) {
		return (ClearingPair) get(i);
	}

	public ClearingPair findPair(String account) {
		if (ChartUtils.isEmpty(account)) {
			return null;
		}
		// Scanning from the end means that when several pairs share an account, the most recently
		// added one is returned.
		for (int ix = size() - 1; ix >= 0; ix--) {
			if (ChartUtils.areEqual(pairAt(ix).getAccount(), account)) {
				return pairAt(ix);
			}
		}
		return null;
	}

	@Override
	public String getElementName() {
		return null;
	}

	@Override
	public Class getElementClass() {
		return ClearingPair.class;
	}

	private static final int MAX = 20;
	
	public void addPair(ClearingPair clearingPair) {
		// Removing an equal entry before appending moves it to the end. With 20 entries, adding a
		// new pair makes 21, so index 0, the oldest, is dropped.
		super.remove(clearingPair);
		super.add(clearingPair);
		if (size() > MAX) {
			super.remove(0);
		}
	}
	
	
	public ClearingAccount findClearing(OrderContext context, String root) {
		/*
		 * How to resolve which firm to use?
		 * 1) look for distributed account (root != null)
		 * 2) look for any account with same account allocation
		 */
		for (int i=size()-1; i>=0; i--) {
			ClearingPair pair = pairAt(i);
			// When root is given, a pair must match root by account and also match the context's
			// allocation. Without root, the allocation match alone decides.
			boolean is_distr = ChartUtils.isNotEmpty(root);
			if (is_distr) {
				is_distr = ChartUtils.areEqual(root, pair.getAccount()); // 1)
				if (! is_distr) {
					continue;
				}
				is_distr = ChartUtils.areEqual(context.getAllocation(), pair.getAllocation());
			}
			else {
				is_distr = ChartUtils.areEqual(context.getAllocation(), pair.getAllocation());
			}
			if (! is_distr) {
				continue;
			}
			// any firm other than "IB" and "PTA" is cleared away
			is_distr = ChartUtils.areEqual(pair.getFirm(), "IB")  
					|| ChartUtils.areEqual(pair.getFirm(), "PTA");
			// After this inversion is_distr is true only when the firm is neither "IB" nor "PTA",
			// and such a firm becomes Clearing.of(firm, "Away").
			is_distr = is_distr ? false : true;
			Clearing clearing = is_distr ? Clearing.of(pair.getFirm(), "Away") : Clearing.of("", pair.getFirm()); 
			OrderRouter router = context.getRouter();
			// A null router or an unfound account gives null here, so the loop moves on to the
			// next older pair. If nothing matches, the method returns null.
			ClearingAccount account = router == null ? null : context.getRouter().findClearingAccount(pair.getAccount(), clearing, context.getAllocation());
			if (account != null) {
				return account;
			}
		}
		return null;
	}

}
