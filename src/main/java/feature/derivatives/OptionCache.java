/*
 * Flush target mapping option keys to derivative checkers with no size limit, holding the service
 * that serves requests.
 */
package feature.derivatives;

import jutils.thread.FlushTarget;

/**
 * Option cache
 */
class OptionCache extends FlushTarget<OptionKey, DerivativeChecker> {
  final DerivativeService source;

  OptionCache (DerivativeService source) {
    this.source = source;
  }

  @Override
  protected int getLimit() {
    return OptionKey.UNLIMITED;
  }
}
