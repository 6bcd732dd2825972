package sollerex;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The portfolio behind a position hierarchy: its positions by contract and the scenario it is
 * priced in (null for the real-time scenario).
 */
public interface VarPortfolioIf {

	PositionIf getPosition(ContractID conid);

	String getScenarioId();
}
