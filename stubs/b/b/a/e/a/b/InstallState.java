/*
 * Stand-in for Play In-App Update (not served by Maven Central): the install state.
 */
package b.b.a.e.a.b;

public class InstallState {

	private final int installStatus;
	private final long bytesDownloaded;
	private final long totalBytes;

	public InstallState(int installStatus, long bytesDownloaded, long totalBytes) {
		this.installStatus = installStatus;
		this.bytesDownloaded = bytesDownloaded;
		this.totalBytes = totalBytes;
	}

	/** The install status: 2 downloading, 11 downloaded. */
	public int c() {
		return installStatus;
	}

	public long a() {
		return bytesDownloaded;
	}

	public long e() {
		return totalBytes;
	}
}
