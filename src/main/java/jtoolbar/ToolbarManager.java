package jtoolbar;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ToolbarWindow;

/** Manages {@link ToolbarEntry} instances and change listeners. */
public class ToolbarManager {
  // -----------------

  // / STATIC FIELDS

  // -----------------

  /** List of all toolbars */
  private static final List<ToolbarEntry> toolbars;

  // / List of listeners
  private static final Set<ToolbarListener> listeners;

  // / Cleanup task
  private static final Runnable cleanupTask;

  // / Listener updating the registered toolbars
  private static final ToolbarListener updateListener;

  // / Listener updating and revalidating the main toolbar
  private static final ToolbarListener revalidateListener;

  // -----------------

  // / STATIC METHODS

  // -----------------

  private static AppContext getClient() {
    return AppContext.getInstance();
  }

  /**
   * The entry is activated before it is registered. It stays in the list until removeToolbar is
   * called.
   */
  public static final ToolbarEntry createToolbar(ToolbarCallback callback) {
    ToolbarEntry tbe = new ToolbarEntry(callback, null);
    ToolbarEntry.activate(tbe);
    toolbars.add(tbe);
    return tbe;
  }

  /** Repack the windows holding the toolbars */
  public final static void refreshWindows() {
    boolean bool = ToolbarButtonBase.flowFlag;
    // Toolbars not yet placed in a window are skipped. Only ToolbarWindow hosts are repacked.
    for (ToolbarEntry entry : toolbars) {
      Window windowAncestor = SwingUtilities.getWindowAncestor(entry.getComponent());
      Window window = windowAncestor;
      if (!bool) {
        if (window == null) {
          continue;
        }
        window = windowAncestor;
      }
      if (!bool) {
        if (window instanceof ToolbarWindow) {
          ((ToolbarWindow) window).repack();
        }
      } else {
        ((ToolbarWindow) window).repack();
      }
      if (bool) {
        break;
      }
    }
  }

  /**
   * Remove toolbar instance from global manager
   *
   * @param toolbar ToolbarEntry
   */
  public static void removeToolbar(ToolbarEntry toolbar) {
    // A null entry is ignored. The entry leaves the list before it is destroyed, so later
    // iterations no longer see it.
    ToolbarEntry tmp = toolbar;
    if (!ToolbarButtonBase.flowFlag) {
      if (tmp == null) {
        return;
      }
      toolbars.remove(toolbar);
      tmp = toolbar;
    }
    tmp.destroy();
  }

  /**
   * Request to update toolbars actions
   *
   * @param evt ToolbarEvent bus event
   */
  public static void notifyChange(ToolbarEvent evt) {
    boolean pass = ToolbarButtonBase.flowFlag;
    // In multi-window mode every main window session refreshes its own toolbar. Otherwise the main
    // frame toolbar gets the change and is revalidated.
    if (getClient().getOptions().isMultiWindow()) {
      ToolbarRefreshVisitor tmp = new ToolbarRefreshVisitor();
      getClient().getWindowManager().getMainWindows().forEach(tmp);
      if (pass) {
        revalidateListener.onChange(evt);
      }
    } else {
      revalidateListener.onChange(evt);
    }
    // The registered entries are updated only if any exist. This update also schedules the cleanup
    // task.
    if (!toolbars.isEmpty()) {
      updateListener.onChange(evt);
    }
    // External listeners are notified last, in HashSet order, which is not defined.
    for (ToolbarListener tbl : listeners) {
      tbl.onChange(evt);
      if (pass) {
        break;
      }
    }
  }

  /**
   * Add toolbar listener
   *
   * @param toolbarListener ToolbarListener
   */
  public static void addListener(ToolbarListener toolbarListener) {
    // Listeners live in a Set, so adding the same listener twice registers it only once.
    listeners.add(toolbarListener);
  }

  /**
   * Remove toolbar listener
   *
   * @param toolbarListener ToolbarListener
   */
  public static void removeListener(ToolbarListener toolbarListener) {
    listeners.remove(toolbarListener);
  }

  /**
   * Returns the live list itself, so callers see later additions and removals.
   */
  static List getToolbars() {
    return toolbars;
  }

  static Runnable getCleanupTask() {
    return cleanupTask;
  }

  static AppContext getClientInstance() {
    return getClient();
  }

  static {
    toolbars = new ArrayList<>();
    listeners = new HashSet<>();
    cleanupTask = new ToolbarCleanupTask();
    updateListener = new ToolbarUpdateListener();
    revalidateListener = new ToolbarRevalidateListener();
  }
}
