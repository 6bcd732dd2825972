/*
 * Runnable that delivers one onChanged call with a given suggestion set to a single listener, so
 * addListener can post the current state to that listener alone.
 */
package feature.optionexercise.suggestion;

import jutils.PropertyObserver;

class ListenerNotifier
  implements Runnable
{
  final PropertyObserver<OptionExerciseSuggestionSet> listener;
  final OptionExerciseSuggestionSet suggestionSet;

  ListenerNotifier(OptionExerciseSuggestionSet suggestionSet, PropertyObserver<OptionExerciseSuggestionSet> listener)
  {
    this.suggestionSet = suggestionSet;this.listener = listener;
  }

  @Override
  public void run() {
    this.listener.onChanged(this.suggestionSet);
  }
}
