/*
 * Keeps the context Spring injects in a static field so static code can fetch beans by type or
 * name.
 */
package y9.oauth2.client.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class Y9AppCtx implements ApplicationContextAware {
	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		Y9AppCtx.applicationContext = applicationContext;
	}

	public static <T> T getBean(Class<T> requiredType) {
		// Fails with a NullPointerException if called before Spring has injected the context.
		return applicationContext.getBean(requiredType);
	}

	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}

	public static String getContextPath() {
		return applicationContext.getApplicationName();
	}
}
