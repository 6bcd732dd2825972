package feature.volatilitylab.base;

/**
 * Content that compares the primary quote with other symbols.
 */
public interface ComparisonProvider {

	ComparisonContent getComparisonContent();
}
