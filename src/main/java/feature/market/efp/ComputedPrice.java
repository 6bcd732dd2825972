package feature.market.efp;

/**
 * The prices that an EFP's basis points are solved from: the stock's price, and the future's
 * price as it is quoted (unrounded) and on its tick (rounded).
 */
public class ComputedPrice {

   private final double underlyingPrice;
   private final double unroundedFuturesPrice;
   private final double roundedFuturesPrice;
   private final double uncorrectedPayment;

   /** The payment is the future's unrounded price times the contract size. */
   public ComputedPrice(double underlyingPrice, double unroundedFuturesPrice, double roundedFuturesPrice, double contractSize) {
      this.underlyingPrice = underlyingPrice;
      this.unroundedFuturesPrice = unroundedFuturesPrice;
      this.roundedFuturesPrice = roundedFuturesPrice;
      this.uncorrectedPayment = unroundedFuturesPrice * contractSize;
   }

   public double getUnderlyingPrice() {
      return underlyingPrice;
   }

   public double getUnroundedFuturesPrice() {
      return unroundedFuturesPrice;
   }

   public double getRoundedFuturesPrice() {
      return roundedFuturesPrice;
   }

   public double getUncorrectedPayment() {
      return uncorrectedPayment;
   }
}
