/*
 * Stand-in for Play In-App Update (not served by Maven Central): the manager's factory.
 */
package b.b.a.e.a.a;

import android.content.Context;

public class c_2 {

	public static b_2 a(Context context) {
		return new b_2();
	}
}
