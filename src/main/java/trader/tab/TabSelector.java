package trader.tab;

/**
 * Chooses the trading tab that a toolbar's actions go to.
 */
public interface TabSelector {
}
