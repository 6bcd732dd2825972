package feature.mutualfundcomparison;

/**
 * What a comparison chart of funds is drawn from.
 */
public interface ComparisonSource {
}
