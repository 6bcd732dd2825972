/*
 * Base frame for windows that can join a WindowGroup, with the group kept in the window's settings
 * as the saved group. A registered window (registration requested and the window not standalone)
 * creates its title-bar group button during construction and registers with GroupMinimizeManager
 * and WindowGroupManager. setGroup updates the button, saves the group and notifies
 * WindowGroupManager. Group observers sit in a lazily created, insertion-ordered set and are told
 * about group and minimize changes. Most methods branch on the shared static flipped flag, and the
 * comments below describe the path taken while it is false.
 */
package feature.group;

import java.awt.Color;
import java.awt.Window;
import java.util.LinkedHashSet;
import java.util.Set;

import jclient.FrameContext;
import jclient.SettingsFrame;

import belvalio.WindowGroup;

import jutils.ChartUtils;

import trader.common.Orientation;
import trader.common.WindowGroupHolder;
import trader.common.WindowUsage;
import trader.common.tag.ChainTag;

import obtator.trader.common.Disposable;

public abstract class GroupableWindow extends SettingsFrame implements MinimizableGroupWindow {

    /**
     * Fixed at construction, and decides whether dispose unregisters from GroupMinimizeManager.
     */
    private final boolean registered;
    private WindowGroupHolder groupButton;
    /**
     * Created on first use by getGroupObservers. volatile lets a set built under the lock be seen
     * by threads that read it without the lock.
     */
    private volatile Set<GroupListener> groupObservers = null;
    /**
     * Written by GroupMinimizeManager through setGroupMinimizeEnabled.
     */
    private boolean minimizeEnabled;
    private boolean disposed;
    private ReleaseCallback callback;
    /**
     * One flag shared by every window and by the other classes of this package. SelectionCallback
     * toggles it on each confirmation while DebugFlags.active is set.
     */
    public static boolean flipped = false;

    public boolean isDisposed() {
        return disposed;
    }

