package portfolio.model;

/**
 * Implemented by objects that report whether aggregation has finished.
 */
interface Aggregatable {

    public boolean isAggregated();
}
