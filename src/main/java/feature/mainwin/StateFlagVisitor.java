/*
 * Window visitor that ANDs each visited session's active state into a shared flag. With checkMode
 * zero, the flag stays true only if it started true and every session was active; with checkMode
 * non-zero the flag is left unchanged.
 */
package feature.mainwin;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientSession;

class StateFlagVisitor implements WindowVisitor {
  final AtomicBoolean flag;
  final TabFrameFactory manager;

  StateFlagVisitor(TabFrameFactory factory, AtomicBoolean state) {
    manager = factory;
    flag = state;
  }

  @Override
  public void visit(ClientSession w) {
    flag.set(flag.get() && (ToolbarType.checkMode != 0 || w.isActive()));
  }
}
