package jclient;

import java.awt.Dialog;

/**
 * A dialog of the client, owned by its main frame, that records whether it has been shown.
 */
public class BaseDialog extends veldaren.BaseDialog {

    private boolean displayed;

    public BaseDialog(AppContext app, String title, Dialog.ModalityType modality) {
        super(app.getFrame(), title);
        setModalityType(modality);
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }
}
