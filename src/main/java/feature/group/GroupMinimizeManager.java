/*
 * Lazily created singleton that tracks the registered MinimizableGroupWindows and the set of
 * groups currently minimized. Windows register from the GroupableWindow constructor, and the
 * manager attaches a ManagerObserver and a WindowStateAdapter to each one. Group changes come back
 * through forwardGroupChange into changeGroup, which turns group minimize on for a window only
 * while its group holds more than one window. minimizeGroup and restoreGroup iconify or restore
 * every frame of a group, raise the updating flag and post an Apply task to the Swing event queue.
 * The static accessors let those package helpers read and reset updating and reach the private
 * restoreGroup.
 */
package feature.group;

import java.awt.Frame;
import java.awt.event.WindowStateListener;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.FrameUtil;

import belvalio.WindowGroup;

import jutils.ChartUtils;

public class GroupMinimizeManager {

    private static final int INITIAL_DELAY = 5;
    /**
     * Both delays are derived from INITIAL_DELAY: 8 × 5 = 40 and 4 × 5 = 20.
     */
    private static final int MAX_DELAY = 8 * INITIAL_DELAY;
    private static final int RETRY_DELAY = 4 * INITIAL_DELAY;
    private static GroupMinimizeManager instance;
    private final Set<MinimizableGroupWindow> groupableWindows = new HashSet<>();
    /**
     * Groups added by minimizeGroup and register, and removed by restoreGroup or by changeGroup
     * once a group has no windows left.
     */
    private Set<WindowGroup> minimizedGroups = new HashSet<>();
    /**
     * Raised by minimizeGroup and restoreGroup and reset only through setUpdating.
     */
    private boolean updating = false;
    private final GroupListener observer = new ManagerObserver(this);
    private final WindowStateListener stateListener = new WindowStateAdapter(this);

    public static GroupMinimizeManager getInstance() {
        if (ChartUtils.isNull(instance)) {
            instance = new GroupMinimizeManager();
        }
        return instance;
    }

    private GroupMinimizeManager() {
    }

    /**
     * Ignores unassigned groups. The group is recorded and updating raised before any frame is
     * iconified, so both already hold while the frames change state.
     */
    public void minimizeGroup(WindowGroup group) {
        boolean flipped = GroupableWindow.flipped;
        boolean assigned = group.isAssigned();

        if (!flipped) {
            if (!assigned)
                return;

            this.updating = true;
            this.minimizedGroups.add(group);
        }

        for (MinimizableGroupWindow window : this.groupableWindows) {
            if (flipped) {
                return;
            }

            if (group == window.getGroup()) {
                // Frames that are already iconified are skipped, so only frames that actually
                // change get their saved minimized flag updated.
                if (window.getExtendedState() != Frame.ICONIFIED) {
                    FrameUtil.setExtendedState((Frame) window, Frame.ICONIFIED, 209);
                    window.setMinimized(true);
                }
            }
        }

        // Queued after the loop, so it runs on the event thread once all frames of the group have
        // been iconified.
        SwingUtilities.invokeLater(new ApplyMinimizeTask(this));
    }

    private void restoreGroup(WindowGroup group) {
        boolean flipped = GroupableWindow.flipped;
        boolean assigned = group.isAssigned();

        if (!flipped) {
            // A group that was never recorded as minimized is left alone, so restoring twice does
            // nothing the second time.
            if (!assigned || !minimizedGroups.contains(group))
                return;

            this.updating = true;
            this.minimizedGroups.remove(group);
        }

        for (MinimizableGroupWindow window : this.groupableWindows) {
            if (flipped) {
                return;
            }
            if (group == window.getGroup()) {
                if (window.getExtendedState() != Frame.NORMAL) {
                    FrameUtil.setExtendedState((Frame) window, Frame.NORMAL, 209);
                    window.setMinimized(false);
                }
            }
        }

        SwingUtilities.invokeLater(new ApplyRestoreTask(this));
    }

