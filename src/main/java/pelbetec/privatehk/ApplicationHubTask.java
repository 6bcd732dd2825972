/*
 * Defers a simulation run: when run is called, the three strings and the number captured at
 * construction go to ApplicationHub.runSimulation along with the owning task's owner and the
 * output that task returns at that moment.
 */
package pelbetec.privatehk;

class ApplicationHubTask implements Runnable {
    final String first;
    final String second;
    final String third;
    final int number;
    final SimulationMgrTask task;

    ApplicationHubTask(final SimulationMgrTask simulationMgrTask, final String f, final String s, final String t, final int n) {
        task = simulationMgrTask;
        first = f;
        second = s;
        third = t;
        number = n;
    }

    @Override
    public void run() {
        ApplicationHub.runSimulation(task.owner, first, second, third, number, task.getOutput());
    }
}
