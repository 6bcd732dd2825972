package trader.option.data;

import trader.option.ChainContext;

/**
 * A chain data model that belongs to a chain context.
 */
public interface OptionDataProvider extends ChainDataModel {
	ChainContext getContext();
}
