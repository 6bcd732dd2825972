/*
 * Reports a fixed version string and build-time string through static getters; main prints both on
 * one line to standard output.
 */
package jalvatra;

import com.ib.jolt.util.DontObfuscate;

@DontObfuscate
public class JalvaTraVersion {

   private static final String version = "2.0.14";
   private static final String buildTime = "Jul 24, 2014 07:36:20 AM";

   public static String getVersion() {
      return version;
   }

   public static String getBuildTime() {
      return buildTime;
   }
   
   public static boolean verbose;

   public static void main(String args[]) {
      System.out.println("JalvaTra version = " + version + "; build time = " + buildTime);
   }

}
