/*
 * When run, passes the stored hierarchy on to the wrapped result callback of its FetchCallback.
 */
package com.ib.chart.spreadanalyzer;

class CallbackRunnable implements Runnable {

  final EcHierarchy task;

  final FetchCallback owner;

  @Override
  public void run() {
    owner.callback.execute(task);
  }

  CallbackRunnable(FetchCallback taskflow, EcHierarchy ecs) {
    owner = taskflow;
    task = ecs;
  }

}
