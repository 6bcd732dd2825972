package jfix;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.AppContext;
import jclient.Article;

import jutils.PriceRange;

import obtator.jutils.AppLog;

public class OrderRequest extends OutgoingMessage {
  /**
   * Shared by all instances, so ids start at 1 and rise once per request within the process.
   */
  private static final AtomicInteger idCounter = new AtomicInteger(1);

  /** An id that the server reports (an order of an earlier login) is not given to a new request. */
  public static void reserveId(long id) {
    int next = idCounter.get();
    while (next <= id && !idCounter.compareAndSet(next, (int) id + 1)) {
      next = idCounter.get();
    }
  }
  @Override
  protected Appendable newBuffer() {
    return new StringBuilder(128);
  }

  private final int orderId;
  /**
   * The account is captured when the request is built, not when it is written.
   */
  private final AcctRef clientOrderId =
    AppContext.getInstance().getAccountModel().getCurrentAccount();
  private final String exchange;
  private final double price;
  private final char side;
  private final int quantity;
  private final PriceRange priceBand;

  private final Article session;

  public OrderRequest(Article session,
                      String exchange, char side, double price, int quantity,
                      PriceRange priceBand) {
    this.session = session;
    this.exchange = exchange;
    this.side = side;
    this.price = price;
    this.quantity = quantity;
    this.orderId = idCounter.getAndIncrement();
    this.priceBand = priceBand;
  }

  /** The id that the order goes out with (6556); the server's answers name the order by it. */
  public int getOrderId() {
    return orderId;
  }

  @Override
  public void writeInvalid(StringBuffer sb) {
    AppLog.error("Invalid usage");
  }

  @Override
  public void writeToBuilder(StringBuilder sb) {
    // Message type 120 is written first, before the other tags.
    appendInt(sb, 6040, 120);
    appendInt(sb, 6556, orderId);
    appendInt(sb, 6008,
      session.getId());
    appendString(sb, 100, exchange);
    // priceBand must be non-null; both bounds are always written.
    appendDouble(sb, 6922, priceBand.getLow());
    appendDouble(sb, 6923, priceBand.getHigh());
    appendChar(sb, 54, side);
    appendDouble(sb, 44, price);
    appendInt(sb, 38, quantity);
    appendString(sb, 11,
      clientOrderId.getCode());
    // A combination is named by the label of its legs.
    appendString(sb, 8020, session.getComboLabel());
  }
}
