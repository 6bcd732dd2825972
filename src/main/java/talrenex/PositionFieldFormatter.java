/*
 * Turns one execution into text cells for delimited output, one column index at a time.
 * formatValue stores the execution, the raw flag and the row kind in fields before formatting, and
 * the format hooks below read them back, so calls on one instance must not interleave. The
 * delimiter passed at construction both separates symbol parts and decides when a cell gets
 * quoted. A null cell from any hook is returned as an empty string.
 */
package talrenex;

import feature.configure.data_holders.avgprice.AveragePriceDisplay;
import talrenex.calc.ExecCalc;
import jfix.SecType;
import jfix.Side;
import jibtypes.OrderType;
import jutils.ChartUtils;
import jutils.SymbolPair;
import optionmodel.order.OrderRef;

public class PositionFieldFormatter extends ExecFieldFormatter
{
    private boolean isRaw;
    private int row;
    private final String delimiter;

    public PositionFieldFormatter(String separator)
    {
      delimiter = separator;
    }

    /**
     * Must run before any hook, because setExec, isRaw and row are the state the hooks format
     * from.
     */
    public String formatValue(int i, ExecDetail exec, int row, boolean raw)
    {
      setExec(exec);
      isRaw = raw;
      this.row = row;

      String value = null;
      switch (i)
      {
        // column 5 uses the execution's own price format when it has one
        case 5:
          // The generic column format is used unless the execution is synthetic and carries a
          // price format. The price format is used only when its text is non-empty; otherwise the
          // generic column format is the fallback.
          if ((!exec.isSynthetic()) || (exec.getPriceFormat() == null))
          {
            value = formatColumn(i);
          }
          else
          {
            if (!ChartUtils.isEmpty(value = exec.getPriceFormat().toString()))
              value = TradeRegistry.formatPrice(exec.getPriceFormat(), exec.getFormatContext(), false);
            else
              value = formatColumn(i);
          }
          break;
        default:
          value = formatColumn(i);
      }

      return (value == null) ? "" : value;
    }

    @Override
    protected String formatDetail()
    {
      String value = "";
      // The symbol is left out only for row 200 when a local symbol exists. Example with symbol
      // ABC and local symbol ABC1: row 200 gives ABC1, row 300 gives ABC, then the delimiter, then
      // ABC1, and other rows except 100 give ABCABC1.
      if ((ChartUtils.isEmpty(getExec().getLocalSymbol())) || (row != 200))
      {
        value = value + getExec().getSymbol();
      }

      // Row 100 stops at the plain symbol and never shows the local symbol.
      if (row == 100)
      {
        return value;
      }
      if (row == 300)
      {
        value = value + delimiter;
      }
      if (ChartUtils.isNotEmpty(getExec().getLocalSymbol()))
      {
        value = value + getExec().getLocalSymbol();
      }
      return value;
    }

    @Override
    protected String formatWithQuotes()
    {
      String value = super.formatWithQuotes();

      if (value == null)
      {
        return "";
      }
      // Wraps a cell that contains the delimiter in double quotes, so the delimiter inside it is
      // not read as a field break.
      if (value.contains(delimiter))
      {
        value = "\"" + value + "\"";
      }
      return value;
    }

    @Override
    protected String formatNote()
    {
      String n = "";
            if (getExec().getNote() != null)
            {
              n =  getExec().getNote();
            }
      return n;
    }

    @Override
    protected String formatAveragePrice(AveragePriceDisplay display)
    {
      String value = "";

      // Cost-based types show the cost price, or nothing when it is unset. Other types show the
      // average price when it is positive or zero prices are allowed; failing that, the last price
      // when it is set; otherwise an empty cell.
      if (getExec().getSecType() == SecType.COST_BASED)
      {
        if (getExec().getCostPrice() == Double.MAX_VALUE)
        {
          return value;
        }
        value = value + ExecDetail.formatPrice(getExec().getCostPrice(), getExec().getPriceScale(), getExec().getSecType(), getExec().getExchange(), getExec().getSymbol(), getExec().getCurrency(), getExec().getDisplayMode(), getExec().getPriceFormat());
      }
      else if ((getExec().getAvgPrice() > 0.0D) || (getExec().getSecType() == SecType.ZERO_PRICE_ALLOWED))
      {
        value = value + ExecDetail.formatPrice(getExec().getAvgPrice(), getExec().getPriceScale(), getExec().getSecType(), getExec().getExchange(), getExec().getSymbol(), getExec().getCurrency(), getExec().getDisplayMode(), getExec().getPriceFormat());
      }
      else if (ChartUtils.isSet(getExec().getLastPrice()))
      {
        value = value + ExecDetail.formatPrice(getExec().getLastPrice(), getExec().getPriceScale(), getExec().getSecType(), getExec().getExchange(), getExec().getSymbol(), getExec().getCurrency(), getExec().getDisplayMode(), getExec().getPriceFormat());
      }

      return value;
    }

