package com.ib.nia.model;

import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.model.organizer.OrganizerManager;
import com.ib.nia.env.TwsConnection;
import com.ib.nia.refstore.BasketStore;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.ReferenceStore;

/**
 * The model of the analytics engine in this client: one instance, holding the reference data.
 */
public class AppModel extends Model {

	private static final AppModel INSTANCE = new AppModel();

	private final RefStore refStore = new RefStore();

	private final OrganizerManager organizerManager = new OrganizerManager();

	private volatile TwsConnection twsConnection;

	public static AppModel getInstance() {
		return INSTANCE;
	}

	public RefStore getRefStore() {
		return refStore;
	}

	public OrganizerManager getOrganizerManager() {
		return organizerManager;
	}

	@Override
	public Organizer getOrganizer() {
		return organizerManager;
	}

	@Override
	public ReferenceStore getReferenceStore() {
		return refStore;
	}

	@Override
	public ContractStore getContractStore() {
		return refStore;
	}

	public BasketStore getBasketStore() {
		return refStore.getBasketStore();
	}

	/** The connection to the trading program; null until the program hands one. */
	public TwsConnection getTwsConnection() {
		return twsConnection;
	}

	public void setTwsConnection(TwsConnection twsConnection) {
		this.twsConnection = twsConnection;
	}
}
