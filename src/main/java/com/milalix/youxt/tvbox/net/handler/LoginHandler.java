/*
 * Turns a login response into a User. The body text from parseText is parsed as JSON and each
 * object in the "data" array is read, together with the root-level "state" and "message". A null
 * body, a missing or empty "data" array, or an exception thrown before a User exists all give
 * null. With several objects in "data", each one builds a fresh User and only the last one is
 * returned.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

public class LoginHandler extends BaseResponseHandler<User> {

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
		int goldCoinNum;
		int bindStatus;
		String userStatus;
		String json = parseText(myWrapper);
		User user = null;
		if (null == json) {
			user = null;
		} else {
			try {
				JsonObjWrapper wrapper = new JsonObjWrapper(json);
				JsonArrayWrapper jsonArrayWrapper = wrapper.getJSONArray("data");
				if (null != jsonArrayWrapper) {
					for (int i = 0; i < jsonArrayWrapper.length(); i++) {
						JsonObjWrapper jsonParse = jsonArrayWrapper.getJSONObject(i);
						userId = jsonParse.getString("userID");
						roleId = jsonParse.getString("roledID");
						// "state" and "message" come from the root object, not the array element,
						// so every element gets the same status and message.
						status = wrapper.getString("state");
						sessionId = jsonParse.getString("sessionID");
						nickName = jsonParse.getString("userName");
						message = wrapper.getString("message");
						goldCoinNum = jsonParse.getInt("goldCoinNum");
						integral = jsonParse.getString("scoreNum");
						headUrl = jsonParse.getString("profileImage");
						classType = jsonParse.getString("classType");
						bindStatus = jsonParse.getInt("bindStatus");
						userStatus = jsonParse.getString("userInfo");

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
								// A non-numeric state throws NumberFormatException. The catch
								// below absorbs it, so the returned User has only userId, roleId
								// and sessionId set.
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
							// A negative coin count is clamped, so -5 is stored as 0. bindStatus
							// and userInfo below are copied as read, without the blank check used
							// for the strings.
							if (goldCoinNum < 0) {
								goldCoinNum = 0;
							}
							user.setGoldCoinNum(goldCoinNum);
							user.setBindStatus(bindStatus);
							user.setUserInfo(userStatus);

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
