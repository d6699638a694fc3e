/*
 * Stand-in for DJ Native Swing's NSOption (no registry serves DJ Native Swing): an option of a
 * native component. The program passes none.
 */
package chrriis.dj.nativeswing;

public class NSOption {
}
