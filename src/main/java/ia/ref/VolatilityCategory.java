package ia.ref;

/**
 * The volatility category that a contract was found to belong to.
 */
public class VolatilityCategory {
}
