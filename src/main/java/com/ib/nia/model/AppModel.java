package com.ib.nia.model;

import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.model.organizer.OrganizerManager;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.ReferenceStore;

/**
 * The model of the analytics engine in this client: one instance, holding the reference data.
 */
public class AppModel extends Model {

	private static final AppModel INSTANCE = new AppModel();

	private final RefStore refStore = new RefStore();

	private final OrganizerManager organizerManager = new OrganizerManager();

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
}
