/*
 * Works out lending quantities, lending values, rate values and average prices for a security by
 * querying the per-account TradeSummary calcs that AppContext's calc registry returns. Most static
 * methods read the given account's own figure, then add the figures of its pool accounts when
 * slbOnly is set or the spec is a WMAccountSpec with an empty spec code. Double.MAX_VALUE
 * throughout means no figure: pool figures equal to it are skipped, and a running total equal to
 * it is reset to 0 before a real figure is added. The TableRow methods only unpack a row's
 * article, account spec and slbOnly flag and delegate. An instance applies the selected or current
 * account spec when constructed and registers an account listener, which dispose removes.
 */
package jtable.row;

import feature.evrule.CalculationError;
import feature.evrule.EvRule;
import feature.evrule.EvalResult;
import feature.evrule.RateExemptions;
import feature.evrule.RuleError;

import app.AccountPosition;

import jalrotor.AccountListener;
import jalrotor.def.AccountSpec;
import jalrotor.def.WMAccountSpec;

import java.util.List;

import jclient.MarketRecord;
import jclient.TableRow;
import jclient.ValuedPosition;
import jclient.record.KeepAlivePreference;
import jclient.AppContext;
import jclient.Article;

import jcolumn.AbstractPositionColumn;
import jcolumn.model.ArticleProvider;

import talrenex.TradeSummary;
import talrenex.calc.CalcResult;
import jfix.Side;

import jfix.AccountTypes;
import jfix.SecType;

import jutils.ChartUtils;

public class AvailableForLendingCalc {
    
    /**
     * One shared provider for every caller; getSlbPositionValue uses it to choose which article of
     * a row is read.
     */
    private static final ArticleProvider positionColumn =
        new DefaultArticleProvider();
    
    /**
     * May be null; refreshSpec then falls back to the application's current account spec.
     */
    private RowSelectionHub context; 
    /**
     * Created when the field is initialised, so it exists before the constructor runs;
     * registerListener adds it and unregisterListener removes the same object.
     */
    private AccountListener listener =
        new SpecChangeListener(this);
   
    
    private static AppContext clientContext() {
        return AppContext.getInstance();
    }
    /**
     * The spec is applied before the listener is registered, so the first application comes from
     * this call and not from a listener event.
     */
    public AvailableForLendingCalc(RowSelectionHub context) {
        this.context = context;
        refreshSpec();
        
        registerListener();
    }
    
    
    /**
     * A non-empty selection in the context wins; otherwise the current account spec is used,
     * subject to the check below.
     */
    public void refreshSpec() {
        if ((context != null) && (context.getSelection() != null) &&
            (!context.getSelection().isEmpty())) {            
                applySpec(context.getSelection().getAccountSpec());
        } else {
             /*
             * A wealth-management spec is only applied when it has a code
             */
            AccountSpec spec = clientContext().getCurrentAccountSpec();
            if (!spec.isWealthManaged() ||
                (spec.getCode() != null)) {
                applySpec(clientContext().getCurrentAccountSpec());
            }
           
            
        }
    }
    
    private void registerListener() {
        clientContext().getAccountManager().addListener(listener);
    }
    
    protected void unregisterListener() {
        if (listener != null) {
            clientContext().getAccountManager().removeListener(listener);
        }   
    }
    
    public void dispose() {
        unregisterListener();
        ChartUtils.release(this);
    }
    
    /**
     * Falls back to the current account spec when AccountSpec.isEmpty reports the given spec
     * empty, so callers can pass an empty spec and still get the calc of the active account.
     */
    public static TradeSummary getPriceCalc(AccountSpec spec) {
        return clientContext().getCalcRegistry().getCalc(!AccountSpec.isEmpty(spec) ? spec :
            clientContext().getCurrentAccountSpec());
    }
    
    /**
     * Resolves the spec through getPriceCalc; the calc that comes back is not stored here.
     */
    private static void applySpec(AccountSpec spec) {
        getPriceCalc(spec);
    }

