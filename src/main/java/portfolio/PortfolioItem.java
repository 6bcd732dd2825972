/*
 * Describes one portfolio entry: its account spec, name and status flags, counts and values for
 * each ComboPositionAggregation, figures such as price, cost, weight and yield, and child items of
 * the sortable type T. getPosition is the only method here with a body; it derives a whole-number
 * quantity from getAmount.
 */
package portfolio;

import feature.combo.position.ComboPositionAggregation;

import jalrotor.def.AccountSpec;

import java.util.List;

import jclient.Article;

import app.Plan;

/**
 * T bounds the element type of the list returned by getChildren.
 */
public interface PortfolioItem<T extends Sortable<T>> extends PortfolioItemBase {
  public AccountSpec getSpec();
  public String getName();
  public boolean isActive();
  public String getCurrency();
  public boolean isHidden();
  public String getType();
  
  
  public int getCount();
  public int countFor(ComboPositionAggregation aggregation);
  public double valueFor(ComboPositionAggregation aggregation);
  public double getTotal();
  public Plan getStatus();
  public boolean isLocked();
  public boolean includes(ComboPositionAggregation aggregation);
  public boolean matches(ComboPositionAggregation aggregation);
  
  public String describe(boolean b, boolean e);
  public double getBalance();
  public boolean isOpen();
  public boolean isClosed();
  public String getLabel();
  public double getRatio();
  public boolean isEnabled();
  public boolean accepts(Article article);
  public List<T> getChildren();
  public double getAmount();
  /** The quantity held, as a whole number; Integer.MAX_VALUE when it is not known. */
  default int getPosition() {
    double amount = getAmount();
    // Math.round rounds halves upward, so 12.5 gives 13 and -2.5 gives -2; only the exact
    // Double.MAX_VALUE marker maps to Integer.MAX_VALUE.
    return amount == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.round(amount);
  }
  public int getIndex();
  public double getPrice();
  public double getWeight();
  public double getRate();
  public int getRank();
  public double getYield();
  public double getCost();
  public boolean isPending();
  public boolean isReady();
}
