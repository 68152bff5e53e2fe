/*
 * Stand-in for Play In-App Update (not served by Maven Central): the install state's listener.
 */
package b.b.a.e.a.b;

public interface c_2 {

	void onStateUpdate(InstallState state);
}
