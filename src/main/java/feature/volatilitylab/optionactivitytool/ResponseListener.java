/*
 * Receives a ticker-list result and only wraps it in a ResponseTask submitted to the loader. The
 * group's handling therefore runs wherever the loader runs submitted tasks, not on the delivering
 * thread.
 */
package feature.volatilitylab.optionactivitytool;

import jalrotor.models.ResultCallback;

import jclient.Article;

import elrelin.TickerList;

class ResponseListener implements ResultCallback<TickerList> {
  final OptionActivityQuerySubscriptions group;
  final OptionActivityToolModel owner;
  final Article contract;

  ResponseListener(
      OptionActivityQuerySubscriptions group, OptionActivityToolModel owner, Article contract) {
    this.group = group;
    this.owner = owner;
    this.contract = contract;
  }

  @Override
  public void execute(TickerList result) {
    OptionActivityToolModel.getHost(group.owner).submit( new ResponseTask( this, result ) );
  }
}
