/*
 * Checks the data layer against the running backend. It verifies that each called api id is
 * declared with GET or POST and a handler that loads, that login accepts the MD5 hex of the
 * password, that resource lists page by offset and filter by type, and that details carry
 * authority and VIP flags.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.milalix.youxt.tvbox.bean.ApiInfo;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.net.ApiParser;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The data layer: apis.xml, Api and the real handlers against the stand-in backend. */
public class ApiTest extends TvTestBase {

	/** Every api id the code calls (10008 and 10034 have no caller). */
	private static final int[] CALLED = {10001, 10002, 10003, 10004, 10005, 10006, 10007, 10010,
			10011, 10012, 10013, 10014, 10015, 10016, 10017, 10018, 10019, 10020, 10021, 10022, 10023,
			10024, 10025, 10026, 10027, 10028, 10029, 10030, 10031, 10032, 10033, 10036, 10037, 10038,
			10039, 10040, 10041, 10042, 10043, 10044, 10045};

	private Api api() {
		return Api.getInstance(EducationApplication.context);
	}

	@Test
	public void everyCalledApiParsesWithAHandlerThatLoads() throws Exception {
		Map<Integer, ApiInfo> apis = new HashMap<Integer, ApiInfo>();
		// Keyed by id, so if the parsed list repeats an id, the later entry wins.
		for (ApiInfo info : new ApiParser(EducationApplication.context).parseApi()) {
			apis.put(info.getId(), info);
		}
		for (int id : CALLED) {
			ApiInfo info = apis.get(id);
			assertNotNull("api " + id, info);
			// String.matches needs the whole method to be exactly GET or POST, so lower-case or
			// padded values fail.
			assertTrue("method of " + id, info.getMethod().matches("GET|POST"));
			// newInstance fails unless the handler class has an accessible no-argument
			// constructor.
			assertNotNull("handler of " + id, info.getHandler().newInstance());
		}
	}

	@Test
	public void loginChecksThePasswordAsTheAppSendsIt() throws Exception {
		User user = api().requestNet(10041, "student", DigestUtils.md5Hex("123456"));
		assertEquals(1, user.getLoginStatus());
		assertEquals("1001", user.getUserId());

		User refused = api().requestNet(10041, "student", DigestUtils.md5Hex("654321"));
		assertEquals(0, refused.getLoginStatus());
		assertTrue(refused.getMessage().length() > 0);
	}

	@Test
	public void resourceListPagesByOffsetAndFiltersByType() throws Exception {
		// The fifth and sixth arguments are offset and count. Offsets 0 and 3 with count 3 give
		// items one to three and four to six, which must share no id.
		List<ResourceDetail> first = api().getResourseList("101", "", "0", "", "0", "3", 10011);
		List<ResourceDetail> next = api().getResourseList("101", "", "0", "", "3", "3", 10011);
		assertEquals(3, first.size());
		assertEquals(3, next.size());
		for (ResourceDetail a : first) {
			for (ResourceDetail b : next) {
				assertTrue(!a.getResourceId().equals(b.getResourceId()));
			}
		}
		// Even with count 10, only four resources come back, and all of them are of type "3".
		List<ResourceDetail> documents = api().getResourseList("106", "", "3", "", "0", "10", 10011);
		assertEquals(4, documents.size());
		for (ResourceDetail d : documents) {
			assertEquals("3", d.getResourceType());
		}
	}

	@Test
	public void resourceDetailCarriesAuthorityAndVipFlag() throws Exception {
		ResourceDetail free = api().resourceDetail("1", 10004);
		assertEquals(1, free.authority);
		assertEquals(0, free.vipFlag);
		ResourceDetail vip = api().resourceDetail("13", 10004);
		assertEquals(0, vip.authority);
		assertEquals(1, vip.vipFlag);
	}
}
