/*
 * A HashSet of OrderKey that lets callers add, remove and test entries by passing the four fields
 * directly. Each call builds a fresh OrderKey, so membership rests on OrderKey equality.
 */
package jclient;

import java.util.HashSet;

import jfix.OrderKey;
import jfix.SecType;

@SuppressWarnings("serial")
public class OrderKeySet extends HashSet<OrderKey> {

	public void addEntry(String securityId, String securityExchange,
			SecType securityType, String currency) {
		super.add(new OrderKey(securityId, securityExchange, securityType, currency));
	}
	
	public boolean removeEntry(String securityId, String securityExchange, SecType securityType, String currency) {
		return super.remove(new OrderKey(securityId, securityExchange, securityType, currency));
	}


	public boolean containsEntry(String securityId, String securityExchange,
			SecType securityType, String currency) {
		// A null security id returns false without building a key; add and remove do not check for
		// it.
		if (securityId == null)
			return false;
		return super.contains(new OrderKey(securityId, securityExchange,
				securityType, currency));
	}
}
