/*
 * Forwards every mouse and mouse-motion event it receives, without filtering, to the mouse handler
 * of a JtsDragFriendlyFrameUI. That single handler therefore sees presses, drags, moves, releases,
 * clicks, entries and exits in the order they arrive.
 */
package feature.desktop;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

/**
 * 将鼠标事件转发给框架UI的处理器
 *
 */
class DragFrameMouseListener implements MouseInputListener
{

    final JtsDragFriendlyFrameUI ui;

    DragFrameMouseListener(JtsDragFriendlyFrameUI ui) {
        this.ui = ui;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // The handler is looked up on each event rather than cached here, so each event goes to
        // whatever handler the UI holds at that moment.
        JtsDragFriendlyFrameUI.getMouseHandler(ui).handle(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        JtsDragFriendlyFrameUI.getMouseHandler(ui).handle(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        JtsDragFriendlyFrameUI.getMouseHandler(ui).handle(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        JtsDragFriendlyFrameUI.getMouseHandler(ui).handle(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        JtsDragFriendlyFrameUI.getMouseHandler(ui).handle(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        JtsDragFriendlyFrameUI.getMouseHandler(ui).handle(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        JtsDragFriendlyFrameUI.getMouseHandler(ui).handle(e);
    }

}
