/*
 * The signed-in account as the login API fills it: ids, session, token, profile data, counters and
 * a membership span. All fields are private behind accessors, and sessionId and integral have
 * setters only. Tests assign the object returned by api 10041 straight to
 * EducationApplication.user, and screens then behave as for that user.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 登录用户。
 */
public class User {
	private String userId;
	private String roleId;
	private String sessionId;
	private String nickName;
	/**
	 * The string set here is returned unchanged and this class hashes nothing. ApiTest logs in by
	 * sending the MD5 hex of the password to api 10041.
	 */
	private String password;
	private String message;
	private String profileImage;
	private String integral;
	private String classType;
	private String userInfo;
	private String token;
	/**
	 * ApiTest expects 1 after a good login and 0 after a refused one, with a non-empty message on
	 * refusal, so this value is what tells the two cases apart.
	 */
	private int loginStatus;
	private int goldCoinNum;
	private int bindStatus;
	private int firstLogin;
	private int giveBeans;
	private int member;
	/**
	 * Both ends of the membership span are longs whose unit comes from the data source; member is
	 * a separate int.
	 */
	private long memberStart;
	private long memberEnd;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}

	public int getGoldCoinNum() {
		return goldCoinNum;
	}

	public void setGoldCoinNum(int goldCoinNum) {
		this.goldCoinNum = goldCoinNum;
	}

	public int getBindStatus() {
		return bindStatus;
	}

	public void setBindStatus(int bindStatus) {
		this.bindStatus = bindStatus;
	}

	public int getFirstLogin() {
		return firstLogin;
	}

	public void setFirstLogin(int firstLogin) {
		this.firstLogin = firstLogin;
	}

	public int getGiveBeans() {
		return giveBeans;
	}

	public void setGiveBeans(int giveBeans) {
		this.giveBeans = giveBeans;
	}

	public int getMember() {
		return member;
	}

	public void setMember(int member) {
		this.member = member;
	}

	public long getMemberStart() {
		return memberStart;
	}

	public void setMemberStart(long memberStart) {
		this.memberStart = memberStart;
	}

	public long getMemberEnd() {
		return memberEnd;
	}

	public void setMemberEnd(long memberEnd) {
		this.memberEnd = memberEnd;
	}
}
