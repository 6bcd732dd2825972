/*
 * Combines the positions that several accounts or account groups hold in one contract into a
 * single position view. The constructor resolves each name to a ContractTrades from the trade
 * store. Nearly every numeric getter then hands sumValues a small reader object that pulls one
 * figure from each ContractTrades. Double.MAX_VALUE marks a missing figure and is skipped, so a
 * total stays MAX_VALUE only when no member supplies that figure.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

import app.ContractInfo;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import talrenex.calc.CalcResult;
import talrenex.calc.CalcState;
import jutils.ChartUtils;
import obtator.jutils.StateCallback;

class GroupPosition
    implements PositionData
  {

    private final List<ContractTrades> positions;
    final PnlForContractCumGroup group;

    @Override
    public int getCount()
    {
      return PnlForContractCumGroup.getConid(group);
    }

    @Override
    public ContractInfo getSecurity()
    {
      return PnlForContractCumGroup.getContractInfo(group);
    }

    /**
     * Builds one ContractTrades per name in list, each for the group's conid and contract info, so
     * all members describe the same contract. useGroupSpec decides whether a name is read as an
     * account group or as a single account. An empty list gives a position with no members: its
     * sums are Double.MAX_VALUE and isClosed is false.
     */
    public GroupPosition(PnlForContractCumGroup group1, List list, boolean self, boolean useGroupSpec)
    {
      group = group1;
      positions = new ArrayList();
      Iterator iterator = list.iterator();
      do
      {
        if (!iterator.hasNext())
        {
          break;
        }
        String s = (String) iterator.next();
        // With self set, a name equal to the group's own name is logged and skipped rather than
        // added, because, as the log message states, the group would otherwise contain itself and
        // loop forever.
        if ((self) && (s.equals(PnlForContractCumGroup.getGroup(group1).getName())))
        {
          ChartUtils.logError("Group " + PnlForContractCumGroup.getGroup(group1) + " contains itself causing an infinite loop in PnlForContractCumGroup");
        }
        else
        {
          TradeStore tradeStore = PnlForContractCumGroup.getContext().getTradeStore();
          ContractTrades contractTrades = (useGroupSpec) ? tradeStore.getContractTrades(new AccountGroupSpec(s), PnlForContractCumGroup.getConid(group1), PnlForContractCumGroup.getContractInfo(group1)) : tradeStore.getContractTrades(new AccountSpec(s), PnlForContractCumGroup.getConid(group1), PnlForContractCumGroup.getContractInfo(group1));

          positions.add(contractTrades);
        }
      } while (true);
    }

    @Override
    public List<Trade> getTrades()
    {
      // Merges every member's trades, applies the store's filter only when filtering is enabled in
      // AppContext, then sorts by the trades' natural order.
      List list = new ArrayList();
      for (
          Iterator iterator = positions.iterator();
          iterator.hasNext(); 
          )
      {
        ContractTrades contractTrades = (ContractTrades)iterator.next();
        list.addAll(contractTrades.getTrades());
      }
      if (AppContext.isFilterEnabled())
      {
        TradeStore tradeStore = PnlForContractCumGroup.getContext().getTradeStore();
        list = tradeStore.filter(list);
      }
      Collections.sort(list);

      return list;
    }

    @Override
    public boolean isOpen()
    {
      return true;
    }

    @Override
    public CalcResult getCalcResult()
    {
      // The average open price is the scaled value sum divided by getCost; for example, 500 over
      // 10 gives 50. A zero cost is rejected first to avoid dividing by zero, and a MAX_VALUE
      // first value means there are no members.
      double sumScaledEcValue = sumScaledValue();
      double sumQuantity = getCost();
      double ecPrice = firstValue();
      if (sumQuantity == 0.0D)
      {
        return CalcResult.EMPTY;
      }
      if (ecPrice == Double.MAX_VALUE)
      {
        return CalcResult.EMPTY;
      }

      double openPrice = sumScaledEcValue / sumQuantity;

      return AvgCostCalculator.computeMarketValue(openPrice, ecPrice, PnlForContractCumGroup.getContractInfo(group));
    }

    private double firstValue()
    {
      // Uses the first member's multiplier as the reference for the whole group, with
      // Double.MAX_VALUE as the no-members marker.
      return (positions.size() <= 0) ? Double.MAX_VALUE : positions.get(0).getMultiplier();
    }

    private double valueWith(double d, CalcState calcState)
    {
      return sumValues(true, new PnlWithStateReader(this, d, calcState));
    }

    private double valueAt(double d)
    {
      return sumValues(true, new PnlAtPriceReader(this, d));
    }

    @Override
    public double calcPnl(double d, boolean flag, CalcState calcState)
    {
      // flag true prices the P&L at d alone; false also passes calcState to the reader.
      return flag ? valueAt(d) : valueWith(d, calcState);
    }

    @Override
    public double getUnrealizedPnl()
    {
      return sumValues(true, new UnrealizedPnlReader(this));
    }

    @Override
    public double getCost()
    {
      return sumValues(true, new CostReader(this));
    }

    @Override
    public double getComboValue(ComboPositionAggregation comboPositionAggregate)
    {
      // Ignores the aggregation argument; the combo value is the summed cost.
      return getCost();
    }

    @Override
    public double getValue2()
    {
      return sumValues(true, new Value2Reader(this));
    }


    @Override
    public double getDayPnl()
    {
      return sumValues(true, new DayPnlReader(this));
    }

    @Override
    public double getMarketPrice()
    {
      return sumValues(true, new MarketPriceReader(this));
    }

    @Override
    public double getOpenPrice()
    {
      return sumValues(true, new NetAmountGetter(this));
    }

    @Override
    public double getLastPrice()
    {
      return sumValues(true, new GrossAmountGetter(this));
    }

    @Override
    public boolean isClosed()
    {
      // Returns true as soon as any member reports closed, and false when none does or the list is
      // empty.
      Iterator iterator = positions.iterator();
      boolean closed;
      do
      {
        if (!iterator.hasNext())
        {
          return false;
        }
        ContractTrades contractTrades = (ContractTrades)iterator.next();
        closed = contractTrades.isClosed();
      } while (!closed);
      return true;
    }

    @Override
    public double getClosePrice()
    {
      // Passes allowZero false, so a close-price total of zero is reported as Double.MAX_VALUE,
      // meaning no value.
      return sumValues(false, new ClosePriceReader(this));
    }

    @Override
    public double getPnl()
    {
      return sumValues(true, new PnlReader(this));
    }

    @Override
    public double getShareCount(char c)
    {
      return sumValues(true, new ShareCountReader(this, c));
    }

    @Override
    public double getSideShareCount(char c)
    {
      return sumValues(true, new SideShareCountReader(this, c));
    }

    @Override
    public double getRealizedPnl()
    {
      return sumValues(true, new RealizedPnlReader(this));
    }

    private double sumScaledValue()
    {
      double firstEcValue = firstValue();
      // Gives the reader the first member's multiplier, so each member's value is scaled against
      // that single reference.
      return sumValues(true, new ScaledValueReader(this, firstEcValue));

    }

    @Override
    public double getCommission(double exchangeMultiplier)
    {
      return sumValues(false, new CommissionReader(this, exchangeMultiplier));
    }

    @Override
    public double getMarketValue(double d)
    {
      // Always reports no market value, whatever price is passed.
      return Double.MAX_VALUE;
    }

    @Override
    public DayFillPnlState getState()
    {
      // Records each member's account name with that member's cost.
      DayFillPnlState dayFillPnlState = new DayFillPnlState(PnlForContractCumGroup.getGroup(group));
      for (Iterator iterator = positions.iterator(); iterator.hasNext(); )
      {
        ContractTrades contractTrades = (ContractTrades)iterator.next();
        dayFillPnlState.add(contractTrades.getAccount().getName(), contractTrades.getCost());
      }

      return dayFillPnlState;
    }

    // Sums the values that are set; without allowZero a zero sum counts as no value
    private double sumValues(boolean allowZero, ValueSource valueSource)
    {
      // Starts from the unset marker and switches to 0 only on the first set value, so unset
      // members never add MAX_VALUE into the total. Example: members giving MAX_VALUE, 3 and -3
      // sum to 0.
      double d = Double.MAX_VALUE;
      Iterator iterator = positions.iterator();
      do
      {
        if (!iterator.hasNext())
        {
          break;
        }
        ContractTrades contractTrades = (ContractTrades)iterator.next();
        double d1 = valueSource.getValue(contractTrades);
        if (d1 != Double.MAX_VALUE)
        {
          if (d == Double.MAX_VALUE)
          {
            d = 0.0D;
          }
          d += d1;
        }
      } while (true);
      // A zero sum survives only when allowZero is set; otherwise it becomes MAX_VALUE. An
      // all-unset sum is MAX_VALUE, which is not zero, so it is returned unchanged either way.
      allowZero = (allowZero) || (!ChartUtils.isZero(d));
      return allowZero ? d : Double.MAX_VALUE;
    }

    @Override
    public void setCallback(StateCallback purchasecombinecallback)
    {
      // Reports the aggregate line first. The loop's update clause then passes the callback to
      // each member after the body has fetched it.
      purchasecombinecallback.accept("Aggregated group   conid=" + PnlForContractCumGroup.getConid(group) + "  position=" + getCost());
      ContractTrades contractTrades;
      for (Iterator iterator = positions.iterator(); iterator.hasNext(); contractTrades.setCallback(purchasecombinecallback))
      {
        contractTrades = (ContractTrades)iterator.next();
      }
    }

    /**
     * Static access to firstValue for other classes in the package.
     */
    static double firstValueOf(GroupPosition position)
    {
      return position.firstValue();
    }
  }
