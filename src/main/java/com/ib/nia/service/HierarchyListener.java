package com.ib.nia.service;

/**
 * A listener of the engine's model hierarchy.
 */
public abstract class HierarchyListener {

	public abstract void onModelHierarchyChanged(String hierarchy);
}
