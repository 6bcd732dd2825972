package obtator.jclient;

import java.awt.Dialog;
import java.awt.Window;

/**
 * A window that places the windows it opens and checks the dialogs made with it as owner.
 */
public interface ChildWindowHost {

    /** Places a window that this one opened beside it. */
    void positionWindow(Window window);

    /** Called for a dialog that has this window as owner. */
    void checkChildDialog(Dialog dialog);
}
