/*
 * Subscribes to one option quote and forwards each parsed double value to a callback until the
 * shared cancel gate is closed; on destroy it logs quotes that responded without yielding a usable
 * value.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.OptionQuote;

import torlerel.TickType;
import torlerel.FieldTypes;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.RecordIds;

import jutils.AsyncCancelable;
import jutils.ChartUtils;

/**
 * Implementation of quote subscription
 */
class SkewQuote extends OptionQuote {

  final MidPointIvLoader owner;
  final AsyncCancelable gate;
  final Callback<Double> executor;
  /**
   * Last parsed value; stays at Double.MAX_VALUE until a responded quote is parsed.
   */
  double lastValue = Double.MAX_VALUE;

  /**
   * Creates new <code>SkewQuote</code>.
   * @param symbol option symbol
   * @param parent parent quote
   */
  SkewQuote(MidPointIvLoader owner, String character, Article symbol, TickType parent,
      AsyncCancelable gate,
      Callback<Double> executor) {
    super(character, symbol, parent);
    this.owner = owner;
    this.gate = gate;
    this.executor = executor;
  }

  /**
   * @see OptionQuote#onQuote(jclient.RecordIds)
   */
  @Override public void onQuote(RecordIds event) {
    // A canceled gate drops the update without parsing or calling the executor.
    if (gate.isCanceled()) {
      return;
    }
    if (isResponded()) {
      lastValue = FieldTypes.DOUBLE.parse(getValue());
      executor.execute(lastValue);
    }
  }

  /**
   * @see OptionQuote#destroy()
   */
  @Override public void destroy() {
    if (!ChartUtils.isDefined(lastValue) && isResponded()) {
      // Logs only when the session is connected with logging enabled, so disconnects do not flood
      // the log.
      if (getSymbol().getSession().isConnected() && getSymbol().getSession().isLoggingEnabled()) {
        ChartUtils.log(toString() + " " + getSymbol().getDescription() + " "
            + getSymbol().getCode() + " doesn't recieve value" + lastValue + " responsed " + isResponded());
      }
    }
    super.destroy();
  }

}
