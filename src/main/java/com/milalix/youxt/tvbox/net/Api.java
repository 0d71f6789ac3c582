package com.milalix.youxt.tvbox.net;

import android.content.Context;

import com.milalix.youxt.tvbox.bean.Bill;
import com.milalix.youxt.tvbox.bean.GardenCategory;
import com.milalix.youxt.tvbox.bean.HotActivityList;
import com.milalix.youxt.tvbox.bean.PayInfo;
import com.milalix.youxt.tvbox.bean.ResourceCategory;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourceOperaStatus;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.bean.ResourcePackageList;
import com.milalix.youxt.tvbox.bean.UpdateInfo;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Api调用入口
 */
public class Api extends BaseApi {

    /**
     * 获得Api单例对象
     */
    public static Api getInstance(Context ctx) {
        // The static context is replaced on every call, but apis.xml is read only when the
        // singleton is first built, so the context passed first is the one used for that.
        context = ctx;
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /**
     * 获取用户是否登陆和用户详细信息
     *
     * @throws Exception
     */
    public User login(String username, String password, String userId, String device_tokens, String channel, String ip, int apiId) throws Exception {
        // Arguments are bound by position to the names in this api's parames list in apis.xml, so
        // their order must follow that list. An argument beyond the list's length throws
        // IndexOutOfBoundsException.
        return prepRequestArgAndExecute(apiId, username, password, device_tokens, channel, ip);
    }

    /**
     * 检查是否有最新版本可以更新
     *
     * @throws Exception
     */
    public UpdateInfo checkUpdate(String type, String channel, int apiId) throws Exception {
        return prepRequestArgAndExecute(apiId, type, channel);
    }


    /**
     * 搜索当前字母开头的资源
     */
    public List<ResourceDetail> search(String letter, int apiId) throws Exception {
        return prepRequestArgAndExecute(apiId, letter);
    }

    /**
     * 请求查看资源详细信息
     */
    public ResourceDetail resourceDetail(String detailId, int apiId) throws Exception {
        // The user id is taken from CommonUtil rather than from a parameter and is sent ahead of
        // detailId.
        return prepRequestArgAndExecute(apiId, CommonUtil.getUserID(), detailId);
    }

    /**
     * 查询资源操作状态信息
     *
     * @return
     * @throws Exception
     */
    public ResourceOperaStatus resourceOperaStatus(String userId, String detailId, int apiId) throws Exception {
        return prepRequestArgAndExecute(apiId, userId, detailId);
    }

    /**
     * 根据id获得收藏资源对象
     */
    public String collectResource(String userId, String detailId, int apiId) throws Exception {
        return prepRequestArgAndExecute(apiId, userId, detailId);
    }

    /**
     * 根据id推荐资源
     */
    public String recommandResource(String userId, String detailId, int apiId) throws Exception {
        return prepRequestArgAndExecute(apiId, userId, detailId);
    }

    /**
     * 购买收费资源
     */
    public String buyResource(String userId, String detailId, int apiId) throws Exception {
        return prepRequestArgAndExecute(apiId, userId, detailId);
    }

    /**
     * 根据模块ID，和该模块的资源类型，获取单资源列表接口
     *
     * @param moduleID
     * @param userID
     * @param resourceType
     * @param typeOrder
     * @param pageIndex
     * @param pageSize
     * @param apiId
     * @return
     * @throws Exception
     */
    public List<ResourceDetail> getResourseList(String moduleID, String userID, String resourceType, String typeOrder, String pageIndex, String pageSize, int apiId) throws Exception {
        // Page index and size are passed as strings and sent unchanged.
        return prepRequestArgAndExecute(apiId, moduleID, userID, resourceType, typeOrder, pageIndex, pageSize);
    }

    /**
     * 获取资源包接口
     *
     * @param userId
     * @param moduleId
     * @return
     * @throws Exception
     */
    public ResourcePackage resourcePackage(String userId, String moduleId, int apiId) throws Exception {
        return prepRequestArgAndExecute(apiId, userId, moduleId);
    }

    /**
     * 获取资源分类列表接口
     *
     * @param parentCategoryID
     * @param moduleFlag
     * @throws Exception
     */
    public List<ResourceCategory> getClassificationCategory(String parentCategoryID, int moduleFlag, int apiId) throws Exception {
        // A result that is not a List fails at this cast. Elements of the wrong type fail only
        // where the caller reads them, because the element type is unchecked.
        return (List<ResourceCategory>) prepRequestArgAndExecute(apiId, parentCategoryID, moduleFlag);
    }

    /**
     * @param provinceCode 省
     * @param cityCode     城市
     * @param pageIndex
     * @param pageSize
     * @param deviceID     mac地址
     * @param channel      渠道
     * @param ip           ip地址
     * @throws Exception
     */
    public List<HotActivityList> getHotActivityList(String provinceCode, String cityCode, String pageIndex, String pageSize, String deviceID, String channel, String ip, int apiId) throws Exception {
        return (List<HotActivityList>) prepRequestArgAndExecute(apiId, provinceCode, cityCode, pageIndex, pageSize, deviceID, channel, ip);
    }

    /**
     * 获取资源包列表
     *
     * @param parentCategoryID 资源分类的id
     * @param moduleFlag
     * @param pageIndex
     * @param pageSize
     * @throws Exception
     */
    public List<ResourcePackageList> getResourcePackageList(String parentCategoryID, int moduleFlag, String pageIndex, String pageSize, int apiId) throws Exception {
        // moduleFlag is sent as decimal text, so 2 becomes "2".
        return (List<ResourcePackageList>) prepRequestArgAndExecute(apiId, parentCategoryID, moduleFlag, pageIndex, pageSize);
    }

    /**
     * 获取资源分类单资源查询接口
     *
     * @param cagtegoryId  资源分类id
     * @param resourceType
     * @param pageIndex
     * @param pageSize     一次查询的个数
     * @throws Exception
     */
    public ArrayList<ResourceDetail> getCategoryResourceList(String cagtegoryId, String resourceType, String pageIndex, String pageSize, int apiId) throws Exception {
        // This cast needs the configured handler to build an ArrayList specifically, not just any
        // List.
        return (ArrayList<ResourceDetail>) prepRequestArgAndExecute(apiId, cagtegoryId, resourceType, pageIndex, pageSize);
    }

    /**
     * 获取在线课程点播日期列表
     *
     * @param userId 用户ID
     * @throws Exception
     */
    public List<String> getDateList(String userId, int apiId) throws Exception {
        return (List<String>) prepRequestArgAndExecute(apiId, userId);
    }

    /**
     * 获取一天的课程列表
     *
     * @param time
     * @param resourceType
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @throws Exception
     */
    public List<ResourceDetail> getTodayCourseList(String time, String resourceType, String userId, String pageIndex, String pageSize, int apiId) throws Exception {
        return (List<ResourceDetail>) prepRequestArgAndExecute(apiId, time, resourceType, userId, pageIndex, pageSize);
    }

    /**
     * 删除课堂的因素
     *
     * @param userId
     * @param resourceId
     * @param moduleId
     * @throws Exception
     */
    public String deleteResource(String userId, String resourceId, String moduleId, int apiId) throws Exception {
        // A result that is not a String throws ClassCastException at this cast.
        return (String) prepRequestArgAndExecute(apiId, userId, resourceId, moduleId);
    }

    /**
     * 获取园地资源分类接口
     * @param categoryId
     * @param classId
     * @param userId
     * @return
     * @throws Exception
     */
    public List<GardenCategory> gardenResourceClassify(String categoryId, String classId, String userId, int apiId) throws Exception {
        return (List<GardenCategory>) prepRequestArgAndExecute(apiId, categoryId, classId, userId);
    }

    /**
     * 查询园地资源分类列表接口
     * @param subjectId
     * @param themeId
     * @param lessonId
     * @param userId
     * @param classId
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws Exception
     */
    public List<ResourceDetail> findGardenResourceClassifyList(String subjectId, String themeId, String lessonId, String userId, String classId, String pageIndex, String pageSize, int apiId) throws Exception {
        return (List<ResourceDetail>) prepRequestArgAndExecute(apiId, subjectId, themeId, lessonId, userId, classId, pageIndex, pageSize);
    }



    /**获取资源库分类信息
     * @param code
     * @return
     */
    public List<ResourceCategory> getNewClassify(String code, int apiId) throws Exception{
        return (List<ResourceCategory>) prepRequestArgAndExecute(apiId, code);
    }


    /**
     * @param userId 用户id
     * @return
     */
    public List<Bill> billList(String userId, int apiId) throws Exception{
        return (List<Bill>) prepRequestArgAndExecute(apiId, userId);
    }

    public int billResult(String orderCode, String userId, int apiId) throws Exception{
        // Unboxing throws NullPointerException when the request returns null, for example for an
        // api whose method is neither GET nor POST.
        return (Integer) prepRequestArgAndExecute(apiId, orderCode, userId);
    }

    public String generateOrder(String userId, String moduleId, String buyType, double monetary, String platform) throws Exception {
        // The api id is fixed here rather than passed in. monetary goes out through
        // String.valueOf, so 12.5 is sent as "12.5" and 10 as "10.0".
        return prepRequestArgAndExecute(ApiIdConstants.APIID_GENERATE_ORDER, userId, moduleId, buyType, monetary, platform);
    }

    public PayInfo instantToAccount(String userId, String moduleId, String buyType, double monetary, String platform) throws Exception {
        // This takes the same argument order as generateOrder but uses api 10036 and yields a
        // PayInfo.
        return prepRequestArgAndExecute(ApiIdConstants.APIID_INSTANT_TO_ACCOUNT, userId, moduleId, buyType, monetary, platform);
    }


}
