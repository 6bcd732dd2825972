package elrelin;

/**
 * The configuration of a list column that owns the row actions setting names, titles, tags and
 * values on its rows.
 */
class ColumnConfig {
}
