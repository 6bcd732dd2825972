package jclient;

import javax.swing.JPanel;

import obtator.trader.common.Disposable;

/**
 * A panel of a client window that lets go of what it holds when destroyed.
 */
public abstract class ClientPanel extends JPanel implements Disposable {
}
