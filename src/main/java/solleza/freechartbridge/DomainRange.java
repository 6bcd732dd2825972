package solleza.freechartbridge;

/**
 * Domain bounds as doubles. What the boolean argument means is left to implementations.
 */
public abstract interface DomainRange
{
  public abstract double getDomainLowerBound(boolean paramBoolean);
  
  public abstract double getDomainUpperBound(boolean paramBoolean);
}
