package feature.market.efp;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;

import feature.dividends.DividendSchedule;

import jclient.Article;
import jclient.MarketRecord;

import jmarketrules.MarketRules;

import trader.common.ArticleProvider;

/**
 * The basis points of one price of an EFP (bid, ask, last, ...): the rate at which the stock,
 * carried to the future's expiry less the dividends paid on the way, is worth the future's price.
 * A subclass picks the price of the future (bidOf its record) and of the stock (askOf its
 * record).
 */
abstract class BasisPointsCalculator {

   /** Set only in a debugging run: prices are read whether or not the record holds them. */
   static int flag;

   private final BasisPointsComputation parent;
   private final RateConverter converter;

   BasisPointsCalculator(BasisPointsComputation parent, RateConverter converter) {
      this.parent = parent;
      this.converter = converter;
   }

   /** The price of the record that the future side is read from. */
   public abstract double bidOf(MarketRecord rec);

   /** The price of the record that the stock side is read from. */
   public abstract double askOf(MarketRecord rec);

   static BasisPointsCalculator createBid(BasisPointsComputation parent) {
      return new BidCalculator(parent, rateConverter(parent));
   }

   static BasisPointsCalculator createAsk(BasisPointsComputation parent) {
      return new AskCalculator(parent, rateConverter(parent));
   }

   static BasisPointsCalculator createLast(BasisPointsComputation parent) {
      return new LastCalculator(parent, rateConverter(parent));
   }

   static BasisPointsCalculator createSpread(BasisPointsComputation parent) {
      return new SpreadCalculator(parent, rateConverter(parent));
   }

   static BasisPointsCalculator createHigh(BasisPointsComputation parent) {
      return new HighCalculator(parent, rateConverter(parent));
   }

   static BasisPointsCalculator createLow(BasisPointsComputation parent) {
      return new LowCalculator(parent, rateConverter(parent));
   }

   static BasisPointsCalculator createClose(BasisPointsComputation parent) {
      return new CloseCalculator(parent, rateConverter(parent));
   }

   /** A dividend rate is a discount on the price. */
   static BasisPointsCalculator createDividend(BasisPointsComputation parent) {
      return new DividendCalculator(parent, RateConverter.createDiscounted(parent.getSource().getContext()));
   }

   /** Compound basis points are shown as they are; annualized ones on a 365-day year. */
   private static RateConverter rateConverter(BasisPointsComputation parent) {
      ArticleProvider stock = parent.getSource().getContext();
      return parent.isCompoundRate() ? RateConverter.createSimple(stock) : RateConverter.createAnnualized(stock);
   }

   /** The basis points as they are shown, or Double.MAX_VALUE when they can't be had. */
   public double value() {
      double raw = rawValue();
      return raw != Double.MAX_VALUE ? converter.convert(raw) : Double.MAX_VALUE;
   }

   /**
    * The basis points solved from the future's and the stock's prices now, or Double.MAX_VALUE
    * while the bridge is not ready or a price is missing.
    */
   public double rawValue() {
      EfpMarketBridge bridge = getTarget();
      if (!bridge.isReadyToDisplay()) {
         return Double.MAX_VALUE;
      }
      double future = quoteFor(bidOf(getMainBridge().getMarketRecord()));
      if (future == Double.MAX_VALUE) {
         return Double.MAX_VALUE;
      }
      return describeBasisPoints(1, computePrice(1, future), null);
   }

   /** The value with two decimals, empty when there is none. */
   public String label() {
      double value = value();
      return value != Double.MAX_VALUE ? new DecimalFormat("0.00").format(value) : "";
   }

   public void appendTo(StringBuffer sb, String name) {
      sb.append(name).append('=').append(label()).append(' ');
   }

   /** The stock's price against the future's: the future's price also on its tick. */
   public ComputedPrice computePrice(double contractSize, double price) {
      Article stock = parent.getSource().getContext().getArticle();
      double underlying = stock == null ? Double.MAX_VALUE : quoteFor(askOf(stock.getMarketRecord()));
      MarketRules rules = getMainBridge().getMarketRules() != null ? getMainBridge().getMarketRules() : MarketRules.DEFAULT;
      return new ComputedPrice(underlying, price, rules.adjustPrice(price), contractSize);
   }

   /** The basis points of the prices; debug, when given, is told how they were solved. */
   public double describeBasisPoints(double contractSize, ComputedPrice price, StringBuffer debug) {
      if (price.getUnderlyingPrice() == Double.MAX_VALUE) {
         return Double.MAX_VALUE;
      }
      return BasisPoints.calculateBasisPoints(price.getRoundedFuturesPrice() - price.getUnderlyingPrice(), price, isCompound(),
            getContractHoldDays(), getTradeDay(), getExpirationDay(), getSchedule(), debug);
   }

   /** The price when the feed has one, else Double.MAX_VALUE. */
   public double quoteFor(double price) {
      return MarketRecord.isValid(price) ? price : Double.MAX_VALUE;
   }

   /** Which price of a record this calculator reads (see Prices.priceFor): its own kind's. */
   public Object getBasisPointsUsage() {
      return getClass().getSimpleName();
   }

   boolean isCompound() {
      return parent.isCompoundRate();
   }

   public EfpMarketBridge getTarget() {
      return parent.getSource();
   }

   public Article getMainBridge() {
      return getTarget().getMainBridge();
   }

   public int getContractHoldDays() {
      return getTarget().getContractHoldDays();
   }

   public GregorianCalendar getTradeDay() {
      return getTarget().getTradeDay();
   }

   public GregorianCalendar getExpirationDay() {
      return getTarget().getExpirationDay();
   }

   public DividendSchedule getSchedule() {
      return getTarget().getSchedule();
   }
}
