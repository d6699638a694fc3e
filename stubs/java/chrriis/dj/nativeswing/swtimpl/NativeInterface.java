/*
 * Stand-in for DJ Native Swing's NativeInterface (no registry serves DJ Native Swing). The
 * browser stand-in is plain Swing, so there is no native side to start or stop.
 */
package chrriis.dj.nativeswing.swtimpl;

public class NativeInterface {

	/**
	 * Does nothing in this stub, unlike DJ Native Swing, which starts its native side.
	 */
	public static void initialize() {
	}

	public static void open() {
	}

	public static void close() {
	}
}
