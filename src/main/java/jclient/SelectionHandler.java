/*
 * Applies a chosen value, as a repeating group, to its article using the stored group model; a
 * failed selection is only logged.
 */
package jclient;

import jalrotor.models.GroupModel;
import jclient.selectmenu.SelectionCallback;
import jfix.RepeatingGroup;
import jutils.ChartUtils;
import jutils.Choice;

class SelectionHandler implements SelectionCallback {

    SelectionHandler(final Article owner, final GroupModel sound) {
        this.owner = owner;
        model  = sound;
    }

    @Override
    public void onSelected(final Choice value) {
        // The choice is cast to RepeatingGroup, so any other Choice type throws a
        // ClassCastException.
        Article.applySelection(owner, (RepeatingGroup)value, model);
    }

    @Override
    public void selectionFailed(Object source, final String params) {
        ChartUtils.logError("error");
    }

    final GroupModel model;
    final Article owner;
}
