/*
 * Declares a JFrame subclass that adds nothing, keeping all of JFrame's behaviour.
 */
package jclient;

import javax.swing.JFrame;

public class BaseFrame extends JFrame {
}
