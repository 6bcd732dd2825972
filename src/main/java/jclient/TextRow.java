package jclient;

/**
 * A row whose contract cell shows a text of its own instead of a contract.
 */
public interface TextRow {
}
