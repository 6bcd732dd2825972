package com.ib.nia.model.organizer;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A line of a contract's node: the entries it is valued at. */
public class Line {

	private final List<LineEntry> entries = new CopyOnWriteArrayList<LineEntry>();

	public Collection<LineEntry> getEntries() {
		return entries;
	}

	public void addEntry(LineEntry entry) {
		entries.add(entry);
	}
}
