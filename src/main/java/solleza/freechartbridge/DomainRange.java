/*
 * Declares the lower and upper domain bounds, each with a flag for whether the interval is
 * included.
 */
package solleza.freechartbridge;

public abstract interface DomainRange
{
  public abstract double getDomainLowerBound(boolean includeInterval);
  
  public abstract double getDomainUpperBound(boolean includeInterval);
}
