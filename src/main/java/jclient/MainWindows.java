package jclient;

import java.awt.Frame;

import feature.mainwin.WindowVisitor;

/**
 * The main windows of the client: every frame of the process that is a main window session and
 * has not been disposed.
 */
public class MainWindows {

    /** Hands each main window to the visitor. */
    public void forEach(WindowVisitor visitor) {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof ClientSession && frame.isDisplayable()) {
                visitor.visit((ClientSession) frame);
            }
        }
    }

    public void visitAll(WindowVisitor visitor) {
        forEach(visitor);
    }
}
