package jclient;

/**
 * A row that only holds the place of a level in a tree of rows: it has no data of its own and
 * draws no connector.
 */
public class DummyRow extends TableRow {
}
