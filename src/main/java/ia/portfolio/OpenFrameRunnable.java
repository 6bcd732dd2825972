/*
 * Asks the task's PortfolioUtil to open frames, using a new PortfolioWindowLoader built with a
 * null second argument and three fixed frame kind names.
 */
package ia.portfolio;

class OpenFrameRunnable implements Runnable {
    final OpenFramesTask task;

    OpenFrameRunnable(OpenFramesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.util.openFrames(new PortfolioWindowLoader(task.util, null), "IA Multiple My Portfolio Frame", "IA My Portfolio Frame", "Whatif IA Portfolio Frame");
    }
}
