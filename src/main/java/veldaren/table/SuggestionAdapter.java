package veldaren.table;

import java.awt.Component;

import jcolumn.model.Suggestion;

/**
 * A suggestion listener of a field; a taken suggestion does nothing unless a subclass says so.
 */
public class SuggestionAdapter implements SuggestionListener<Suggestion> {

	private final Component field;

	public SuggestionAdapter(Component field) {
		this.field = field;
	}

	/** The field whose suggestions are heard. */
	public Component getField() {
		return field;
	}

	public void suggestionSelected(Suggestion suggestion) {
	}
}