    /**
     * True when AccountPosition.isSet accepts the summed quantity; a Double.MAX_VALUE total from
     * getAvailableForLending means no position.
     */
    public static final boolean hasAvailableForLending(Article contract, AccountSpec spec, boolean slbOnly) {
        return AccountPosition.isSet(getAvailableForLending(contract, spec, slbOnly));
    }
    /**
     * This method returns the available for lending (SLB) qty for a given security in an account.
     * @param contract The security we look for
     * @param spec The account
     * @param slbOnly If this is set the positions of the pool accounts are added as well.
     * @return the summed position, Double.MAX_VALUE if none is defined
     */
    public static double getAvailableForLending(Article contract, AccountSpec spec, boolean slbOnly) {
        // The spec code exists only for a WMAccountSpec; when it is empty the account's own
        // position counts as 0 and only pool positions can add to it.
        String specCode = getSpecCode(spec);
        slbOnly = useSlb(slbOnly, spec);
        double poolPosition;
        // Example: own position Double.MAX_VALUE, pool positions 100, Double.MAX_VALUE and 50 give
        // 0 + 100 + 50 = 150; with no defined pool position the own value is returned unchanged.
        double accountPosition = ChartUtils.isEmpty(specCode) ? 0 : getPriceCalc(spec).getPosition(contract); 
        if (slbOnly) {
            List<String> accounts = clientContext().getPoolAccounts(spec, true);
            for (String account: accounts) {
                AccountSpec wmAccount = new AccountSpec(account);
                poolPosition = getPriceCalc(wmAccount).getPosition(contract);
                if (poolPosition != Double.MAX_VALUE) {
                    if (accountPosition == Double.MAX_VALUE) {
                        accountPosition = 0;
                    }
                    accountPosition += poolPosition;
                }
            }
        }
        return accountPosition;
    }
    
    /**
     * Returns Double.MAX_VALUE unless there is a calc, the contract is not empty and it is of type
     * SLB; the lending figures are read for the underlying stock's conid.
     */
    public static double getStockAvailableForLending(Article contract, AccountSpec spec, boolean verbose) {
        double result = Double.MAX_VALUE;
        TradeSummary summaryCalc = getPriceCalc(spec);
        if (summaryCalc != null) {
            if (Article.isEmpty(contract))
                return result;
            if (contract.getSecType() != SecType.SLB)
                return result;
            
            int stkConid = contract.getUnderlyingConid();
            // The underlying stock position is read with no contract key, while the SLB contract's
            // own position is read with its key.
            double conidPosition = summaryCalc.getConidPosition(stkConid, null);
            double stkPosition = summaryCalc.getConidPosition(contract.getConid(), contract.getContractKey());
            double stkAvailableForLending = summaryCalc.getAvailableForLending(stkConid);
            double slbPosition = summaryCalc.getSells(contract.getConid(), contract.getContractKey(), '2');
            
            AccountPosition sessionAccountConfig = clientContext().getAccountManager().getLendingLimits().get(stkConid);
            // A per-stock limit from the session's lending limits takes precedence; when it is
            // missing or ChartUtils.isValid rejects it, the calc's available-for-lending figure
            // for the stock is used as the limit.
            double slbValue = (sessionAccountConfig == null) ? Double.MAX_VALUE :
                sessionAccountConfig.getSlbPositionLimit();
            double stkSlbPositionLimit = ChartUtils.isValid(slbValue) ? slbValue : stkAvailableForLending;
            double availableForLending;
           
            // Only a lending-type account that is not also a pool type takes the plain limit path;
            // a null spec always takes the full calculation.
            boolean isSLB = false;
            if (spec != null) {
                isSLB = AccountTypes.isLendingType(ChartUtils.toAccountType(spec.getAccountCode()))
                    && !AccountTypes.isPoolType(ChartUtils.toAccountType(spec.getAccountCode())); 
            }
            
            availableForLending = isSLB ? 
                calcLendingLimit(stkPosition, stkSlbPositionLimit, slbPosition) :
                calcAvailableForLending(conidPosition, stkPosition, stkSlbPositionLimit, slbPosition);
            
            // Logging has no effect on the returned value.
            if (verbose) {                
                ChartUtils.log("AvailableForLending: conid=" + contract.getConid() + ", stkConid=" + stkConid +
                ", stkPosition=" + conidPosition + ", slbPosition=" + stkPosition +
                ", stkAvailableForLending=" + stkAvailableForLending +
                ", stkSlbPositionLimit=" + slbValue + ", availableForLending=" + stkSlbPositionLimit +
                ", slbSells=" + slbPosition + ", result=" + availableForLending);
            }
            result = availableForLending;
        }
        return result;
    }
    
