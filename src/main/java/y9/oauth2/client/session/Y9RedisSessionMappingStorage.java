/*
 * Keeps a Redis mapping from a service ticket id to an HTTP session id, so that a later call with
 * the same id can delete that session from the Spring Session Redis repository. Both public
 * methods are synchronized on the instance and first run the lazy bean lookup.
 */
package y9.oauth2.client.session;

import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpSession;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.session.data.redis.RedisOperationsSessionRepository;

import y9.oauth2.client.model.UserInfolHolder;
import y9.oauth2.client.util.Y9AppCtx;

public class Y9RedisSessionMappingStorage {
	private RedisTemplate<Object, Object> sessionRedisTemplate;
	private RedisOperationsSessionRepository sessionRepository;
	
	/**
	 * Both beans are fetched together only while sessionRepository is still null, so later calls
	 * reuse them.
	 */
	private void init() {
		if(sessionRepository == null) {
			sessionRepository = Y9AppCtx.getBean(RedisOperationsSessionRepository.class);
			sessionRedisTemplate = (RedisTemplate<Object, Object>) Y9AppCtx.getBean("sessionRedisTemplate");
		}
	}
	
	public synchronized void addSessionByMappingId(HttpSession session, String serviceTicketId) {
		init();
		// Putting the context path in the key keeps the same ticket id apart across applications.
		// The entry expires after 12 hours.
		String key = "y9SessionTicketPair:" + Y9AppCtx.getContextPath() + ":" + serviceTicketId;
		sessionRedisTemplate.opsForValue().set(key, session.getId(), 12L, TimeUnit.HOURS);
	}

	public synchronized void removeSessionByMappingId(String serviceTicketId) {
		init();
		String key = "y9SessionTicketPair:" + Y9AppCtx.getContextPath() + ":" + serviceTicketId;
		String sessionId = (String) sessionRedisTemplate.opsForValue().get(key);
		// If no mapping exists, for example because it expired, nothing is deleted, but
		// UserInfolHolder is still cleared.
		if (sessionId != null) {
			this.sessionRepository.delete(sessionId);
			sessionRedisTemplate.delete(key);
		}
		UserInfolHolder.clear();
	}
}