    @Override
    protected String formatThreshold()
    {
      String value = "";
      // Starts at Double.MAX_VALUE, the unset marker, which only an enabled rule replaces;
      // hasValue then leaves the cell empty when no value was set.
      double threshold = 1.7976931348623157E+308D;
      if (getExec().getEvRule() != null)
      {
        if (getExec().getEvRule().isEnabled())
        {
          threshold = getExec().getEvRule().getValue();
        }
      }
      if (ChartUtils.hasValue(threshold))
      {
        value = ChartUtils.format(threshold);
      }
      return value;
    }

    @Override
    protected String formatQuantityValue(AveragePriceDisplay display)
    {
      // An unset secondary price gives an empty cell instead of a formatted marker value.
      double value = getExec().getSecondaryPrice();
      if (!ChartUtils.isSet(value))
      {
        return "";
      }
      value = getExec().getSecondaryPrice();
      return ExecDetail.formatPrice(value, getExec().getPriceScale(), getExec().getSecType(), getExec().getExchange(), getExec().getSymbol(), getExec().getCurrency(), getExec().getDisplayMode(), getExec().getPriceFormat());
    }

    @Override
    protected String formatStatus()
    {
      ExecDetail exec = getExec();
      // An explicit side override wins; otherwise the text is built from the side, the security
      // type code, the order action's FIX value and the open/close flag.
      if (exec.hasSideOverride())
      {
        return exec.getSideOverride().getText();
      }
      int action = getExec().getSide();
      return Side.actionFixText((char)action, getExec().getSecType().getCode(), getExec().getOrderAction().fixValue(), getExec().getOpenClose());
    }

    @Override
    protected String formatSymbolParts()
    {
      String value = "";
      // In raw mode the composite symbol is parsed into a pair and both parts are printed in
      // order, separated by the delimiter.
      if (isRaw)
      {
        SymbolPair symbol = SymbolPair.parse(getExec().getCompositeSymbol());
        value = value + symbol.getFirst();
        value = value + delimiter;
        value = value + symbol.getSecond();
        return value;
      }

      String expiry = null;
      String strike = null;
      // Splits at the first hyphen and prints the part after it before the part before it. Example
      // with delimiter ",": X-Y gives Y,X, while a symbol with no hyphen gives just ",".
      int hyphen = getExec().getCompositeSymbol().indexOf("-");
      if (hyphen >= 0)
      {
        strike = getExec().getCompositeSymbol().substring(0, hyphen);
        expiry = getExec().getCompositeSymbol().substring(hyphen + 1);
      }
      if (ChartUtils.isNotEmpty(expiry))
      {
        value = value + expiry;
      }
      value = value + delimiter;
      if (ChartUtils.isNotEmpty(strike))
      {
        value = value + strike;
      }
      return value;
    }

    @Override
    protected String formatDescription()
    {
      // Prefers the styled description; for a composite security with none, falls back to the raw
      // description. The result may still be null, which formatValue turns into an empty string.
      String description = null;
      if (getExec().hasDescription()){
      description = ExecDetail.describe(ExecDetail.DESCRIPTION_STYLE, getExec());
      }
      if ((getExec().getSecurity().isComposite()) && (ChartUtils.isEmpty(description))) {
        description = getExec().getDescription();
      }

      return description;
    }

    protected String formatReference()
    {
      String wrefFireEid = null;
      if (ChartUtils.isNotEmpty(getExec().getReference()))
      {
        wrefFireEid = OrderRef.extractId(getExec().getReference());
      }

      // Uses the linked order's id only when the reference yields no id, the type supports linked
      // orders and the order type is LINKED; otherwise the result may stay null.
      if ((wrefFireEid == null) && (getExec().getSecType().supportsLinkedOrders()) && (getExec().getOrderType() == OrderType.LINKED))
      {
        wrefFireEid = "" + getExec().getLinkedOrder().getId();
      }

      return wrefFireEid;
    }

    @Override
    protected String formatFlag()
    {
      // Shows only a true flag; false or anything else becomes an empty cell.
      if (Boolean.toString(true).equals(super.formatFlag()))
      {
        return Boolean.toString(true);
      }
      return "";
    }


    @Override
    protected String formatCalc()
    {
      // Synthetic executions get no calculated value.
      if (getExec().isSynthetic())
      {
        return "";
      }
      return ExecCalc.format(ExecCalc.compute(getExec()));
    }

    @Override
    protected String formatNumber() {
      // NUMBERED securities show their count; all other types use the inherited number format.
      if (getExec().getSecType() == SecType.NUMBERED){
        return Integer.toString(getExec().getCount());
      }
      return super.formatNumber();
    }
  }
