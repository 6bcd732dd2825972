/*
 * Holds change listeners and at most one polling thread that, about once a second, hands the
 * current time text to ChartUtils.execute inside a StatusUpdateTask. With checkMode 0, adding a
 * listener or calling start launches the thread if none exists, and stop interrupts it.
 */
package feature.mainwin;

import javax.swing.event.ChangeListener;

import jutils.ChartUtils;
import jutils.ListenerList;
import jutils.NamedThread;
import jutils.ClientCalendar;

public class StatusTimer {

    private Thread thread;

    private ListenerList listeners = new ListenerList();

    public boolean addListener(ChangeListener listener) {
        ensureThreadRunning();
        return listeners.add(listener);
    }

    public boolean removeListener(ChangeListener listener) {
        return listeners.remove(listener);
    }

    public final void publishStatusTime() {
        String time = ClientCalendar.currentTimeText();

        ChartUtils.execute(new StatusUpdateTask(this, time));
    }

    public final void start() {

        if(ToolbarType.checkMode == 0 && thread != null)return;

        ensureThreadRunning();
    }

    public final void stop() {

        if(ToolbarType.checkMode == 0 && thread == null)return;

        thread.interrupt();
        // Dropping the reference lets a later start build a fresh thread, since a Java Thread
        // cannot be started twice.
        thread = null;
    }

    private void ensureThreadRunning() {

        if (ToolbarType.checkMode == 0) {
            if (thread != null) return;

            thread = new NamedThread(new StatusPoller(this), "StatusTime");
        }

        thread.start();
    }

    static ListenerList getListeners(StatusTimer timer) {
        return timer.listeners;
    }

}
