/*
 * Lists the kinds of portfolio page. Each kind answers which toolbar controls and panels it
 * supports. Most checks compare against a fixed set of constants and return false for everything
 * else.
 */
package portfolio;

public enum PortfolioPageType {
  PortfolioPage,
  GroupedByModels,
  GroupedByMoneyManagers,
  ModelsByAccount,
  ModelSetupPage,
  InvestmentPage,
  ReAllocationPage;

  /**
   * True for PortfolioPage, GroupedByModels, GroupedByMoneyManagers and ModelsByAccount.
   */
  public boolean supportViewSelector() {
    if (this == PortfolioPage) return true;
    if (this == GroupedByModels) return true;
    if (this == GroupedByMoneyManagers) return true;
    if (this == ModelsByAccount) return true;
    return false;
  }

  /**
   * Same set as supportViewSelector except ModelsByAccount.
   */
  public boolean supportGroupingSelector() {
    if (this == PortfolioPage) return true;
    if (this == GroupedByModels) return true;
    if (this == GroupedByMoneyManagers) return true;
    return false;
  }

  /**
   * Same three pages as supportGroupingSelector.
   */
  public boolean supportFilter() {
    if (this == PortfolioPage) return true;
    if (this == GroupedByModels) return true;
    if (this == GroupedByMoneyManagers) return true;
    return false;
  }

  /**
   * Only the plain PortfolioPage offers a symbol filter.
   */
  public boolean supportSymbolFilter() {
    return this == PortfolioPage; 
  }

  /**
   * Same four pages as supportViewSelector.
   */
  public boolean supportsMktValPanel() {
    if (this == PortfolioPage) return true;
    if (this == GroupedByModels) return true;
    if (this == GroupedByMoneyManagers) return true;
    if (this == ModelsByAccount) return true;
    return false;
  }

  /**
   * Written as an exclusion list, so any constant not named here returns true. Today that means
   * PortfolioPage, GroupedByModels and GroupedByMoneyManagers.
   */
  public boolean supportsOrderDetails() {
    if (this == ModelSetupPage) return false;
    if (this == InvestmentPage) return false;
    if (this == ReAllocationPage) return false;
    if (this == ModelsByAccount) return false;
    return true;
  }

  /**
   * Only the two grouped pages return true, and both also pass supportsOrderDetails.
   */
  public boolean mustShowOrdersPanel() {
    if (this == GroupedByModels) return true;
    if (this == GroupedByMoneyManagers) return true;
    return false;
  }
}
