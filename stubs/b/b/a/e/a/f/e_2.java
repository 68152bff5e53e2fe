/*
 * Stand-in for the Play Core library's task (not served by Maven Central): a finished task.
 */
package b.b.a.e.a.f;

public class e_2<T> {

	public interface OnCompleteListener<T> {
		void onComplete(e_2<T> task);
	}

	public interface OnSuccessListener<T> {
		void onSuccess(T result);
	}

	private final boolean successful;
	private final T result;

	public e_2(boolean successful, T result) {
		this.successful = successful;
		this.result = result;
	}

	/** Whether it succeeded. */
	public boolean h() {
		return successful;
	}

	/** The result. */
	public T f() {
		return result;
	}

	/** Calls the listener with the task. */
	public e_2<T> a(OnCompleteListener<T> listener) {
		listener.onComplete(this);
		return this;
	}

	/** Calls the listener with the result when the task succeeded. */
	public e_2<T> c(OnSuccessListener<T> listener) {
		if (successful) {
			listener.onSuccess(result);
		}
		return this;
	}
}
