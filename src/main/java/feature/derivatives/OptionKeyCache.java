/*
 * Unbounded flush target that serves as the intern pool for option keys.
 */
package feature.derivatives;

import jutils.thread.FlushTarget;

final class OptionKeyCache extends FlushTarget<OptionKey, OptionKey> {
  @Override
  protected int getLimit() {
    return OptionKey.UNLIMITED;
  }

}
