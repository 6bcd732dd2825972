/*
 * Asks the loader for ticker lists for one contract and a set of expiry codes, then subscribes to
 * every option contract the answers name. The constructor sends one request per code with the
 * currently selected exchange, and all requests share one ResponseListener. Each answer goes
 * through ResponseTask and dispatchResponse into onResponse. onResponse acts only while this group
 * is still the owner's active group and has not been destroyed. It merges the new contracts and
 * strikes into the owner's contractByKey and strikesByCode maps, then schedules a refresh 250 ms
 * later. destroy stops every subscription made so far.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.OptionKey;
import feature.volatilitylab.base.TickSubscription;
import feature.volatilitylab.base.ChainContracts;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import jclient.Article;

import elrelin.TickerList;

import obtator.trader.common.Disposable;

class OptionActivityQuerySubscriptions implements Disposable {
  final OptionActivityToolModel owner;
  private OptionActivityToolMode mode;

  Set<String> getKeys() {
    return keys;
  }

  Set<Double> getStrikes() {
    return strikes;
  }

  private Set<Double> strikes = new TreeSet<Double>();
  private final Set<String> keys = new TreeSet<String>();

  private final Map<Article, TickSubscription> subscriptions =
      new HashMap<Article, TickSubscription>();

  private Article contract;

  private boolean destroyed;

  OptionActivityQuerySubscriptions(
      OptionActivityToolModel owner,
      Article contract, List<String> keys, OptionActivityToolMode mode) {
    this.owner = owner;
    this.mode = mode;
    ResponseListener listener =
        new ResponseListener( this, owner, contract );

    this.keys.addAll(keys);
    for (String code : keys) {
      // Strikes the owner already knows for this code seed the set, so the chart can show them
      // before any answer arrives. The lookup gives null for a code that has not been seen yet.
      Set<Double> ownerSideStrikes = OptionActivityToolModel.getStrikesByCode(owner).get(code);
      if (ownerSideStrikes != null) {
        this.strikes.addAll(ownerSideStrikes);
      }

      OptionActivityToolModel.getHost(owner).requestTickers(
          contract,
          code,
          OptionActivityToolModel.getContent(owner).getExchangeSelectionSetting().getSelected(),
          listener);

    }
  }

  private void onResponse(Article contract, TickerList tickerList) {
    // load and onDeactivate replace the owner's group, so an answer that arrives late for a
    // replaced group is dropped here.
    if (OptionActivityToolModel.getActiveGroup(owner) != this) return;
    if (this.destroyed) return;

    Map<OptionKey, Article> contractByKey =
        ChainContracts.mapContracts(contract, tickerList);

    subscribeAll(contractByKey.values());

    // merge with the contracts already known to the owner
    Map<OptionKey, Article> merged = new HashMap<OptionKey, Article>(OptionActivityToolModel.getContractByKey(owner));
    merged.putAll( contractByKey );
    contractByKey = merged;

    // copy strikes and merge
    Set<Double> mergedStrikes = new TreeSet<Double>(this.strikes);

    HashMap<String, Set<Double>> strikesByCode = new HashMap<String, Set<Double>>();
    strikesByCode.putAll(OptionActivityToolModel.getStrikesByCode(owner));

    // The loop covers the whole merged map, not only this answer. mergedStrikes therefore also
    // takes strikes from keys cached earlier, including codes outside this group's keys.
    for (OptionKey key : contractByKey.keySet()) {
      mergedStrikes.add( key.getStrike() );
      Set<Double> strikes = strikesByCode.get(key.getSymbol());
      if (strikes == null) {
        strikes = new TreeSet<Double>();
        strikesByCode.put(key.getSymbol(), strikes);
      }
      strikes.add( key.getStrike() );
    }

    OptionActivityToolModel.setContractByKey(this.owner, contractByKey);
    this.strikes = mergedStrikes;
    OptionActivityToolModel.getStrikesByCode(this.owner).putAll(strikesByCode);

    OptionActivityToolModel.getHost(owner).scheduleRefresh(250, TimeUnit.MILLISECONDS);
  }

  @Override
  public synchronized void destroy() {
    this.destroyed = true;
    for (TickSubscription s : this.subscriptions.values()) {
      s.destroy();
    }
  }

  /**
   * This method and destroy are both synchronized and check the same flag, so no subscription can
   * be added after destroy has gone through the map. A contract that is already subscribed is
   * skipped, so repeated answers never subscribe it twice.
   */
  private synchronized void subscribeAll(Collection<Article> allQuotes) {
    if (this.destroyed) return;
    for (Article m : allQuotes) {
      if (!this.subscriptions.containsKey(m)) {
        TickSubscription s = new OptionActivitySubscription(m, mode);
        s.subscribe();
        this.subscriptions.put(m, s);
      }
    }
  }

  /**
   * Lets ResponseTask reach the private onResponse.
   */
  static void dispatchResponse(OptionActivityQuerySubscriptions group, Article contract, TickerList tickerList) {
    group.onResponse(contract, tickerList);
  }
}
