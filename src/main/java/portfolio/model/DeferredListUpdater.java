/*
 * Holds a list of transfer requests and a listener for an investment model, and defers every
 * change to the Swing event thread. Adding an item, clearing and requesting the items each post a
 * task with invokeLater. Those tasks therefore run one at a time, in call order, on that thread,
 * and they reach the list and listener through the static accessors.
 */
package portfolio.model;

import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jfix.TransferRequest;

class DeferredListUpdater {
	final InvestmentModel owner;
	private List<TransferRequest> items;
	private Callback<List<TransferRequest>> listener;

	private DeferredListUpdater( final InvestmentModel dataModel) {
		owner = dataModel;
		items = new ArrayList<>();
	}

	void addItem(TransferRequest curve) {
		Runnable hish = new NotifyTask( this, curve);
		SwingUtilities.invokeLater( hish);
	}

	void clear() {
		SwingUtilities.invokeLater( new ClearItemsTask( this));
	}

	void requestItems(Callback<List<TransferRequest>> custodian) {
		Runnable ale = new RequestItemsTask( this, custodian);
		SwingUtilities.invokeLater( ale);
	}

	DeferredListUpdater( InvestmentModel dataModel, AccessTag tag) {
		this( dataModel);
	}

	static List getItems( DeferredListUpdater updater) {
		return updater.items;
	}

	static Callback getListener( DeferredListUpdater updater) {
		return updater.listener;
	}

	static Callback setListener( DeferredListUpdater updater, Callback listener) {
		updater.listener = listener;
		return listener;
	}
}
