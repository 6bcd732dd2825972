/*
 * Checked exception that carries a message, or a message with a cause, handed straight to
 * Exception.
 */
package calvarel.risknav;

import com.ib.jolt.util.DontObfuscate;

@DontObfuscate
public class AlarmCallbackException extends Exception
{
   public AlarmCallbackException(String s)
   {
      super(s);
   } // constructor

   public AlarmCallbackException(String s,Throwable t)
   { super(s,t); }
} // class AlarmCallbackException