    /**
     * Double.MAX_VALUE in the three position inputs is treated as 0; slbSells is used as given.
     * Example: short 100, long -150, limit 80, sells 20 gives max(min(60, 100), 0) + min(-50, 0) =
     * 60 - 50 = 10; short 0, long -20 gives 0 - 20 = -20, so the result can be negative.
     */
    public static double calcAvailableForLending(
        double shortPosition,
        double longPosition,
        double stkSlbPositionLimit,
        double slbSells) {
        if (shortPosition == Double.MAX_VALUE) {
            shortPosition = 0;
        }   
        if (longPosition == Double.MAX_VALUE) {
            longPosition = 0;
        }
        if (stkSlbPositionLimit == Double.MAX_VALUE) {
            stkSlbPositionLimit = 0;
        }
        return (Math.max(Math.min(stkSlbPositionLimit - slbSells, shortPosition), 0)) +
            (Math.min(shortPosition + longPosition, 0));
    }
    
    /**
     * The result depends only on the limit and the sells, floored at 0. Example: limit 500, sells
     * 120 gives 380; a Double.MAX_VALUE limit counts as 0, so any positive sells give 0.
     */
    public static double calcLendingLimit(double stkPosition, double stkAvailableForLending, double slbSells) {
        if (stkPosition == Double.MAX_VALUE) {
            stkPosition = 0;
        }   
        if (stkAvailableForLending == Double.MAX_VALUE) {
            stkAvailableForLending = 0;
        }
        return (Math.max(stkAvailableForLending - slbSells, 0));
    }
    
    /**
     * Same account-plus-pools summing as getAvailableForLending, but the positions are looked up
     * by security code through getPositionByCode.
     */
    public static double getSlbPosition(
        String cusip, AccountSpec spec, boolean slbOnly ) {
        
        String specCode = getSpecCode(spec);
        slbOnly = useSlb(slbOnly, spec);
        
        double accountPosition = ChartUtils.isEmpty(specCode) ? 0 :
            getPriceCalc(spec).getPositionByCode(cusip);
        
        double poolPosition = 0;
        if (slbOnly){
            List<String> accounts = clientContext().getPoolAccounts(spec, true);
            for ( String account : accounts ) {
                AccountSpec wmAccount = new AccountSpec(account);
                poolPosition = getPriceCalc(wmAccount).getPositionByCode(cusip);
                if ( poolPosition != Double.MAX_VALUE ) {
                    if ( accountPosition == Double.MAX_VALUE )
                        accountPosition = 0;
                    accountPosition += poolPosition;
                }
            }
        }
        return accountPosition;
    }
    
    /**
     * Null for any spec that is not a WMAccountSpec, including a null spec.
     */
    private static final String getSpecCode(AccountSpec spec) {
        return ((spec instanceof WMAccountSpec) ?
                ((WMAccountSpec)spec).getSpecCode() : null);
       
    }
    
    // a wealth-management spec without a code always includes the pool accounts
    private static final boolean useSlb(boolean slbOnly, AccountSpec spec) {
        if ((spec instanceof WMAccountSpec) &&
            (ChartUtils.isEmpty(
                ((WMAccountSpec)spec).getSpecCode()))) {
            slbOnly = true;
        }
        return slbOnly;
    }
    
