package trader.option.data;

import trader.common.ContractList;

/** The rows of an option chain table, loaded again on refresh. */
public interface ChainTableData {
	void refresh();

	/** Adds the contracts of the rows to the list. */
	void collectContracts(ContractList contracts);
}
