/*
 * Keeps a target group holder following a source holder by copying the new group to the target
 * when the source reports a group change.
 */
package feature.mainwin;

import belvalio.WindowGroup;

import feature.group.GroupEvent;
import feature.group.GroupHolder;
import feature.group.GroupListener;

final class GroupLinkListener implements GroupListener {
  final GroupHolder target, source;

  GroupLinkListener(GroupHolder holder1, GroupHolder holder2) {
    source = holder1;
    target = holder2;
  }

  @Override
  public void groupChanged(GroupEvent e, WindowGroup oldVal, WindowGroup newVal) {
    if (source == e) {
      WindowGroup left = oldVal;
      WindowGroup right = newVal;
      // With checkMode zero, an event whose old and new groups are the same is ignored, and the
      // target is set only when it does not already hold the new group. With checkMode non-zero,
      // the target is set whenever the old and new groups differ.
      if (ToolbarType.checkMode == 0) {
        if (left == right) {
          return;
        }
        left = newVal;
        right = target.getGroup();
      }
      if (left != right) {
        target.setGroup(newVal);
      }
    }
  }
}
