/*
 * Predicate over contracts. Shared filter instances are held as interface constants, so callers
 * such as ContractList.filter reuse them. sellFilter is a ContractTypeFilter, which matches the
 * SELL security type.
 */
package trader.common;

import jclient.Article;

public interface ContractFilter
{
    ContractFilter sellFilter = new ContractTypeFilter();
    ContractFilter buyFilter = new BuyFilter();
    ContractFilter openFilter = new OpenFilter();
    ContractFilter closeFilter = new CloseFilter();
    ContractFilter longFilter = new LongFilter();
    ContractFilter shortFilter = new ShortFilter();
    ContractFilter fillFilter = new FillFilter();
    ContractFilter hedgeFilter = new HedgeFilter();
    ContractFilter cashFilter = new CashFilter();
    ContractFilter optionFilter = new OptionFilter();
    ContractFilter stockFilter = new StockFilter();
    ContractFilter futureFilter = new FutureFilter();
    ContractFilter bondFilter = new BondFilter();
    ContractFilter indexFilter = new IndexFilter();
    
    boolean matches( Article contract);
}
