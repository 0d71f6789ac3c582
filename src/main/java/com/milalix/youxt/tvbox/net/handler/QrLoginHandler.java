/*
 * Reads a login response whose "data" object carries a loginStatus, and builds a User only when
 * that status is neither "0" nor null. A null body or a missing "data" object also returns null.
 * Any other status copies the same profile, membership and token fields that NewLoginHandler
 * copies. Exceptions are caught and printed, so an error raised after the User is created returns
 * it partly filled.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

public class QrLoginHandler extends BaseResponseHandler<User> {

	@Override
	public User resolveResponse(ResponseWrapper myWrapper) {
		String userId;
		String roleId;
		String status;
		String nickName;
		String message;
		String sessionId;
		String headUrl;
		String integral;
		String classType;
		String token;
		int goldCoinNum;
		int bindStatus;
		String userStatus;
		int firstLogin;
		int giveBeans;
		int member;
		long memberStart;
		long memberEnd;
		String json = parseText(myWrapper);
		User user = null;
		if (null == json) {
			user = null;
		} else {
			try {
				JsonObjWrapper wrapper = new JsonObjWrapper(json);
				JsonObjWrapper jsonParse = wrapper.getJSONObject("data");
				{
					if (null != jsonParse) {
						// Status and message come only from data here, with no fallback to
						// root-level fields.
						status = jsonParse.getString("loginStatus");
						message = jsonParse.getString("message");
						// "0".equals(status) is false for null, so the separate null test is still
						// needed. Status "0" returns null, while "1" goes on to build the User.
						if ("0".equals(status) || null == status) {
							user = null;
						} else {
							userId = jsonParse.getString("userID");
							roleId = jsonParse.getString("roledID");
							sessionId = jsonParse.getString("sessionID");
							nickName = jsonParse.getString("userName");
							goldCoinNum = jsonParse.getInt("goldCoinNum");
							integral = jsonParse.getString("scoreNum");
							headUrl = jsonParse.getString("profileImage");
							classType = jsonParse.getString("classType");
							bindStatus = jsonParse.getInt("bindStatus");
							userStatus = jsonParse.getString("userInfo");

							firstLogin = jsonParse.getInt("fristLogin");
							giveBeans = jsonParse.getInt("giveBeans");
							member = jsonParse.getInt("member");
							memberStart = jsonParse.getLong("memberStart");
							memberEnd = jsonParse.getLong("memberEnd");
							token = jsonParse.getString("token");

							if (null != json && !"".equals(json.trim())) {
								user = new User();
								if (null != userId && !"".equals(userId.trim())) {
									user.setUserId(userId);
								}
								if (null != roleId && !"".equals(roleId.trim())) {
									user.setRoleId(roleId);
								}
								if (null != sessionId && !"".equals(sessionId.trim())) {
									user.setSessionId(sessionId);
								}
								if (null != status && !"".equals(status.trim())) {
									// Here the status is non-null and not "0", but it must still
									// be numeric. A value such as "abc" would throw, and the User
									// would be returned with only userId, roleId and sessionId
									// set.
									user.setLoginStatus(Integer.valueOf(status));
								}
								if (null != nickName && !"".equals(nickName.trim())) {
									user.setNickName(nickName);
								}
								if (null != message && !"".equals(message.trim())) {
									user.setMessage(message);
								}
								if (null != headUrl && !"".equals(headUrl.trim())) {
									user.setProfileImage(headUrl);
								}
								if (null != integral && !"".equals(integral.trim())) {
									user.setIntegral(integral);
								}
								if (null != classType && !"".equals(classType.trim())) {
									user.setClassType(classType);
								}
								if (goldCoinNum < 0) {
									goldCoinNum = 0;
								}
								user.setGoldCoinNum(goldCoinNum);
								user.setBindStatus(bindStatus);
								user.setUserInfo(userStatus);

								// Negative counts clamp to 0, so a giveBeans of -3 becomes 0.
								// memberStart and memberEnd are stored unchanged.
								if (firstLogin < 0) {
									firstLogin = 0;
								}
								if (giveBeans < 0) {
									giveBeans = 0;
								}
								user.setFirstLogin(firstLogin);
								user.setGiveBeans(giveBeans);
								user.setMember(member);
								user.setMemberStart(memberStart);
								user.setMemberEnd(memberEnd);
								user.setToken(token);

							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return user;
	}
}
