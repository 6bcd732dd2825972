/*
 * Portfolio over the model-account layout. It covers all accounts when the selection is "all", and
 * otherwise only the selected account.
 */
package portfolio;

import jalrotor.def.AccountSpec;

public class ModelAccountPortfolio
    extends AccountPortfolio {

  public ModelAccountPortfolio(PortfolioDataTable u) {
    super(u, MultiTreeTable.modelAccountLayout());
  }

  @Override
  protected AccountSpec getAccountSpec() {
    return (getSelection().isAll())
        ? AccountSpec.ALL
        : getSelection().getAccount();
  }
}
