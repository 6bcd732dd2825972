package jutils;

/**
 * Checks the text typed into an input field; a rejected value is answered with the error
 * message, shown at the field.
 */
public abstract class InputValidator {

    protected final String errorMessage;

    protected final int field;

    protected InputValidator(String errorMessage, int field) {
        this.errorMessage = errorMessage;
        this.field = field;
    }

    /** Whether the value may not be accepted. */
    public abstract boolean isRejected(String value);
}