    /**
     * This method calcs the average price for a security based on all accounts
     */
    public static CalcResult getAveragePrice(Article contract, AccountSpec spec,
            boolean slbOnly, PagePnlInfo.AveragePriceScope scope) {
        String specCode = getSpecCode(spec);
        slbOnly = useSlb(slbOnly, spec);

        CalcResult result = ChartUtils.isEmpty(specCode) ?
            CalcResult.UNDEFINED : getPriceCalc(spec).getAveragePrice(contract);

        // Aggregation runs when slbOnly is set, or for a bond shown with DISPLAY scope whose
        // pricing flags ask for an average display.
        if (slbOnly || (scope == PagePnlInfo.AveragePriceScope.DISPLAY
                && contract.isBond() && contract.getPricingFlags().isAverageDisplay())) {
          // lending cost
          double salQty = ChartUtils.isEmpty(specCode) ? 0 :
                getPriceCalc(spec).getPosition(contract);
          if (salQty == Double.MAX_VALUE) {
              salQty = 0;
          }

          // slb cost
          CalcResult tmp = applyLendingCost(contract.getContractKey(), contract.getMultiplier(), salQty, result);
          if(tmp.isError()) {
              return tmp;
          }
          // An undefined own cost counts as 0 so that pool costs can still be added.
          double slbCost = tmp.getValue() == Double.MAX_VALUE ? 0 : tmp.getValue();

          // add the positions and costs of the pool accounts
          List<String> accounts = clientContext().getPoolAccounts(spec, true);
          for (String account : accounts) {
              AccountSpec wmAccount = new AccountSpec(account);
              double poolPosition = getPriceCalc(wmAccount).getPosition(contract);
              CalcResult wmResult = getPriceCalc(wmAccount).getAveragePrice(contract);
              // A pool account is left out entirely when either its position or its average price
              // is undefined, so quantity and cost stay paired.
              if (poolPosition == Double.MAX_VALUE || wmResult.getValue() == Double.MAX_VALUE) {
                  continue;
              }
              salQty += poolPosition;
              CalcResult poolCost = applyLendingCost(contract.getContractKey(), contract.getMultiplier(),
                      poolPosition, wmResult);
              if (poolCost.isError()) {
                  return poolCost;
              }
              slbCost += poolCost.getValue();
          }

          if (salQty != 0) {
              // Example with multiplier 1 and no rate adjustment: own 100 at 10 costs 1000, a pool
              // 50 at 16 costs 800, giving 1800 / 150 = 12. When the total quantity is 0 the own
              // average price is kept.
              result = new CalcResult(slbCost / salQty);
              if (scope == PagePnlInfo.AveragePriceScope.DISPLAY && contract.isBond()
                      && contract.getPricingFlags().isFactorPriced()) {
                  // Factor-priced bonds in DISPLAY scope are divided by the factor multiplier, the
                  // absolute quantity and the contract multiplier instead; a missing factor
                  // multiplier yields an error result carrying the own-account cost as its value.
                  double contractSize = clientContext().getPricing().getRateService().getFactorMultiplier(contract);
                  if (contractSize == Double.MAX_VALUE) {
                      EvalResult error = new EvalResult();
                      error.addError(new RuleError(CalculationError.ErrorType.MISSING_BOND_FACTOR_MULTIPLIER));
                      error.setValue(tmp.getValue());
                      return new CalcResult(error);
                  }
                  result = new CalcResult(Math.abs(slbCost) / (contractSize * Math.abs(salQty) * contract.getMultiplier()));
              }
          }
        }

        // A zero average price is reported as CalcResult.EMPTY, not as a value of 0.
        return (result.getValue() == 0) ?
              CalcResult.EMPTY : result;
    }

