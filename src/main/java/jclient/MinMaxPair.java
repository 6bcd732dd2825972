/*
 * Holds a low and a high value, both starting at Double.MAX_VALUE, and renders them as N, low, C,
 * high.
 */
package jclient;

public class MinMaxPair
{
  private double low = Double.MAX_VALUE;
  private double high = Double.MAX_VALUE;

  public void setHigh(double high)
  {
    this.high = high;
  }

  public void setLow(double low)
  {
    this.low = low;
  }

  @Override
  public String toString()
  {
    return "N" + low + "C" + high;
  }
}
