package veldaren.table.sparse;

import jcolumn.QuoteListenerSupport;

/**
 * A sparse column that quote listeners may watch.
 */
public interface ListeningColumn extends QuoteListenerSupport {
}
