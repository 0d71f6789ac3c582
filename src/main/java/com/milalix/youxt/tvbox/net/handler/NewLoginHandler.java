/*
 * Builds a User from a login response whose "data" field is a single JSON object rather than an
 * array. Login status and message are taken from that object and fall back to the root "state" and
 * "message" when empty. The profile fields are then copied in, along with the first-login, bean,
 * membership and token fields. A null body or a missing "data" object returns null. An exception
 * raised after the User is created returns it partly filled, because the catch only prints the
 * trace.
 */
package com.milalix.youxt.tvbox.net.handler;

import android.util.Log;

import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

public class NewLoginHandler extends BaseResponseHandler<User> {

	@Override
	public User resolveResponse(ResponseWrapper myWrapper) {
		String userId;
		String roleId;
		String status;
		String loginStatus;
		String nickName;
		String message;
		String sessionId;
		String headUrl;
		String integral;
		String classType;
		int goldCoinNum;
		int bindStatus;
		int firstLogin;
		int giveBeans;
		int member;
		long memberStart;
		long memberEnd;
		String token;
		String userStatus;
		String json = parseText(myWrapper);
		User user = null;
		Log.d("MM", "NewLoginHandler start --------");
		if (null == json) {
			user = null;
		} else {
			try {
				JsonObjWrapper wrapper = new JsonObjWrapper(json);
				JsonObjWrapper jsonParse = wrapper.getJSONObject("data");
				if (null != jsonParse) {
					userId = jsonParse.getString("userID");
					roleId = jsonParse.getString("roledID");
					loginStatus = jsonParse.getString("loginStatus");
					message = jsonParse.getString("message");
					// An empty message inside data falls back to the root-level message. isEmpty
					// does not trim, so a message of only spaces is kept here and then skipped by
					// the blank check below.
					if (message.isEmpty()) {
						message = wrapper.getString("message");
					}
					// The same fallback applies to the status: an empty loginStatus takes the root
					// "state", so a root state of "1" becomes the login status.
					if (loginStatus.isEmpty()) {
						loginStatus = wrapper.getString("state");
					}
					nickName = jsonParse.getString("userName");
					sessionId = jsonParse.getString("sessionID");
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
					status = loginStatus;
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
							// Integer.valueOf needs a plain decimal string such as "1". Anything
							// else throws and leaves the returned User with only userId, roleId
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
						if (goldCoinNum < 0) {
							goldCoinNum = 0;
						}
						user.setGoldCoinNum(goldCoinNum);
						user.setBindStatus(bindStatus);
						user.setUserInfo(userStatus);

						// Negative first-login and bean counts are clamped to 0, as goldCoinNum
						// is. member and the two membership longs are copied unchanged.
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
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return user;
	}
}