    /**
     * Converts an average price into a total cost of qty * multiplier * price. An error input is
     * passed through first; an undefined qty or a Double.MAX_VALUE base value gives
     * CalcResult.EMPTY.
     */
    public static CalcResult applyLendingCost(jclient.ContractKey key, double multiplier,
            double qty, CalcResult currentValue) {
        CalcResult result = CalcResult.EMPTY;
        if (currentValue.isError()) {
          return currentValue;
        }
        if (!AccountPosition.isDefined(qty)) {
          return result;
        }

        if (currentValue.getBaseValue() == Double.MAX_VALUE) {
            return result;
        }

        // apply differences in SLB rate
        if (key != null && !RateExemptions.isExempt(key.getCategory())
            && !key.getCategory().isExempt()) {
           // The rate service adjusts the base value held in an EvalResult; when it reports an
           // error, that error is returned instead of a cost. Example: qty 100, multiplier 1,
           // adjusted price 9.5 gives a cost of 950.
           EvalResult adjusted = new EvalResult();
           adjusted.setInput(currentValue.getBaseValue());
           clientContext().getPricing().getRateService().
               adjustRate(key.getPrimaryId(), key.getSecondaryId(), key.getCategory(), adjusted, multiplier);
           return adjusted.hasError() ? new CalcResult(adjusted) :
               new CalcResult(qty * multiplier * adjusted.getValue());
        }
        return new CalcResult(qty * multiplier * currentValue.getBaseValue());
    }
    
    public static double getAvailableForLendingByPosition(Article contract, AccountSpec spec,
            boolean slbPosition) {
        return getAvailableForLendingByKey(contract.getConid(), contract.getContractKey(), spec, slbPosition);
    }
    
    /**
     * Same account-plus-pools summing as getAvailableForLending, using the calc's lending position
     * for a conid and contract key.
     */
    public static double getAvailableForLendingByKey(int conid, jclient.ContractKey contractKey, AccountSpec spec, boolean slbOnly) {
        String specCode = getSpecCode(spec);
        slbOnly = useSlb(slbOnly, spec);
        double poolPosition;
        double accountPosition = ChartUtils.isEmpty(specCode) ? 0 : getPriceCalc(spec).getLendingPosition(conid, contractKey); 
        if (slbOnly) {
            List<String> accounts = clientContext().getPoolAccounts(spec, true);
            for (String account: accounts) {
                AccountSpec wmAccount = new AccountSpec(account);
                poolPosition = getPriceCalc(wmAccount).getLendingPosition(conid, contractKey);
                if (poolPosition != Double.MAX_VALUE) {
                    if (accountPosition == Double.MAX_VALUE) {
                        accountPosition = 0;
                    }
                    accountPosition += poolPosition;
                }
            }
        }
        return accountPosition;
    }
    
    /**
     * Unlike the other sums, the own value starts at Double.MAX_VALUE when the spec code is empty,
     * so with no defined pool value the result stays Double.MAX_VALUE rather than 0.
     */
    public static double getSlbValue(int x1Conid, jclient.ContractKey x2ContractKey, double x3Qty, 
            boolean x4PriceY, Side x5Side, 
            AccountSpec spec, boolean slbOnly) {
            
        double initialBox = ChartUtils.isEmpty(getSpecCode(spec)) ? Double.MAX_VALUE :
            getPriceCalc(spec).getRateValue(x1Conid, x2ContractKey, x3Qty, x4PriceY, x5Side);
        slbOnly = useSlb(slbOnly, spec);
        double poolPosition;
        double accountPosition = initialBox; 
        if (slbOnly) {
            List<String> accounts = clientContext().getPoolAccounts(spec, true);
            for (String account: accounts) {
                AccountSpec wmAccount = new AccountSpec(account);
                poolPosition = getPriceCalc(wmAccount).getRateValue(x1Conid, x2ContractKey, x3Qty, x4PriceY, x5Side);
                if (poolPosition != Double.MAX_VALUE) {
                    if (accountPosition == Double.MAX_VALUE) {
                        accountPosition = 0;
                    }
                    accountPosition += poolPosition;
                }
            }
        }
        return accountPosition;
    }
    
    public static double getAvailableByAmount(Article x1Contract, double x2SellQty, AccountSpec spec, boolean slbOnly) {
        return getSlbAmount(x1Contract, x1Contract.getConid(), x1Contract.getContractKey(), x2SellQty,
                spec, slbOnly);
    }
    
