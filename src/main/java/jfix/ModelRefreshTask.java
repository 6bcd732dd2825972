/*
 * Runnable that updates an account model with the source of the given AttribSet and a set of
 * accounts. This lets the update run later, on whatever executes the task.
 */
package jfix;

import java.util.Set;

import jalrotor.models.AccountModel;

class ModelRefreshTask
    implements Runnable
{

    @Override
    public void run()
    {
        model.update(AttribSet.getSource(owner), accounts);
    }

    final AccountModel model;
    final Set accounts;
    final AttribSet owner;

    ModelRefreshTask(AttribSet attribSet, AccountModel model, Set set)
    {
        owner = attribSet;
        this.model = model;
        accounts = set;
    }
}
