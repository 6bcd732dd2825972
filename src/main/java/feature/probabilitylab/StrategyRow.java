package feature.probabilitylab;

/**
 * A row of the lab's selector that stands for a strategy; it tells whether it opens onto its legs.
 */
public interface StrategyRow {

    boolean isExpandable();
}
