package obtator.jutils;

import jutils.ChartUtils;

/**
 * The result lines of a support tool: each goes to the sink the tool was started with (the
 * console's output area), or to the application log while there is none. The tools call it under
 * several names (print, println, show, write); all of them add one line.
 */
public class StatusLog implements MessageSink {
    private MessageSink target;

    public StatusLog(MessageSink target) {
        this.target = target;
    }

    public void setTarget(MessageSink target) {
        this.target = target;
    }

    public void write(String message) {
        if (isActive()) {
            target.write(message);
        } else {
            ChartUtils.log(message);
        }
    }

    public boolean isActive() {
        return target != null && target.isActive();
    }

    public void print(String message) {
        write(message);
    }

    public void println(String message) {
        write(message);
    }

    public void show(String message) {
        write(message);
    }
}
