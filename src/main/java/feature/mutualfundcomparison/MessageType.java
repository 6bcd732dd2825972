package feature.mutualfundcomparison;

/** The lines of text that a comparison window shows (see ComparisonHost.getMessages). */
public enum MessageType {
    /** The fund compared. */
    TITLE,
    /** What the amount invested in the fund a year ago is worth now. */
    RESULT
}