    /**
     * Sums the available amount for a sell quantity over the account and its pools; every calc
     * receives the same sell quantity.
     */
    public static double getSlbAmount(Article x1Contract, int x2Conid, jclient.ContractKey x3ContractKey, double x4SellQty, 
            AccountSpec spec, boolean slbOnly) {    
        String specCode = getSpecCode(spec);
        slbOnly = useSlb(slbOnly, spec);
        double resultQty = ChartUtils.isEmpty(specCode) ? 0 : getPriceCalc(spec)
                .getAvailableAmount(x1Contract, x2Conid, x3ContractKey, x4SellQty);

        if (slbOnly) {
            List<String> accounts = clientContext().getPoolAccounts(spec, true);
            for (String account : accounts) {
                AccountSpec wmAccount = new AccountSpec(account);
                double monthlyRebSlb = getPriceCalc(wmAccount).getAvailableAmount(x1Contract,
                        x2Conid, x3ContractKey, x4SellQty);
                if (monthlyRebSlb == Double.MAX_VALUE) {
                    continue;
                }

                if (resultQty == Double.MAX_VALUE)
                  resultQty = 0;
                resultQty += monthlyRebSlb;
            }
        }

        // A total of 0, whether there was no figure at all or the figures cancel out, is returned
        // as Double.MAX_VALUE.
        if (resultQty == 0) { // none
            resultQty = Double.MAX_VALUE;
        }
        return resultQty;
    }

    /**
     * With slbOnly set this returns Double.MAX_VALUE without querying any calc; pool accounts are
     * never consulted here, and useSlb is not applied.
     */
    public static double getLimitedAmount(Article x1Contract, double x2SellQty, AccountSpec spec, boolean slbOnly) {
        return slbOnly ? Double.MAX_VALUE :
           getPriceCalc(spec).getLimitedAmount(x1Contract, x1Contract.getContractKey(), x2SellQty);        
    } 
    
    public static boolean isLendingAvailable(TableRow row) {
        // A row tied to a position account is judged by that account's position alone; otherwise
        // an empty article means no lending, and any other article is checked through the
        // pool-aware sum.
        if (row.getPositionAccount() != null) {
            return AccountPosition.isSet(getSlbPositionValue(row));
        } else {
            Article contract = row.getArticle(); 
            if (Article.isEmpty(contract)) {
                return false;            
            } else {
                return hasAvailableForLending(contract, row.getAccountSpec(), row.isSlbOnly()); 
            }
        }
    }
    
    public static double getAvailableAt(TableRow row, double order) {
        return getAvailableByAmount(row.getArticle(), order, row.getAccountSpec(), row.isSlbOnly());
    }

    public static double getMaxAvailable(TableRow row, double order) {
        return getLimitedAmount(row.getArticle(), order, row.getAccountSpec(), row.isSlbOnly());
    }
    
    /**
     * The quantity produced by the rule evaluation is used as the sell quantity; an evaluation
     * error is returned unchanged.
     */
    public static EvalResult getMarginAmount(TableRow row) {
        Article contract = row.getArticle();
        EvalResult rebate = feature.evrule.RuleEvaluator.evaluate(contract, KeepAlivePreference.MANAGED_INTERNALLY);
        if (rebate.hasError()) {
            return rebate;
        }
        EvalResult metrics = new EvalResult();
        metrics.setValue(getAvailableByAmount(contract, rebate.getValue(), row.getAccountSpec(), row.isSlbOnly()));
        return metrics;
    } 
    
    /**
     * Same as getMarginAmount, but the evaluated quantity goes to getLimitedAmount.
     */
    public static EvalResult getMarginFee(TableRow row) {
        Article contract = row.getArticle();
        EvalResult rebate = feature.evrule.RuleEvaluator.evaluate(contract, KeepAlivePreference.MANAGED_INTERNALLY);
        if (rebate.hasError()) {
            return rebate;
        }
        EvalResult metrics = new EvalResult();
        metrics.setValue(getLimitedAmount(contract, rebate.getValue(), row.getAccountSpec(), row.isSlbOnly()));
        return metrics;
    }
    
