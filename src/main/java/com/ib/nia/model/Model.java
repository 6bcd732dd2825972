package com.ib.nia.model;

import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.ReferenceStore;

/**
 * The engine's model as its reference-data handlers see it: the organizer of the contracts and
 * the reference store. The one instance is the AppModel, which holds the fuller view.
 */
public abstract class Model {

	public static Model getInstance() {
		return AppModel.getInstance();
	}

	public abstract Organizer getOrganizer();

	public abstract ReferenceStore getReferenceStore();

	public abstract ContractStore getContractStore();
}
