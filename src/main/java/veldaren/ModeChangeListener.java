/*
 * Responds to a change event by reading the current mode from the owner's mode source and calling
 * the matching apply method on the ModeApplier. UNBOUND is not applied at once. It schedules a
 * ModeChangeTask through a DelayedTimer with a delay of 500, and later UNBOUND changes restart
 * that timer instead of queueing another task.
 */
package veldaren;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import obtator.jutils.thread.DelayedTimer;

class ModeChangeListener implements ChangeListener {
    /**
     * Created on the first UNBOUND change and reused after that; nothing here resets it to null.
     */
    private DelayedTimer pendingTask;
    final ModeApplier owner;

    /**
     * @param noteBlade1
     */
    private ModeChangeListener(ModeApplier noteBlade1) {
        owner = noteBlade1;
    }

    @Override
	public void stateChanged(ChangeEvent e) {
        BladeEditableComboMode mode = ModeApplier.modeSourceOf(owner).getMode();
        switch (mode) {
        case BOUND:
            owner.applyBoundMode();
            break;
        case TRADEBOOK:
            owner.applyTradebookMode();
            break;
        case FLOAT:
            owner.applyFloatMode();
            break;
        case PIN:
            owner.applyPinMode();
            break;
        case UNBOUND:
            // a task already pending is restarted instead of scheduling another one
            if (pendingTask != null)
                pendingTask.restart();
            else
                pendingTask = DelayedTimer.schedule(500, new ModeChangeTask(this));
            break;
        case LOCAL:
            owner.applyLocalMode();
            break;
        case TICKER:
            owner.applyTickerMode();
            break;
        // Any mode without its own case is ignored.
        default:
            break;
        }
    }

    ModeChangeListener(ModeApplier noteBlade1, ModeApplierAccess access) {
        this(noteBlade1);
    }
}
