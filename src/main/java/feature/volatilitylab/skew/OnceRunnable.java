/*
 * Runs the loader for a controller at most once, however often run is called and from whatever
 * thread, by a compare-and-set on the started flag.
 */
package feature.volatilitylab.skew;

import java.util.concurrent.atomic.AtomicBoolean;

class OnceRunnable implements Runnable{
    final SkewDataLoader owner;
    final SkewController task;
    AtomicBoolean started;

    /**
     * Parameter names are swapped against the fields: the controller goes into task and the loader
     * into owner.
     */
    OnceRunnable(SkewController owner, SkewDataLoader task) {
        
        this.task = owner;
        this.owner = task;
        this.started = new AtomicBoolean(false);
    }

    @Override
    public void run(){
        // Only the first caller flips false to true; every later call finds true and does nothing.
        if (started.compareAndSet(false, true)) {
            SkewController.runLoader(task, owner);
        }
    }
}
