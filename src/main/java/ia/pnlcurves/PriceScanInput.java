/*
 * Bundles the four inputs of one price scan in a quadruple: the contract, the scenario, a map of
 * known prices by contract id, and the range.
 */
package ia.pnlcurves;

import com.ib.chart.pricescan.Scenario;
import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;

import jclient.Article;

import jutils.data.Quadruple;

/**
 * Input of a price scan: the contract, the scenario, the known prices and the range.
 */
class PriceScanInput extends Quadruple<Article, Scenario, Map<ContractID, Double>, Double> {

    public Article getContract() {
        return getFirst();
    }

    public Scenario getScenario() {
        return getSecond();
    }

    public Map<ContractID, Double> getPrices() {
        return getThird();
    }

    /**
     * The constructor takes a primitive double, so the boxed fourth element is never null and
     * unboxing here cannot fail.
     */
    public double getRange() {
        return getFourth();
    }

    public PriceScanInput( Article contract, Scenario expiryScenario, Map<ContractID, Double> prices, double range) {
        super( contract, expiryScenario, prices, range);
    }

}