    public void setCallback(ReleaseCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from createGroupButton during construction, before fields of subclasses are
     * initialised.
     */
    public abstract ChainTag groupButtonTooltip();

    public GroupableWindow(FrameContext parent, String title, WindowUsage usage) {
        this(parent, title, usage, Orientation.DEFAULT);
    }

    public GroupableWindow(FrameContext parent, String title, WindowUsage usage, Orientation orientation) {
        this(parent, title, null, usage, orientation);
    }

    public GroupableWindow(FrameContext parent, String title, String name, WindowUsage usage) {
        this(parent, title, name, usage, Orientation.DEFAULT);
    }

    public GroupableWindow(FrameContext parent, String title, String name, WindowUsage usage, Orientation orientation) {
        this(parent, title, name, usage, orientation, true);
    }

    /**
     * Order matters: the button is created first, then GroupMinimizeManager reads the saved group
     * through getGroup, and only then is WindowGroupManager told about the window.
     */
    public GroupableWindow(FrameContext parent, String title, String name, WindowUsage usage,
            Orientation defaultOrientation, boolean registered) {
        super(parent, title, name, usage, defaultOrientation);
        this.registered = registered && !isStandalone();
        if (this.registered) {
            initGroupButton();
            GroupMinimizeManager.getInstance().register(this);
            WindowGroupManager.getInstance().registerWindow(this);
        }
    }

    /**
     * Reads the callback once and clears it after release, so a second call finds null and does
     * nothing.
     */
    public void releaseCallback() {
        ReleaseCallback callback0 = callback;
        if (flipped || callback0 != null) {
            (flipped ? callback0 : callback).release(this);
            callback = null;
        }
    }

    /**
     * Create an empty set of group observers if needed
     *
     * @return The set of observers
     */
    private Set<GroupListener> getGroupObservers() {
        GroupableWindow self = this;
        // Double-checked creation: the field is tested without the lock and tested again under the
        // window's monitor, so only one set is ever installed.
        if (flipped || groupObservers == null) {
            self = this;
            synchronized (self) {
                if (!flipped && groupObservers == null) {
                    groupObservers = new LinkedHashSet<>();
                }
            }
        }
        return groupObservers;
    }

    protected void initGroupButton() {
        WindowGroup group = getSettings().getSavedGroup();
        // An unknown saved group becomes GROUP_NONE and is written back, so settings hold a known
        // group once initialisation ends.
        if (group == WindowGroup.GROUP_UNKNOWN) {
            group = WindowGroup.GROUP_NONE;
            getSettings().setSavedGroup(group);
        }

        this.groupButton = createGroupButton(group);
        this.groupButton.addListener(new GroupStateListener(this));

        // Embedded windows still get a group button, but it is not added to the title bar.
        if (!isEmbedded()) {
            addTitleButton(groupButton);
        }

        addWindowListener(new GroupWindowCloseListener(this));
    }

    public void setGroupButton(WindowGroupHolder groupButton) {
        // Passing the button already in use does nothing. Otherwise the old button is destroyed
        // before the new one is wired up and added.
        if (flipped || this.groupButton != groupButton) {
            WindowGroupHolder current = this.groupButton;
            if (!flipped) {
                if (current != null) {
                    this.groupButton.destroy();
                }
                this.groupButton = groupButton;
                current = this.groupButton;
            }
            current.addListener(new GroupStateChangeListener(this));
            addTitleButton(this.groupButton);
        }
    }

    protected void setStatusMessage(String s, Color color) {
        getStatusBar().showMessage(s, color);
    }

    protected WindowGroupHolder createGroupButton(WindowGroup group) {
        return new WindowGroupHolder(this, group, groupButtonTooltip());
    }

    @Override
    public void setGroup(WindowGroup group) {
        // Without a group button the call is ignored, so unregistered windows never change or save
        // a group this way.
        if (hasGroupButton()) {
            if (groupButton != null) {
                groupButton.showGroup(group);
            }
            getSettings().setSavedGroup(group);
            WindowGroupManager.getInstance().onWindowGroupChanged();
        }
    }

    public void setTooltip(ChainTag tag) {
        // Does nothing when there is no group button.
        if (flipped || hasGroupButton()) {
            groupButton.setToolTipText(tag.getText());
        }
    }

    public void setTooltipText(String s) {
        if (flipped || hasGroupButton()) {
            groupButton.setToolTipText(s);
        }
    }

    protected void notifyGroupChanged(WindowGroup oldGroup, WindowGroup newGroup) {
        // Observers run in the order they were added, because the set is a LinkedHashSet.
        for (GroupListener observer : getGroupObservers()) {
            observer.groupChanged(this, oldGroup, newGroup);
            if (flipped) {
                break;
            }
        }
    }

    @Override
    protected void applySettings() {
        super.applySettings();
        syncGroupFromSettings();
    }

    /**
     * Reapplies the saved group after settings are loaded, and maps GROUP_UNKNOWN to GROUP_NONE
     * the same way initGroupButton does.
     */
    protected void syncGroupFromSettings() {
        if (hasGroupButton()) {
            WindowGroup group = getSettings().getSavedGroup();
            if (group == WindowGroup.GROUP_UNKNOWN) {
                group = WindowGroup.GROUP_NONE;
            }
            setGroup(group);
        }
    }

    protected boolean hasGroupButton() {
        return groupButton != null;
    }

    /**
     * A second call returns at once. The window unregisters while its saved group is still set, so
     * the manager recomputes the group it actually left. setGroup runs before the button is
     * destroyed, because it acts only while groupButton is non-null.
     */
    @Override
    public void dispose() {
        if (!flipped) {
            if (disposed) {
                return;
            }
            disposed = true;

            releaseCallback();
        }

        for (GroupListener observer : getGroupObservers()) {
            if (flipped) {
                ((Disposable) observer).destroy();
                break;
            }
            // Only Disposable observers are destroyed. All observers are then dropped from the
            // set.
            if (observer instanceof Disposable) {
                Disposable listener = (Disposable) observer;
                listener.destroy();
            }
        }

        boolean clearGroup = registered;
        if (!flipped) {
            if (this.registered) {
                GroupMinimizeManager.getInstance().unregister(this);
            }
            getGroupObservers().clear();
            clearGroup = hasWindowSettings();
        }
        if (clearGroup) {
            setGroup(WindowGroup.GROUP_UNKNOWN);
        }

        if (!flipped && this.groupButton != null) {
            this.groupButton.destroy();
            this.groupButton = null;
        }

        super.dispose();
    }

    @Override
    public void display(boolean visible) {
        // Showing a disposed window is logged as an error, and the call still goes on to the
        // superclass.
        if (!flipped && disposed && visible) {
            ChartUtils.error("Once disposed window cannot be displayed again " + this);
        }
        super.display(visible);
    }

    @Override
    public boolean onTop() {
        // A disposed window is never reported as on top.
        return flipped ? this.disposed : !this.disposed && super.onTop();
    }

    public void adoptGroupOf(Window w) {
        // Only another GroupableWindow with an assigned group changes this window's group. Any
        // other window leaves it as it is.
        if (flipped || w instanceof GroupableWindow) {
            WindowGroup group = ((GroupableWindow) w).getGroup();
            if (group.isAssigned()) {
                this.setGroup(group);
            }
        }
    }

    @Override
    public WindowGroup getGroup() {
        // Without window settings there is nothing to read, so the group is GROUP_UNKNOWN.
        if (flipped || hasWindowSettings()) {
            return getSettings().getSavedGroup();
        }
        return WindowGroup.GROUP_UNKNOWN;
    }

    @Override
    public void setGroupMinimizeEnabled(boolean enabled) {
        // The early return ends a cycle. The notification reaches ManagerObserver, whose
        // changeGroup calls updateMultiWindowFlags and so calls this method again with the same
        // value.
        if (flipped ? !enabled : minimizeEnabled == enabled) {
            return;
        }
        this.minimizeEnabled = enabled;
        // GROUP_NONE is passed as the old group, so listeners recompute only the window's current
        // group.
        this.notifyGroupChanged(WindowGroup.GROUP_NONE, this.getGroup());
    }

    @Override
    public boolean groupMinimizeEnabled() {
        return this.minimizeEnabled;
    }

    @Override
    public void setMinimized(boolean minimized) {
        // The minimized state is kept in settings, which lets GroupMinimizeManager.register
        // restore it for a reopened window.
        this.getSettings().setSavedMinimized(minimized);
    }

    @Override
    public boolean isMinimized() {
        return this.getSettings().isSavedMinimized();
    }

    @Override
    public void addObserver(GroupListener listener) {
        // Adding an observer that is already present does nothing.
        boolean contains = getGroupObservers().contains(listener);
        if (!flipped && !contains) {
            getGroupObservers().add(listener);
        }
    }

    @Override
    public void removeObserver(GroupListener listener) {
        getGroupObservers().remove(listener);
    }

    public boolean anyObserverAccepts(WindowPredicate predicate) {
        // Stops at the first observer that accepts. An empty set gives false.
        for (GroupListener observer : getGroupObservers()) {
            boolean accept = predicate.accepts(observer);
            if (flipped) {
                return accept;
            }
            if (accept) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives package helpers access to the private button field.
     */
    static WindowGroupHolder groupButtonOf(GroupableWindow window) {
        return window.groupButton;
    }
}
