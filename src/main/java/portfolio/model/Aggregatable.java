package portfolio.model;

/**
 * Implemented by objects that report whether aggregation has finished.
 */
interface Aggregatable {

    public default boolean isAggregated() {
        return isApplicable();
    }

    /** Whether what the object stands for applies now; the question isAggregated asks. */
    public boolean isApplicable();
}
