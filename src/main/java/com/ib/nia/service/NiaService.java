package com.ib.nia.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.control.ControlHub;
import com.ib.nia.control.message.PriceDistributionMessage;

/**
 * Stand-in for the service of the risk engine (the engine itself is not part of this program).
 * It keeps what the client hands it: the price distributions by contract (each also goes to the
 * engine's message handlers), the underlying price subscriptions and the listeners of the model
 * hierarchy.
 */
public final class NiaService {

	private static final NiaService INSTANCE = new NiaService();

	private final List<HierarchyListener> hierarchyListeners = new ArrayList<HierarchyListener>();
	private final PdfControl pdfControl = new PdfControl();
	private String hierarchy;

	private NiaService() {
	}

	public static NiaService getInstance() {
		return INSTANCE;
	}

	public PdfControlIf getPdfControl() {
		return pdfControl;
	}

	/** Adds the listener and tells it the hierarchy known now, if any. */
	public void addHierarchyListener(HierarchyListener listener) {
		String current;
		synchronized (this) {
			hierarchyListeners.add(listener);
			current = hierarchy;
		}
		if (current != null) {
			listener.onModelHierarchyChanged(current);
		}
	}

	public synchronized void removeHierarchyListener(HierarchyListener listener) {
		hierarchyListeners.remove(listener);
	}

	/** The engine's PDF control: keeps the distributions and the subscriptions. */
	private final class PdfControl implements PdfControlIf {
		private final Map<ContractID, PriceDistributionIf> distributions = new LinkedHashMap<ContractID, PriceDistributionIf>();
		private final Set<PriceNotifierIf> priceNotifiers = new LinkedHashSet<PriceNotifierIf>();
		private final Map<PdfControlIf.HierarchyNotifierIf, HierarchyListener> notifiers = new LinkedHashMap<PdfControlIf.HierarchyNotifierIf, HierarchyListener>();

		@Override
		public void definePricePdf(PriceDistributionIf priceDistribution) {
			synchronized (this) {
				distributions.put(priceDistribution.getConid(), priceDistribution);
			}
			ControlHub.getInstance().publish(new PriceDistributionMessage(priceDistribution));
		}

		@Override
		public synchronized void requestUndPrice(PriceNotifierIf priceNotifier) {
			priceNotifiers.add(priceNotifier);
		}

		@Override
		public synchronized void removeUndPriceSubscription(PriceNotifierIf priceNotifier) {
			priceNotifiers.remove(priceNotifier);
		}

		@Override
		public void requestModelHierarchy(final PdfControlIf.HierarchyNotifierIf notifier) {
			HierarchyListener adapter = new HierarchyListener() {
				@Override
				public void onModelHierarchyChanged(String h) {
					notifier.onModelHierarchyChanged(h);
				}
			};
			synchronized (this) {
				notifiers.put(notifier, adapter);
			}
			addHierarchyListener(adapter);
		}

		@Override
		public void removeModelHierarchySubscription(PdfControlIf.HierarchyNotifierIf notifier) {
			HierarchyListener adapter;
			synchronized (this) {
				adapter = notifiers.remove(notifier);
			}
			if (adapter != null) {
				removeHierarchyListener(adapter);
			}
		}
	}
}