    public static double getLendingPosition(TableRow row) {
        return getAvailableForLendingByPosition(row.getArticle(), row.getAccountSpec(), row.isSlbOnly());
    }
    
    public static double getRateAdjusted(TableRow row, double x3Qty, 
            boolean x4PriceY, Side x5Side) {
        return getSlbValue(row.getArticle().getConid(), row.getArticle().getContractKey(), x3Qty, x4PriceY, x5Side,
                row.getAccountSpec(), row.isSlbOnly());
    }

    public static double getSlbPositionValue(TableRow row) {
       return getValueFromColumn(row, positionColumn);
    }

    /**
     * With a position account the registry calc for that account is queried directly, with no
     * fallback to the current spec and no pool summing; otherwise the pool-aware
     * getAvailableForLending is used.
     */
    public static double getValueFromColumn(TableRow row, ArticleProvider column) { 
        return  (row.getPositionAccount() != null) ?
             clientContext().getCalcRegistry().getCalc(row.getPositionAccount())
                     .getPosition(column.getArticle(row)) :       
             getAvailableForLending(column.getArticle(row), row.getAccountSpec(), row.isSlbOnly());
    }
    
    public static CalcResult getAveragePriceForOrder(TableRow row, PagePnlInfo.AveragePriceScope scope) {
        return getAveragePrice(row.getArticle(), row.getAccountSpec(), row.isSlbOnly(), scope);
    }

    /**
     * Returns Double.MAX_VALUE unless there is a calc, the article is not empty and it is SLB or
     * STK; an SLB contract is measured against its underlying stock's conid.
     */
    public static double getUnlockedAmount(TableRow row) {
        Article contract = row.getArticle(); 
        TradeSummary calc = getPriceCalc(row.getAccountSpec());
        if (calc == null || Article.isEmpty(contract) ||
            (contract.getSecType() != SecType.SLB &&
             contract.getSecType() != SecType.STK)) {
            return Double.MAX_VALUE;
        }
        
        int stkConid = (contract.getSecType() == SecType.SLB) ? contract.getUnderlyingConid() :
            contract.getConid();
        AccountPosition sessionAccountConfig = clientContext().getAccountManager().getLendingLimits().get(stkConid);
        // The session's unlock limit takes precedence; when it is missing or invalid, the calc's
        // own unlock limit for the stock is tried.
        double slbValue = (sessionAccountConfig == null) ? Double.MAX_VALUE :
            sessionAccountConfig.getUnlockLimit(); 
        if (!ChartUtils.isValid(slbValue)) {
            slbValue = calc.getUnlockLimit(stkConid);
        }
        if (ChartUtils.isValid(slbValue)) {
            double lockedAmount = calc.getLockedAmount(stkConid);
            // Floored at 0. Example: limit 1000 with 1200 locked gives 0; with 300 locked it gives
            // 700.
            return Math.max(slbValue - lockedAmount, 0);
        } 
        
        return Double.MAX_VALUE;
    }
    
    /**
     * Delegates with verbose logging off.
     */
    public static double getLendingCost(TableRow row) {
        return getStockAvailableForLending(row.getArticle(), row.getAccountSpec(), false);
    }
    public static double getBorrowAmount(TableRow row) {
        return getSlbPosition(row.getSecurityCode(), row.getAccountSpec(), row.isSlbOnly());
    } 
    
    /**
     * With a null spec and slbOnly false no pool accounts are added, and CALCULATE_COST scope
     * never triggers the display aggregation, so the cost uses the own position and own average
     * price only.
     */
    public static CalcResult getAverageCost(Article contract) {
        double salQty = getAvailableForLending(contract, null, false);
        CalcResult tmp = getAveragePrice(contract, null, false,
                PagePnlInfo.AveragePriceScope.CALCULATE_COST);
        return applyLendingCost(contract.getContractKey(), contract.getMultiplier(), salQty, tmp); 
    }
    
