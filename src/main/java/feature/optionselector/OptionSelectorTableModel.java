/*
 * Row model of the option selector chain that adds strike-coloring inputs to the general option
 * chain model. The standard deviation comes from the controller's volatility model, and the step
 * and scheme come from the context's config, so both are read fresh on each call.
 */
package feature.optionselector;

import java.text.NumberFormat;

import jclient.FractionFormat;

import trader.common.data.table.TableColumns;
import trader.option.data.OptionChainTableModel;

public class OptionSelectorTableModel
  extends OptionChainTableModel
{
  private final OptionSelectorController selectorConfig;
  private final OptionSelectorChainBuilderContext dataContext;
  /**
   * One integer-based format instance shared by every table model.
   */
  private static final FractionFormat PRICE_FORMAT = 
    new SelectorPriceFormat(0L, 10000L, NumberFormat.getIntegerInstance(), null, 1.0D);

  public OptionSelectorController getSelectorConfig()
  {
    return this.selectorConfig;
  }

  public OptionSelectorTableModel(TableColumns columns, OptionSelectorChainBuilderContext context, OptionSelectorController controller)
  {
    super(columns, context);

    this.dataContext = context;
    this.selectorConfig = controller;
  }

  public double getStrikeValue() {
    return this.selectorConfig.getVolModel().getStandardDeviation();
  }

  public OptionSelectorSectionView.ColorStrikeStdStep getStdStep() {
    return this.dataContext.getConfig().getColorStrikeStdStep();
  }

  public OptionSelectorSectionView.ColorStrikeScheme getColorScheme() {
    return this.dataContext.getConfig().getColorStrikeScheme();
  }

  /**
   * Only rows 23 and 22 get the shared format; every other value returns null.
   */
  public FractionFormat getStrikeRange(int plainRow)
  {
    FractionFormat range = null;
    if (plainRow == 23)
      range = PRICE_FORMAT;
    else if (plainRow == 22) {
      range = PRICE_FORMAT;
    }
    return range;
  }
}
