/*
 * Tree node of typed key/value settings, linked to its parent, its children and the
 * IndicatorDefinition it configures.
 */
package com.ib.support.indicator;

/**
 * Key/value node holding indicator settings.
 */
public interface SettingsNode {
	int getIndex();

	IndicatorDefinition getDefinition();
		
	SettingsNode[] getChildren();

	void putInt(String name, int value);

	void putLong(String name, long value);

	void putBoolean(String name, boolean value);

	void putDouble(String name, double value);

	void putString(String name, String valueDef);

	void remove(String name);

	/**
	 * Each typed getter pairs with its put method by key. Check hasKey first, because what a
	 * missing key returns is left to the implementation.
	 */
	int getInt(String key);

	long getLong(String key);

	boolean getBoolean(String key);

	double getDouble(String key);

	String getString(String key);

	String getName();

	String getType();

	String getPath();

	boolean hasKey(final String key);

	void clear();

	boolean isEquivalentTo(SettingsNode other);
	
	public SettingsNode getParent();
}
