/*
 * Passes each call on to the members in the order they were added, under the group's lock; destroy
 * also empties the list, so later calls reach nothing.
 */
package jclient.record;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.Disposable;

/**
 * Subscriptions that are subscribed, desubscribed and destroyed together.
 */
public class SubscriptionGroup implements Subscribable, Disposable {

	private final List<Object> m_members = new ArrayList<Object>();

	/**
	 * The bound lets the loops below cast any member to either interface.
	 */
	public synchronized <T extends Subscribable & Disposable> void add(T member) {
		m_members.add(member);
	}

	@Override
	public synchronized void subscribe() {
		for (Object member : m_members) {
			((Subscribable) member).subscribe();
		}
	}

	@Override
	public synchronized void desubscribe() {
		for (Object member : m_members) {
			((Subscribable) member).desubscribe();
		}
	}

	@Override
	public synchronized void destroy() {
		for (Object member : m_members) {
			((Disposable) member).destroy();
		}
		m_members.clear();
	}
}
