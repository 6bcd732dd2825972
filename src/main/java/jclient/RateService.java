package jclient;

import java.util.HashMap;
import java.util.Map;

public class RateService {
    private final Map<String, Double> rateDifferences = new HashMap<>();

    /**
     * Adjusts the rate in the result's input by the difference known for the rate id; with no
     * known difference the rate stays as it is. The difference is per contract, so it is spread
     * over the multiplier.
     */
    public void adjustRate(String primaryId, String secondaryId, feature.evrule.RateCategory category,
            feature.evrule.EvalResult result, double multiplier) {
        Double difference = rateDifferences.get(primaryId + "/" + secondaryId + "/" + category);
        double rate = result.getInput();
        if (difference != null && rate != Double.MAX_VALUE) {
            rate += multiplier != 0 ? difference / multiplier : difference;
        }
        result.setValue(rate);
    }

    /** The bond factor multiplier of the contract, Double.MAX_VALUE when it is not known. */
    public double getFactorMultiplier(Article contract) {
        return contract.getBondFactorInfo().getMultiplier();
    }
}
