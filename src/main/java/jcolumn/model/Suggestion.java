package jcolumn.model;

/**
 * A value offered for a field: the text it puts into the field.
 */
public class Suggestion {

    private final String text;

    public Suggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
