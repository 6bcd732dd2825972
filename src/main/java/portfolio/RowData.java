package portfolio;

/** The part of a table row that a row filter is shown: what the row is keyed by. */
public interface RowData {

	Object getKey();
}
