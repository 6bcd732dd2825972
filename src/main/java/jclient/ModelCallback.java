package jclient;

import optionmodel.OptionModel;

/**
 * Told of the option model that an article's model request (Article.requestOptionModel) resolved
 * to.
 */
public abstract class ModelCallback {

    public void onModelResolved(OptionModel model) {
    }
}
