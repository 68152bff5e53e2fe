/*
 * Stand-in for Play In-App Update (not served by Maven Central): what the store says of an update.
 */
package b.b.a.e.a.a;

public class AppUpdateInfo {

	private final int availability;
	private final int installStatus;

	AppUpdateInfo(int availability, int installStatus) {
		this.availability = availability;
		this.installStatus = installStatus;
	}

	/** The availability: 1 none, 2 available, 3 in progress. */
	public int c() {
		return availability;
	}

	/** The install status: 11 downloaded. */
	public int a() {
		return installStatus;
	}
}
