package feature.company.ratios;

public class RatioData {

   /** Set on a contract for which no fundamentals can be had. */
   public static final RatioData NO_RATIOS = new RatioData();
}
