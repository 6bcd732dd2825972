package feature.mutualfundcomparison;

public class HistoricalData {
}
