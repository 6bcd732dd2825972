/*
 * NewsEntryBatch subclass that only overrides toString with a fixed label.
 */
package feature.rss;

final class NullNewsEntries extends NewsEntryBatch
{
   @Override
   public String toString()
   {
      return "null news entries";
   }
}
