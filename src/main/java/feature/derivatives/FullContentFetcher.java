/*
 * Callback that receives expanded leg tickers and appends them to the shared leg list. It then
 * asks the repository to load full content for the partial objects, picking the call by the
 * requested security type. The repository gets next as the action to run when done. A null ticker
 * list, or a type that is neither option, future nor underlying, calls next with null instead.
 */
package feature.derivatives;

import jalrotor.models.Action;
import jalrotor.models.Callback;

import java.util.Collection;
import java.util.List;

import jfix.SecType;

import elrelin.TickerList;

import jutils.ChartUtils;

final class FullContentFetcher implements Callback<TickerList> {
  /**
   * The caller's list: expanded legs are added to it in place, so the caller sees them.
   */
  final List                                              legs;

  final SecType                                           request;

  final Collection                                        partials;

  final DerivativeRepository                               fetcher;

  final ExpiryRange                                       expiryRange;

  final StrikeRange                                              range;

  final Action                                            next;

  FullContentFetcher (
      List allOptions,
      SecType request,
      Collection partials,
      DerivativeRepository fetcher,
      ExpiryRange expiryRange,
      StrikeRange range,
      Action next) {
    this.legs = allOptions;
    this.request = request;
    this.partials = partials;
    this.fetcher = fetcher;
    this.expiryRange = expiryRange;
    this.range = range;
    this.next = next;
  }

  @Override
  public void execute(TickerList v) {
    // A null list skips the content load entirely.
    if (v == null) {
      next.execute(null);
      return;
    }
    if (v.size() > 0) {
      ChartUtils.info("" + v.size() + " legs were expanded");
    }

    legs.addAll(v);

    if (request.isOption()) {
      ChartUtils.info("Requesting full option content for " + partials.size()
          + " partial option objects ");
      // Options are narrowed by both expiry and strike range, futures by expiry only, and
      // underlyings by neither.
      fetcher.addDerivatives(partials, request, expiryRange, range, next);
    } else if (request.isFuture()) {
      ChartUtils.info("Requesting full future content for " + partials.size()
          + " partial futures objects ");
      fetcher.addDerivatives(partials, expiryRange, next);
    } else if (request.isUnderlying()) {
      ChartUtils.info("Requesting full underlying content for " + partials.size()
          + " partial underlying object(s) ");
      fetcher.addDerivatives(partials, next);
    } else {
      next.execute(null);
    }
  }

}
