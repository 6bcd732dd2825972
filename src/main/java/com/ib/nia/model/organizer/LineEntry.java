package com.ib.nia.model.organizer;

/** An entry of a node's line: one point the node is valued at. */
public interface LineEntry {
}
