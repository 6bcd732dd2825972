package com.ib.jolt.util;

/**
 * Told when the hierarchy of the engine's models changes.
 */
public interface PdfControlIf$HierarchyNotifierIf {

	void onModelHierarchyChanged(String hierarchy);
}