    /**
     * A duplicate registration is reported and then ignored, which keeps the observer and state
     * listener from being attached twice.
     */
    void register(MinimizableGroupWindow window) {
        if (!this.groupableWindows.add(window)) {
            ChartUtils.warning("Duplicate groupable window");
            return;
        }
        window.addObserver(this.observer);
        window.addWindowStateListener(this.stateListener);

        // Treats the new window as moving from GROUP_NONE into its saved group, so the minimize
        // flag of every member of that group is recomputed.
        this.changeGroup(null, WindowGroup.GROUP_NONE, window.getGroup());

        // A window whose settings say it is minimized marks its whole group as minimized.
        if (window.isMinimized()) {
            this.minimizedGroups.add(window.getGroup());
        }
    }

    void unregister(MinimizableGroupWindow window) {
        if (!GroupableWindow.flipped) {
            if (!groupableWindows.remove(window)) {
                ChartUtils.warning("Unknown groupable window {" + window + "}");
            }
            window.removeObserver(this.observer);
            window.removeWindowStateListener(this.stateListener);
        }
        // Moving the window to GROUP_NONE recomputes the flags of the group it left and drops that
        // group from minimizedGroups if it is now empty.
        this.changeGroup(null, window.getGroup(), WindowGroup.GROUP_NONE);
    }

    /**
     * Example: with two windows in a group, both get true. After one of them leaves, the remaining
     * window gets false.
     */
    private void updateMultiWindowFlags(List<MinimizableGroupWindow> windows) {
        for (MinimizableGroupWindow window : windows) {
            window.setGroupMinimizeEnabled(windows.size() > 1);
        }
    }

    /**
     * The old group is recomputed first and the new one second. When the new group is unassigned,
     * only the source window is switched off, because it is alone.
     */
    private void changeGroup(GroupEvent source, WindowGroup oldGroup, WindowGroup newGroup) {
        List<MinimizableGroupWindow> windows;

        if (oldGroup.isAssigned()) {
            windows = this.windowsInGroup(oldGroup);
            updateMultiWindowFlags(windows);
            if (windows.size() == 0) {
                this.minimizedGroups.remove(oldGroup);
            }
        }
        if (newGroup.isAssigned()) {
            updateMultiWindowFlags(this.windowsInGroup(newGroup));
        } else if ((source != null && source instanceof MinimizableGroupWindow)) {
            ((MinimizableGroupWindow) source).setGroupMinimizeEnabled(false);
        }
    }

    /** The registered frames of the group. */
    public List<MinimizableGroupWindow> getWindowsInGroup(WindowGroup group) {
        // windowsInGroup builds a new list on each call, so callers can change the result without
        // touching the manager's set.
        return windowsInGroup(group);
    }

    private List<MinimizableGroupWindow> windowsInGroup(WindowGroup group) {
        List<MinimizableGroupWindow> windows;

        windows = new LinkedList<>();
        for (MinimizableGroupWindow window : this.groupableWindows) {
            // Groups are compared by identity, not with equals.
            if (window.getGroup() == group) {
                windows.add(window);
            }
        }
        return windows;
    }

    /**
     * Entry point for ManagerObserver, which cannot reach the private changeGroup.
     */
    static void forwardGroupChange(GroupMinimizeManager manager, GroupEvent source, WindowGroup oldGroup,
            WindowGroup newGroup) {
        manager.changeGroup(source, oldGroup, newGroup);
    }

    static boolean isUpdating(GroupMinimizeManager manager) {
        return manager.updating;
    }

    static void restoreGroupOf(GroupMinimizeManager manager, WindowGroup group) {
        manager.restoreGroup(group);
    }

    /**
     * Returns the value it was given, so a caller can set the flag and test it in one expression.
     */
    static boolean setUpdating(GroupMinimizeManager manager, boolean updating) {
        manager.updating = updating;
        return updating;
    }

}
