/*
 * Gathers app-wide constants: the server host and the download URL prefix built from it, key
 * names, type and role codes, module codes, message codes and the names of local files. Every
 * field is static. downloadResource is the only one computed from another field, and it is fixed
 * when the class initialises. Most codes are strings, so callers compare them as text.
 */
package com.milalix.youxt.tvbox.constants;

/**
 * 
 * 功能：常量
 */
public class Constants {

	/**
	 * HOST is not final, but downloadResource below is built once when the class loads.
	 * Reassigning HOST later changes only URLs built afterwards from HOST itself.
	 * The system property "youxt.host", when set, gives HOST its first value.
	 */
	public static String HOST = System.getProperty("youxt.host", "https://www.edu-portal.example");

	/**
	 * Key names for model, resource and category ids; the category key is mixed case while the
	 * other two use lower case and underscores, so each must be copied exactly.
	 */
	public static final String MODELID = "model_id";
	public static final String RESOURCEID = "resource_id";
	public static final String CATEGORYID = "CategoryID";

	/**
	 * Keys for user name, password, user id and token; as literal text, a reader of the same entry
	 * has to use the identical spelling.
	 */
	public static final String KEY_USERNAME = "username";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_USERID = "user_id";
	public static final String KEY_TOKEN = "user_token";
	// 资源详情
	public final static String RESOURCEDETAIL_TYPE = "1";
	// 班级资源
	public final static String CLASSITICATIONRESOURCE_TYPE = "2";
	/**
	 * Continues the resource type codes after "1" and "2"; these "1" to "4" values overlap the
	 * file type codes further down, so a bare "3" cannot say which set it belongs to.
	 */
	public final static String GARTENSELFRESOURCE_TYPE = "3";
	public final static String PHOTORESOURCE_TYPE = "4";

	// 用户角色ID
	public final static String MASTER_ID = "3";
	/**
	 * Role ids are declared out of numeric order, and "1" is given no role here.
	 */
	public final static String TEACHER_ID = "2";
	public final static String PARENT_ID = "4";

	// 背景
	public static final String BACKGROUND = "background";
	

	// 资源下载地址
	public static final String downloadResource = HOST
			+ "/rest/android/course/downloadResource?";

	/**
	 * Being a final boolean literal, DEBUG is copied into callers at compile time, so changing it
	 * needs them rebuilt.
	 */
	public static final boolean DEBUG = true;
	

	// 我的资源
	public static final String MODELID_MYRESOURCE = "-201";
	// 最新资源
	public static final String MODELID_NEWRESOURCE = "-302";
	// 优惠资源
	public static final String MODELID_PREFERENTIALRESOURCE = "-303";
	// 免费资源
	public static final String MODELID_FREERESOURCE = "-304";
	// 热门资源
	public static final String MODELID_HOTRESOURCE = "-301";
	// 我的收藏
	public static final String MODELID_MYFAVORITE = "-501";
	// 最近使用
	public static final String MODELID_RECENTUSED = "-401";
	// 我的文件
	public static final String MODELID_MYFILE = "-601";
	
	//今日课程
	public static final String MODELID_TODAYCOURSE = "-101";
	
	/**
	 * Module codes are negative strings that mostly follow the pattern minus, a hundreds digit,
	 * then "01".
	 */
	public static final String MODELID_CLASSIFICATIONRESOURCE = "-801";
	//花园自制
	public static final String MODELID_GARTENSELFRESOURCE = "-901";
	
	/**
	 * After -901 the codes continue with letters (-B01 here, -A01 below), so Integer.parseInt on
	 * them would throw NumberFormatException; compare them as strings only.
	 */
	public static final String MODELID_HOTACTIVITY = "-B01";
	// 自定义非系统资源包管理（已下载，已缓存）
	public static final String MODELID_MYDOWNLOAD = "-A01";
	// 老师为班级学生推荐的资源包
	public static final String MODELID_RECOMMEND = "-701";
	// 推荐消息码
	public static final int MSG_TYPE_NEED_LOGIN = 1;
	/**
	 * MSG_TYPE_NEED_BEANS and ALIPAY_BILL are both 2, so an int alone cannot tell which group it
	 * came from.
	 */
	public static final int MSG_TYPE_NEED_BEANS = 2;

	// 支付宝账单
	public static final int ALIPAY_BILL = 2;
	// 资源文件类型
	public static final String resourceFileExtenType_all = "0";
	/**
	 * "0" stands for all kinds, and the specific kinds run from "1" to "4".
	 */
	public static final String resourceFileExtenType_video = "1";
	public static final String resourceFileExtenType_audio = "2";
	public static final String resourceFileExtenType_document = "3";
	public static final String resourceFileExtenType_image = "4";
	
	// 学生可以查看的资源包或者预约的资源包
	public static final String seriaSubscribePackageName = "subscribePackage.info";
	// 学生可以查看的花园广场资源分类
	public static final String seriaHomePackageName = "homePackage.info";
	
	//学生可以查看的最近资源列表
	public static final String seriaRecnetUseResourceName = "recentUseReource.info";
	//学生可以查看的最新资讯列表
	public static final String seriaNewInformationName = "newInformationName1";
	//学生可以查看的个人课表列表
	public static final String seriaPersonTableName = "personTable.info";
	//学生可以查看的自己下载的资源列表
	public static final String seriaDownloadResourceName = "downloadReource.info";
	// 二维码临时用户信息
	public static final String seriaQrUserInfo = "qrUser.info";
	
	public static final String key_perAccountName = "perAccountName";
	
	public static final String unBindClassName = "未绑定班级";
}
