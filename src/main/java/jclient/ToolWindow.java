package jclient;

import javax.swing.JFrame;

/**
 * A small frame of the client that shows one tool.
 */
public class ToolWindow extends JFrame {

    public ToolWindow(String title) {
        super(title);
    }
}
