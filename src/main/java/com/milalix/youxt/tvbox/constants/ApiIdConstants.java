/*
 * Holds the integer ids of the server interfaces, one static final int per call. The values run
 * without gaps or repeats from 10001 to 10045. The class has no methods, so callers read the
 * fields directly. Each field is a compile-time constant, so Java copies its value into the code
 * that uses it, and changing a number here only takes effect once those callers are recompiled.
 */
package com.milalix.youxt.tvbox.constants;

/**
 * 接口id
 */
public class ApiIdConstants {

	/**
	 * Numbering starts here and rises by one for each later constant. Because no two values match,
	 * any of them can serve as a switch label or map key without clashing. The later login
	 * variants (new, QR code, token) take their own ids, 10041, 10042 and 10044, so they never
	 * share this one.
	 */
	public static final int APIID_LOGIN = 10001;// 登录

	public static final int APIID_CHECKUPDATE = 10002;// 检查更新

	public static final int APIID_SEARCH = 10003;// 搜索

	public static final int APIID_RESOURCEDETAIL = 10004;// 资源详情

	/**
	 * A single id covers all three checks (collected, bought, exists), so telling them apart has
	 * to come from the request or the answer, not from the id.
	 */
	public static final int APIID_RESOURCEOPERASTATUS = 10005;// 资源操作状态（收藏/购买/是否存在）
	
	public static final int APIID_COLLECTRESOURCE = 10006;// 收藏

	public static final int APIID_RECOMMANDRESOURCE = 10007;// 猜你喜欢
	
	public static final int APIID_BUYRESOURCE = 10008;// 购买
	
	public static final int APIID_UPLOADCREASHINFO = 10009; // 上传异常信息
	
	// 主页广告查询接口
	public static final int APIID_get_home_Ad_info = 10010;

	// 获取每日课程资源列表
	public static final int APIID_GETRESOURCELIST = 10011;
	// 获取分类体系信息
	public static final int APIID_get_classification_category_info = 10012;

	// 获取资源包列表
	public static final int APIID_GETRESOURCEPACKAGE = 10013;
	
	public static final int APIID_GETRESOURCEPACKAGELIST = 10014;//获取资源包条目列表（包括用户已购买资源包、未购买但可以购买的资源包和未购买且不可购买，可预约的资源包）;
	
	public static final int APIID_GETDATELIST = 10015;//返回最近五天日期列表;
	
	public static final int APIID_GETTODAYCOURSELIST = 10016;//返回每日课程资源统计列表
	
	public static final int APIID_DELETERESOURCE = 10017;//用户课程管理页面删除或恢复资源
	
	public static final int APIID_get_person_table_info = 10018;//获取个人课表信息（学生或老师）
	
	public static final int APIID_cancle_or_order_package = 10019;//用户取消预约或预约
	
	public static final int APIID_upload_today_couse = 10020;//学生直接上传资源到每日课程资源列表中
	
	// 花园广场资源分类
	public static final int APIID_GARDENRESOURCECLASSIFT = 10021;
	
	// 获取花园广场查询资源分类列表
	public static final int APIID_FINDGARDENRESOURCECLASSIFYLIST = 10022;
	
	// 获取按照用户角色最新分类
	public static final int APIID_GetNEWInformation = 10023;
	
	/**
	 * Per the comment on 10025, ordering or cancelling a category only writes data; the latest
	 * state afterwards is read again through this id.
	 */
	public static final int APIID_GETCATEGORYRESOURCELIST = 10024;//获取分类资源列表;
	
	// 取消或者预约当前分类从10024接口获取最新信息，取消或者预约就只能是添加和修改,不能获取
	public static final int APIID_cancle_or_order_category = 10025;
	
	//获取热门活动
	public static final int APIID_HOT_ACTIVITY_LIST = 10026;
	
	//获取最新分类信息
	public static final int APIID_get_new_classify = 10027;
	
	// 学生获取开屏
	public static final int APIID_GET_SPLASH = 10028;
	
	//获取vip传入套餐ID进入支付页面
	public static final int APIID_GET_VIP_PACKAGE = 10029;
	
	// VIP订单支付
	public static final int APIID_GET_VIP_RESOURCE = 10030;
	// vip价格，获得VIP中的套餐列表
	public static final int APIID_GET_VIP_PRICE = 10031;
	
	// 获取账单
	public static final int APIID_GET_BILL = 10032;
	// 支付账单
	public static final int APIID_BILL_RESULT = 10033;
	// 生成订单(获得签名的授权)
	public static final int APIID_GENERATE_ORDER = 10034;
	// 酷开支付（开始支付，但要先通知后台）
	public static final int APIID_KUKAI_PAY = 10035;
	// 立即到账(开始支付，但要先通知后台)
	public static final int APIID_INSTANT_TO_ACCOUNT = 10036;
	// 获取首页广告
	public static final int APIID_GET_HOME_PAGE = 10037;
	// 获取订阅页广告
	public static final int APIID_GET_SUBSCRIBE_PAGE = 10038;
	// 上传订阅页广告展示状态
	public static final int APIID_UPLOAD_SUBSCRIBE_PAGE = 10039;
	// 检查可否播放资源
	public static final int APIID_CHECK_PLAY_RESORCE = 10040;
	// 新登录接口
	public static final int APIID_NEW_LOGIN = 10041;
	// 二维码登录接口
	public static final int APIID_QR_LOGIN = 10042;
	// 获取用户相关信息通过id
	public static final int APIID_USER_INFO = 10043;
	// 豆单打赏登录接口
	public static final int APIID_TOKEN_LOGIN = 10044;
	// 获赠豆子接口
	public static final int APIID_GET_GIVE_BEANS = 10045;

}
