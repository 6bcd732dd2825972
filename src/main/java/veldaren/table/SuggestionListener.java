package veldaren.table;

/**
 * Hears when the user takes the suggestion of a field.
 */
public interface SuggestionListener<T> {

	void suggestionSelected(T suggestion);
}
