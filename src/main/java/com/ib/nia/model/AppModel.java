package com.ib.nia.model;

import com.ib.nia.refstore.RefStore;

/**
 * The model of the analytics engine in this client: one instance, holding the reference data.
 */
public class AppModel {

	private static final AppModel INSTANCE = new AppModel();

	private final RefStore refStore = new RefStore();

	public static AppModel getInstance() {
		return INSTANCE;
	}

	public RefStore getRefStore() {
		return refStore;
	}
}
