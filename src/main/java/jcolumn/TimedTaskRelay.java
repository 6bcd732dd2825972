package jcolumn;

/** Runs the task of a {@link TimedTaskRunner} once its latch opened. */
final class TimedTaskRelay implements Runnable {

    final TimedTaskRunner runner;

    TimedTaskRelay(TimedTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.task.run();
    }
}
