/*
 * Keeps one value per thread; clear removes the calling thread's entry.
 */
package y9.oauth2.client.model;

public class UserInfolHolder {
	private static final ThreadLocal<Object> userInfo = new ThreadLocal<Object>();

	public static void clear() {
		userInfo.remove();
	}
}
