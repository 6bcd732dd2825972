/*
 * Forwards every SidecarLayout query to the owner layout unchanged, except update. Update
 * refreshes the dialog remembered from the last attach and revalidates that dialog's root pane.
 * Attach records the dialog before passing the call on, so a later update acts on the newest one.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * The layout of a sidecar as its owner's layout sees it: hands each request on to the owner and
 * keeps the dialog last attached, which update lays out again.
 */
public class SidecarLayoutAdapter implements SidecarLayout {

    private final SidecarLayout owner;
    /**
     * Null until attach; each attach replaces it, so only one dialog is ever updated.
     */
    private SidecarDialog dialog;

    public SidecarLayoutAdapter(SidecarLayout owner) {
        this.owner = owner;
    }

    public void attach(SidecarDialog dlg, Container parent, SidecarPanel contentpane) {
        dialog = dlg;
        // The dialog is stored before the owner's attach runs, so it stays set even if that call
        // throws.
        owner.attach(dlg, parent, contentpane);
    }

    @Override
    public void update() {
        // Does nothing before any attach and after the dialog is disposed, so a late layout pass
        // is harmless.
        if (dialog != null && !dialog.isDisposed()) {
            dialog.refresh();
            dialog.getRootPane().revalidate();
        }
    }

    /**
     * From here on, each query goes straight to the owner with the same arguments, and its result
     * is returned as is.
     */
    public Dimension getSize(SidecarDialog dlg) {
        return owner.getSize(dlg);
    }

    public Rectangle getOwnerBounds() {
        return owner.getOwnerBounds();
    }

    public Rectangle getVisibleBounds() {
        return owner.getVisibleBounds();
    }

    public Dimension getPreferredSize2(SidecarDialog host) {
        return owner.getPreferredSize2(host);
    }

    public Point pointFor(SidecarDialog sidecar, SidecarSideLocation side) {
        return owner.pointFor(sidecar, side);
    }

    public Dimension sizeFor(SidecarDialog sidecar, SidecarSideLocation side) {
        return owner.sizeFor(sidecar, side);
    }

    public SidecarSideLocation chooseLocation(SidecarDialog sidecar) {
        return owner.chooseLocation(sidecar);
    }

    public Point initialPoint(SidecarDialog sidecar) {
        return owner.initialPoint(sidecar);
    }

    public int getPanelWidth() {
        return owner.getPanelWidth();
    }

    public int getPanelHeight(SidecarDialog sidecar) {
        return owner.getPanelHeight(sidecar);
    }

    public int getPointerHeight() {
        return owner.getPointerHeight();
    }

    public SidecarDisplayMode getDisplayMode() {
        return owner.getDisplayMode();
    }

    public Point clampToScreen(SidecarDialog sidecar, Point current) {
        return owner.clampToScreen(sidecar, current);
    }

    public WindowFadeAnimationSpeed getAnimationSpeed() {
        return owner.getAnimationSpeed();
    }

    public Point adjustPoint(SidecarDialog sidecar, Point current) {
        return owner.adjustPoint(sidecar, current);
    }
}
