/*
 * Turns a token login response into a User. resolveResponse reads the "data" object, and when its
 * loginStatus or message is empty it falls back to the top-level "state" or "message". It then
 * copies the fields into a new User: text fields only when non-blank, the gold coin, firstLogin
 * and giveBeans counts raised to zero when negative, and the rest as read. A null body or a
 * missing "data" object gives null.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

public class TokenLoginHandler extends BaseResponseHandler<User>{
    public TokenLoginHandler() {
    }

    @Override
    public User resolveResponse(ResponseWrapper myWrapper) {
        String json = parseText(myWrapper);
        User user = null;
        if(json == null){
            user = null;
        }else{
            try{
                JsonObjWrapper wrapper = new JsonObjWrapper(json);
                JsonObjWrapper jsonParse = wrapper.getJSONObject("data");
                if (jsonParse != null) {
                    String status = jsonParse.getString("loginStatus");
                    String message = jsonParse.getString("message");
                    // An empty data-level message is replaced by the top-level "message", and an
                    // empty status is likewise replaced by the top-level "state" just below.
                    if (message.isEmpty()) {
                        message = wrapper.getString("message");
                    }
                    if (status.isEmpty()) {
                        status = wrapper.getString("state");
                    }

                    // Every value is read before a User is created, so an exception from any of
                    // these reads leaves user null.
                    String id = jsonParse.getString("userID");
                    String roleId = jsonParse.getString("roledID");
                    String sessionId = jsonParse.getString("sessionID");
                    String userName = jsonParse.getString("userName");
                    int goldCoinNum = jsonParse.getInt("goldCoinNum");
                    String scoreNum = jsonParse.getString("scoreNum");
                    String profileImage = jsonParse.getString("profileImage");

                    String classType = jsonParse.getString("classType");

                    int bindStatus = jsonParse.getInt("bindStatus");
                    String userInfo = jsonParse.getString("userInfo");
                    int firstLogin = jsonParse.getInt("fristLogin");
                    int giveBeans = jsonParse.getInt("giveBeans");

                    int member = jsonParse.getInt("member");

                    long memberStart = jsonParse.getLong("memberStart");
                    long memberEnd = jsonParse.getLong("memberEnd");
                    String token = jsonParse.getString("token");

                    user = null;
                    // json is already known to be non-null here, and this test also requires the
                    // text to be non-blank before a User is built.
                    if (json != null && !"".equals(json.trim())) {
                        user = new User();

                        if (id != null && !"".equals(id.trim())) {
                            user.setUserId(id);
                        }

                        if (roleId != null && !"".equals(roleId.trim())) {
                            user.setRoleId(roleId);
                        }

                        if (sessionId != null && !"".equals(sessionId.trim())) {
                            user.setSessionId(sessionId);
                        }

                        if (status != null && !"".equals(status.trim())) {
                            // The status must be a decimal integer string: "1" becomes 1, while a
                            // non-numeric value throws NumberFormatException. The catch below
                            // handles that exception after the User exists, so the User is
                            // returned without the fields set after this point.
                            user.setLoginStatus(Integer.valueOf(status));
                        }

                        if (userName != null && !"".equals(userName.trim())) {
                            user.setNickName(userName);
                        }

                        if (message != null && !"".equals(message.trim())) {
                            user.setMessage(message);
                        }

                        if (profileImage != null && !"".equals(profileImage.trim())) {
                            user.setProfileImage(profileImage);
                        }

                        if (scoreNum != null && !"".equals(scoreNum.trim())) {
                            user.setIntegral(scoreNum);
                        }

                        if (classType != null && !"".equals(classType.trim())) {
                            user.setClassType(classType);
                        }

                        // A negative coin count is stored as zero, so -5 becomes 0; bindStatus,
                        // member and the two member times are copied unchanged.
                        if (goldCoinNum < 0) {
                            goldCoinNum = 0;
                        }
                        user.setGoldCoinNum(goldCoinNum);
                        user.setBindStatus(bindStatus);
                        // userInfo, and later token, are set even when blank, unlike the guarded
                        // text fields above.
                        user.setUserInfo(userInfo);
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
                } else {
                    user = null;
                }
            }catch(Exception e){
                // Any exception is printed, and user is returned as it stands: null if the failure
                // came before the User was created, otherwise the partly filled User.
                e.printStackTrace();
            }
        }

        return user;
    }
}
