package veldaren.question;

/**
 * The user's reply to a {@link Question}: one of its two buttons, or neither.
 */
public enum Question$Answer {
    YES,
    NO,
    CANCELED
}
