package veldaren.sidecar;

import javax.swing.JFrame;

/**
 * The hotkeys of a sidecar owned by a frame: besides the sidecar's own, they act on the frame.
 */
class SidecarHotkeysFrame extends SidecarHotkeys {

    private final JFrame frame;

    SidecarHotkeysFrame(JFrame frame, SidecarDialog dialog) {
        super(dialog);
        this.frame = frame;
    }

    @Override
    public JFrame getFrame() {
        return frame;
    }
}
