package com.ib.nia.refstore;

import java.util.EnumMap;
import java.util.Map;

/**
 * The reference data of the engine, one table a kind.
 */
public class RefStore {

	private final Map<RefDataType, RefTable> tables = new EnumMap<RefDataType, RefTable>(RefDataType.class);

	public synchronized RefTable getTable(RefDataType type) {
		RefTable table = tables.get(type);
		if (table == null) {
			table = new RefTable();
			tables.put(type, table);
		}
		return table;
	}
}
