package jutils;

import obtator.jutils.DumpSink;

/**
 * Something that writes its state into a diagnostic dump.
 */
public interface Dumpable {

	void dumpTo(DumpSink writer);
}
