/*
 * Getters for one contract's risk result: its parameters, risk measure, scenario ID and scenario
 * measure, plus links to further ContractRiskITF results for underlying, generic ultimate
 * underlying, primary underlying and related contract.
 */
package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

import calvarel.ia.PriceVarianceRelation;

@DontObfuscate
public interface ContractRiskITF {
	public ContractParameterITF	getContractParameter();
	public RiskMeasureITF		getRiskMeasure();
	public String				getScenarioID();
	public ContractRiskITF		getUnderlyingRisk();
   public ContractRiskITF    getGenericUltimateUnderlyingRisk();
	public PriceVarianceRelation getPrimaryInfo();

	public ContractRiskITF						getPrimaryUnderlying();

	public ScenarioRiskMeasureITF		getScenarioRiskMeasure();

	public ContractRiskITF getRelatedContract();
}
