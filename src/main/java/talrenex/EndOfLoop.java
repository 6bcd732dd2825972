/*
 * A marker execution with no source, whose text form is END_OF_LOOP.
 */
package talrenex;

final class EndOfLoop extends ExecDetail
{

  EndOfLoop()
  {
    super((ExecSource) null);
  }

  @Override
  public String toString()
  {
    return "END_OF_LOOP";
  }
}
