/*
 * Stand-in for Play In-App Update (not served by Maven Central): the update flow's options.
 */
package b.b.a.e.a.a;

public class d_2 {

	final int appUpdateType;

	d_2(int appUpdateType) {
		this.appUpdateType = appUpdateType;
	}

	/** The builder for this update type: 0 flexible, 1 immediate. */
	public static a_2 d(int appUpdateType) {
		return new a_2(appUpdateType);
	}

	public static class a_2 {
		private final int appUpdateType;

		a_2(int appUpdateType) {
			this.appUpdateType = appUpdateType;
		}

		/** Whether asset packs may be deleted to make room: there are none here. */
		public a_2 b(boolean allow) {
			return this;
		}

		public d_2 a() {
			return new d_2(appUpdateType);
		}
	}
}