    public static double getLendingValue(Article fromContract, Article toContract) {
        return applyFilter(fromContract, toContract, getAvailableForLending(
                fromContract,
                null, false)).getValue();
    }


        
    /**
     * Converts an available for lending quantity into a value of the given contracts.
     */
    public static EvalResult applyFilter(Article from, Article to, double rebate) {
        EvalResult out = new EvalResult();
        // A zero quantity gives a value of 0, while a quantity AccountPosition.isSet rejects gives a
        // result with no value set.
        if (rebate==0) {
            out.setValue(0);
            return out;
        } else if (!AccountPosition.isSet(rebate)) {
            return out;
        }
        // A fixed value is multiplied straight by the quantity, without the contract multiplier.
        if (from.hasFixedValue()) {
            out.setValue(rebate * from.getFixedValue());
            return out;
        } else {
            double qty;
            if (from.isComposite()) {
                // For a composite bond the quantity comes from rule evaluation, and an evaluation
                // error is returned as the result.
                if (from.isBond()) {
                    EvalResult size = feature.evrule.RuleEvaluator.evaluate(from, KeepAlivePreference.MANAGED_INTERNALLY);
                    if (size.hasError()) {
                        return size;
                    }
                    qty = size.getValue();

                } else {
                    qty = AbstractPositionColumn.getQuantity(to, from,
                            KeepAlivePreference.MANAGED_INTERNALLY, true);
                }
            } else {
                qty = AbstractPositionColumn.getQuantity(to, from,
                        KeepAlivePreference.MANAGED_INTERNALLY, true);
            }
            EvalResult out2 = new EvalResult();
            // Example: quantity 2, input 50, multiplier 10 gives 1000; an undefined quantity stays
            // Double.MAX_VALUE instead of being multiplied.
            out2.setValue(qty == Double.MAX_VALUE ? Double.MAX_VALUE : qty * rebate * from.getMultiplier());
            return out2;
        }
    }

    /**
     * The value of a quantity of a contract, with the contract's value rule: the quantity in units
     * of the base contract (see applyFilter) at the base contract's market price, or the
     * contract's fixed value. Double.MAX_VALUE when the quantity or the price is missing.
     */
    public static EvRule evaluate(Article contract, Article base, double qty) {
        // The rule is built from the contract's own EvRule when it has one, so only its value is
        // replaced below.
        EvRule rule = contract.hasEvRule() ? new EvRule(contract.getEvRule()) : new EvRule();
        double value = applyFilter(contract, base, qty).getValue();
        if (AccountPosition.isSet(value) && value != 0 && !contract.hasFixedValue()) {
            MarketRecord record = base.getMarketRecord();
            // The mark price is preferred; the last price is used only when the mark is not set
            // and a market record exists. Example: value 1000, no mark, last 3 gives 3000.
            double price = record == null ? Double.MAX_VALUE : record.getMark();
            if (!AccountPosition.isSet(price) && record != null) {
                price = record.getLast();
            }
            value = AccountPosition.isSet(price) ? value * price : Double.MAX_VALUE;
        }
        rule.setValue(value);
        return rule;
    }

    /** The value of the row's position (see evaluate); Double.MAX_VALUE without one. */
    public static double getValue(ValuedPosition position) {
        if (!(position instanceof TableRow) || Article.isEmpty(((TableRow) position).getArticle())) {
            return Double.MAX_VALUE;
        }
        TableRow row = (TableRow) position;
        // The quantity is the row's SLB position value, valued in units of the row's base article.
        return evaluate(row.getArticle(), row.getBaseArticle(), getSlbPositionValue(row)).getValue();
    }

    /**
     * Package-level accessor for an instance's selection context, which may be null.
     */
    static RowSelectionHub getContext(AvailableForLendingCalc calc) {
        return calc.context;
    }

    /**
     * Package-level entry point to the private applySpec.
     */
    static void applyAccountSpec(AccountSpec spec) {
        applySpec(spec);
    }

}
