package feature.mutualfundcomparison;

/** The window that a comparison model shows its results in. */
public interface ComparisonHost {

    ComparisonMessages getMessages();

    /** The series of the model changed. */
    void onSeriesChanged();
}
