/*
 * Builds and sends every server call as a form POST through one shared async client. Each public
 * method names a path and its fields. params turns those into a request body, url prefixes the
 * configured base address, and headers adds the current user's token when one is stored. The reply
 * goes to the given handler, often a ResultHandler. No method here checks login, validates its
 * arguments or waits for the reply.
 */
package com.dorvolio.app.api;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.message.DeviceInfo;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.impl.client.AbstractHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 服务器接口，每个调用一个方法，应答交给最后一个参数处理。服务器地址取设置项 API_BASE_URL。
 */
public class ApiRequests {

    /**
     * Preference key that overrides the base address; while it is unset, the api_base_url string
     * resource is used.
     */
    public static final String KEY_BASE_URL = "API_BASE_URL";
    /**
     * One client serves every call here, so all requests share its settings, including the token
     * handler set just below.
     */
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    static {
        // The client shares one HttpContext among its requests, so the default user-token lookup
        // can read another request's released connection and fail this one. No call uses tokens.
        ((AbstractHttpClient) CLIENT.getHttpClient()).setUserTokenHandler(context -> null);
    }

    private static String url(String path) {
        // Read on every request, so a new base stored under KEY_BASE_URL takes effect at once. The
        // path is appended with no separator: a base ending in "/" plus "login" gives base +
        // "login", while a base without the slash would run the two together.
        return ToastUtils.getString(KEY_BASE_URL, ToastUtils.getInstance().getString(R.string.api_base_url)) + path;
    }

    /**
     * 已登录时带上用户的 token
     */
    private static Header[] headers() {
        // Reads the stored user at call time, so the token matches whoever is logged in when the
        // request is built; with no user, no header is added.
        User user = AccountManager.getCurrentUser();
        return user == null ? null : new Header[]{new BasicHeader("token", user.getToken())};
    }

    private static void post(String path, RequestParams params, ResponseHandlerInterface handler) {
        // url and headers are evaluated synchronously in this call, so their values are fixed by
        // the time the public method returns; no Context is passed.
        CLIENT.post(null, url(path), headers(), params, null, handler);
    }

    /**
     * keyValues must alternate key and value, and the keys must be Strings. An odd count throws
     * ArrayIndexOutOfBoundsException when the last key is read.
     */
    private static RequestParams params(Object... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            // File values become file parts, which makes the body multipart. A missing file
            // surfaces as IllegalArgumentException on the caller's thread, before anything is
            // sent.
            if (keyValues[i + 1] instanceof File) {
                try {
                    params.put((String) keyValues[i], (File) keyValues[i + 1]);
                } catch (FileNotFoundException e) {
                    throw new IllegalArgumentException(e);
                }
            } else if (keyValues[i + 1] != null) {
                // Other values are sent as their String.valueOf text, so a Long 42 becomes "42"
                // and an Integer -1 becomes "-1".
                params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
            }
        }
        return params;
    }

    public static void login(String userName, String password, ResponseHandlerInterface handler) {
        post("login", params("userName", userName, "password", password), handler);
    }

    public static void logout(ResponseHandlerInterface handler) {
        // Empty body; the user is identified only by the token header, which is present only while
        // a user is stored.
        post("logout", params(), handler);
    }

    public static void sendSmsCode(String phone, ResponseHandlerInterface handler) {
        post("sms/send", params("phone", phone), handler);
    }

    /**
     * 验证码正确时返回 PhoneToken，注册和找回密码凭它证明手机号
     */
    public static void checkSmsCode(String phone, String code, ResponseHandlerInterface handler) {
        post("sms/check", params("phone", phone, "code", code), handler);
    }

    public static void register(String userName, String password, int gender, Long companyId, String phoneToken,
                                ResponseHandlerInterface handler) {
        // gender is a primitive and is always sent; companyId and phoneToken are left out when
        // null.
        post("register", params("userName", userName, "password", password, "gender", gender, "companyId", companyId,
                "phoneToken", phoneToken), handler);
    }

    public static void resetPasswordByToken(String phoneToken, String password, ResponseHandlerInterface handler) {
        // phoneToken comes from a successful checkSmsCode and takes the place of the old password
        // that resetPasswordWithOld requires.
        post("password/resetByToken", params("phoneToken", phoneToken, "password", password), handler);
    }

    public static void resetPasswordWithOld(String oldPassword, String newPassword, ResponseHandlerInterface handler) {
        // Both passwords are sent as separate fields; the token header decides whose password
        // changes.
        post("password/reset", params("oldPassword", oldPassword, "newPassword", newPassword), handler);
    }

    /**
     * 自 lastSyncTime 以来有变化的消息（轮播、头条、通知、设置）
     */
    public static void syncMessages(long lastSyncTime, ResponseHandlerInterface handler) {
        // A lastSyncTime of 0 is still sent as "0", since only nulls are dropped.
        post("message/sync", params("lastSyncTime", lastSyncTime), handler);
    }

    public static void uploadDevice(DeviceInfo deviceInfo, ResponseHandlerInterface handler) {
        // The whole DeviceInfo travels as one JSON text field named device, not as separate form
        // fields.
        post("device/upload", params("device", JsonUtils.getGson().toJson(deviceInfo)), handler);
    }

    public static void getCurrentUserInfo(ResponseHandlerInterface handler) {
        // Empty body: which user comes back depends only on the token header.
        post("user/info", params(), handler);
    }

    /**
     * 上传头像，返回更新后的用户
     */
    public static void uploadUserIcon(File portrait, ResponseHandlerInterface handler) {
        // Sent as a multipart file part; a missing file throws IllegalArgumentException before the
        // request starts.
        post("user/portrait", params("portrait", portrait), handler);
    }

    /**
     * 未读消息和新粉丝的数量
     */
    public static void getNoticeCount(ResponseHandlerInterface handler) {
        // Empty body, like getCurrentUserInfo; without a stored user no token header is sent.
        post("notice/count", params(), handler);
    }

    public static void listFans(long userId, String pageToken, ResponseHandlerInterface handler) {
        // As with search, a null pageToken is simply left out of the body.
        post("user/fans", params("userId", userId, "pageToken", pageToken), handler);
    }

    public static void listFollows(long userId, String pageToken, ResponseHandlerInterface handler) {
        post("user/follows", params("userId", userId, "pageToken", pageToken), handler);
    }

    public static void listCollections(String pageToken, ResponseHandlerInterface handler) {
        post("user/collections", params("pageToken", pageToken), handler);
    }

    /**
     * @param type 1 程序错误，2 咨询，3 建议
     * @param image 可以为 null
     */
    public static void feedback(int type, String content, File image, ResponseHandlerInterface handler) {
        // When image is null the field is omitted and the body stays a plain form; with a file it
        // becomes multipart.
        post("feedback", params("type", type, "content", content, "image", image), handler);
    }

    /**
     * @param userId 为 null 时列出所有人的动态
     */
    public static void listTweets(Long userId, String pageToken, ResponseHandlerInterface handler) {
        post("tweet/list", params("userId", userId, "pageToken", pageToken), handler);
    }

    /**
     * 动态详情：含当前用户是否已赞、评论和转发的原动态
     */
    public static void getTweetDetail(long id, ResponseHandlerInterface handler) {
        // id is a primitive long, so it is always present, even when it is 0.
        post("tweet/detail", params("id", id), handler);
    }

    /**
     * @param image 可以为 null
     * @param aboutId 转发时原动态的 id，否则为 null
     */
    public static void publishTweet(String content, File image, Long aboutId, ResponseHandlerInterface handler) {
        // client is always sent as "Android"; image and aboutId are left out when null.
        post("tweet/publish", params("content", content, "image", image, "aboutId", aboutId, "client", "Android"), handler);
    }

    /**
     * 赞或取消赞，返回 ActionResult
     */
    public static void likeTweet(long id, ResponseHandlerInterface handler) {
        // Same toggle pattern as likeNews: one path serves both directions, and the reply says
        // which state now holds.
        post("tweet/like", params("id", id), handler);
    }

    public static void commentTweet(long id, String content, ResponseHandlerInterface handler) {
        post("tweet/comment", params("id", id, "content", content), handler);
    }

    /**
     * 轮播的内容：api 为接口路径，param 为它的参数
     */
    public static void getBanner(String api, String param, ResponseHandlerInterface handler) {
        // api is appended to the base address exactly as given, so it must be a relative path;
        // param follows the usual params rules.
        post(api, params("param", param), handler);
    }

    public static void getEventDetail(long id, ResponseHandlerInterface handler) {
        post("event/detail", params("id", id), handler);
    }

    /**
     * 报名页：活动概要、报名字段、报名状态
     */
    public static void getSignUpInfo(long id, ResponseHandlerInterface handler) {
        post("event/signUpInfo", params("id", id), handler);
    }

    public static void signUpEvent(long id, ResponseHandlerInterface handler) {
        post("event/signUp", params("id", id), handler);
    }

    public static void cancelSignUp(long id, ResponseHandlerInterface handler) {
        post("event/cancelSignUp", params("id", id), handler);
    }

    public static void getSignUpStatus(long id, ResponseHandlerInterface handler) {
        post("event/signUpStatus", params("id", id), handler);
    }

    /**
     * @param pageToken 为 null 时第一页
     */
    public static void search(int catalog, String keyword, String pageToken, ResponseHandlerInterface handler) {
        // catalog is a primitive and always sent; keyword is sent only when non-null.
        post("search", params("catalog", catalog, "keyword", keyword, "pageToken", pageToken), handler);
    }

    public static void getNewsDetail(long id, ResponseHandlerInterface handler) {
        post("news/detail", params("id", id), handler);
    }

    /**
     * 赞或取消赞一篇资讯，返回 ActionResult
     */
    public static void likeNews(long id, ResponseHandlerInterface handler) {
        post("news/like", params("id", id), handler);
    }

    /**
     * 关注或取消关注一个用户，返回现在是否关注
     */
    public static void followUser(long userId, ResponseHandlerInterface handler) {
        // One path both follows and unfollows; the caller learns the new state only from the
        // reply.
        post("user/follow", params("userId", userId), handler);
    }

    /**
     * @param vote 1 顶，-1 踩；返回更新后的回答
     */
    public static void voteAnswer(long id, int vote, ResponseHandlerInterface handler) {
        // vote is passed through as its decimal text, e.g. -1 becomes "-1".
        post("answer/vote", params("id", id, "vote", vote), handler);
    }

    /**
     * 服务器上的最新版本
     */
    public static void checkUpdate(ResponseHandlerInterface handler) {
        // Empty body; the token header is still added when a user is stored.
        post("app/version", params(), handler);
    }

    /**
     * 一个用户的资料和统计
     */
    public static void getUserInfo(long userId, ResponseHandlerInterface handler) {
        post("user/detail", params("userId", userId), handler);
    }

    /**
     * @param userId 为 null 时列出所有活动，否则这个用户报名的活动
     */
    public static void listEvents(Long userId, String pageToken, ResponseHandlerInterface handler) {
        post("event/list", params("userId", userId, "pageToken", pageToken), handler);
    }

    /**
     * @param type comment 评论，letter 私信，system 系统消息
     */
    public static void listMessages(String type, String pageToken, ResponseHandlerInterface handler) {
        post("message/list", params("type", type, "pageToken", pageToken), handler);
    }

    public static void listAllPhoneBook(String pageToken, String keyword, ResponseHandlerInterface handler) {
        post("phoneBook/list", params("pageToken", pageToken, "keyword", keyword), handler);
    }

    public static void addPhoneBook(String deptName, String deptPhone, String userName, String extPhone, String mobile,
                                    String weixin, Long userId, ResponseHandlerInterface handler) {
        // Any null argument, userId included, is left out of the request.
        post("phoneBook/add", params("deptName", deptName, "deptPhone", deptPhone, "userName", userName,
                "extPhone", extPhone, "mobile", mobile, "weixin", weixin, "userId", userId), handler);
    }

    public static void modifyPhoneBook(Long id, String deptName, String deptPhone, String userName, String extPhone,
                                       String mobile, String weixin, Long userId, ResponseHandlerInterface handler) {
        // Same fields as addPhoneBook plus id; a null id is dropped too, and then nothing in the
        // request names the record.
        post("phoneBook/modify", params("id", id, "deptName", deptName, "deptPhone", deptPhone, "userName", userName,
                "extPhone", extPhone, "mobile", mobile, "weixin", weixin, "userId", userId), handler);
    }

    public static void removePhoneBook(Long id, ResponseHandlerInterface handler) {
        post("phoneBook/remove", params("id", id), handler);
    }

    public static void listAllFoodBook(String pageToken, ResponseHandlerInterface handler) {
        // Only pageToken is sent, and a null leaves the body empty.
        post("foodBook/list", params("pageToken", pageToken), handler);
    }

    public static void addFoodBook(String resion, Long members, String otherTime, String foodDate, String foodTime,
                                   String status, String rejectResion, ResponseHandlerInterface handler) {
        // Field names, resion and rejectResion included, are sent exactly as written; members goes
        // out as decimal text.
        post("foodBook/add", params("resion", resion, "members", members, "otherTime", otherTime, "foodDate", foodDate,
                "foodTime", foodTime, "status", status, "rejectResion", rejectResion), handler);
    }

    public static void modifyFoodBook(Long id, String resion, Long members, String otherTime, String foodDate, String foodTime,
                                      String status, String rejectResion, ResponseHandlerInterface handler) {
        post("foodBook/modify", params("id", id, "resion", resion, "members", members, "otherTime", otherTime,
                "foodDate", foodDate, "foodTime", foodTime, "status", status, "rejectResion", rejectResion), handler);
    }

    public static void removeFoodBook(Long id, ResponseHandlerInterface handler) {
        // A null id is dropped, leaving an empty body.
        post("foodBook/remove", params("id", id), handler);
    }

    public static void agreeFoodBook(Long id, ResponseHandlerInterface handler) {
        post("foodBook/agree", params("id", id), handler);
    }

    public static void foodBookReject(Long id, String reason, ResponseHandlerInterface handler) {
        // The reason is sent under reason, unlike the rejectResion field that add and modify use.
        post("foodBook/reject", params("id", id, "reason", reason), handler);
    }

    public static void listAllCarBooks(String pageToken, ResponseHandlerInterface handler) {
        post("carBook/list", params("pageToken", pageToken), handler);
    }

    public static void subscribeCar(String destination, String purpose, String peopleNumber, String startTime,
                                    String backTime, String remark, ResponseHandlerInterface handler) {
        // Argument names differ from field names here: purpose goes out as resion, peopleNumber as
        // members and backTime as endTime.
        post("carBook/add", params("destination", destination, "resion", purpose, "members", peopleNumber,
                "startTime", startTime, "endTime", backTime, "remark", remark), handler);
    }

    public static void modifyCarBook(Long id, String destination, String purpose, String peopleNumber, String startTime,
                                     String backTime, String remark, ResponseHandlerInterface handler) {
        // Same renaming as subscribeCar, plus id.
        post("carBook/modify", params("id", id, "destination", destination, "resion", purpose, "members", peopleNumber,
                "startTime", startTime, "endTime", backTime, "remark", remark), handler);
    }

    public static void cancelCarBook(Long id, ResponseHandlerInterface handler) {
        // Car bookings use carBook/cancel, whereas food bookings use foodBook/remove.
        post("carBook/cancel", params("id", id), handler);
    }

    public static void rejectCar(Long id, String reason, ResponseHandlerInterface handler) {
        post("carBook/reject", params("id", id, "reason", reason), handler);
    }

    public static void assignCar(Long applyId, Long carId, ResponseHandlerInterface handler) {
        // applyId is sent under id, and carId under its own name.
        post("carBook/assign", params("id", applyId, "carId", carId), handler);
    }

    public static void updateCarRemark(Long id, String remark, ResponseHandlerInterface handler) {
        // A null remark is dropped rather than sent as an empty value.
        post("carBook/remark", params("id", id, "remark", remark), handler);
    }

    public static void listAllCars(String pageToken, ResponseHandlerInterface handler) {
        post("car/list", params("pageToken", pageToken), handler);
    }

    public static void addCar(String num, String name, ResponseHandlerInterface handler) {
        post("car/add", params("num", num, "name", name), handler);
    }

    public static void modifyCar(Long id, String num, String name, ResponseHandlerInterface handler) {
        post("car/modify", params("id", id, "num", num, "name", name), handler);
    }

    public static void removeCar(Long id, ResponseHandlerInterface handler) {
        post("car/remove", params("id", id), handler);
    }

    public static void listAllBoardrooms(String pageToken, ResponseHandlerInterface handler) {
        post("boardroom/list", params("pageToken", pageToken), handler);
    }

    public static void addBoardroom(String name, Integer xh, Integer isActive, Integer isNeedAudit, ResponseHandlerInterface handler) {
        // The Integer arguments let callers leave out xh, isActive or isNeedAudit by passing null.
        post("boardroom/add", params("name", name, "xh", xh, "isActive", isActive, "isNeedAudit", isNeedAudit), handler);
    }

    public static void modifyBoardroom(Long id, String name, Integer xh, Integer isActive, Integer isNeedAudit,
                                       ResponseHandlerInterface handler) {
        // Same fields as addBoardroom plus id.
        post("boardroom/modify", params("id", id, "name", name, "xh", xh, "isActive", isActive, "isNeedAudit", isNeedAudit), handler);
    }

    public static void removeBoardroom(Long id, ResponseHandlerInterface handler) {
        post("boardroom/remove", params("id", id), handler);
    }

    public static void getBoardroomAuditList(String pageToken, ResponseHandlerInterface handler) {
        post("boardroomBook/auditList", params("pageToken", pageToken), handler);
    }

    public static void agreeBoardroom(Long id, ResponseHandlerInterface handler) {
        // Agree and reject use the boardroomBook paths, like getBoardroomAuditList, not the
        // boardroom ones.
        post("boardroomBook/agree", params("id", id), handler);
    }

    public static void rejectBoardroom(Long id, String reason, ResponseHandlerInterface handler) {
        post("boardroomBook/reject", params("id", id, "reason", reason), handler);
    }

    /**
     * @param rotaDate 某一天 yyyy-MM-dd（为空时按月）
     * @param month    某月 yyyy-MM
     */
    public static void listAllRota(String rotaDate, String month, String pageToken, ResponseHandlerInterface handler) {
        // A null rotaDate drops the field altogether, while an empty string is still sent as an
        // empty value.
        post("rota/list", params("rotaDate", rotaDate, "month", month, "pageToken", pageToken), handler);
    }

    public static void addRota(String rotaDate, String leaderName, String dutyManIds, String dutyManNames, Long leaderId,
                               String remark, ResponseHandlerInterface handler) {
        // dutyManIds and dutyManNames are single strings; any joining of several people is left to
        // the caller.
        post("rota/add", params("rotaDate", rotaDate, "leaderName", leaderName, "dutyManIds", dutyManIds,
                "dutyManNames", dutyManNames, "leaderId", leaderId, "remark", remark), handler);
    }

    public static void modifyRota(Long id, String rotaDate, String leaderName, String dutyManIds, String dutyManNames,
                                  Long leaderId, String remark, ResponseHandlerInterface handler) {
        // Same fields as addRota plus id; leaderId stays a Long here.
        post("rota/modify", params("id", id, "rotaDate", rotaDate, "leaderName", leaderName, "dutyManIds", dutyManIds,
                "dutyManNames", dutyManNames, "leaderId", leaderId, "remark", remark), handler);
    }

    public static void removeRota(Long id, ResponseHandlerInterface handler) {
        post("rota/remove", params("id", id), handler);
    }

    public static void modifyRotaDetail(String rotaDate, String leaderId, String leaderName, String dutyManIds,
                                        String dutyManNames, ResponseHandlerInterface handler) {
        // Unlike addRota, leaderId is a String here, and neither an id nor a remark is sent; only
        // rotaDate points to the day being changed.
        post("rota/modifyDetail", params("rotaDate", rotaDate, "leaderId", leaderId, "leaderName", leaderName,
                "dutyManIds", dutyManIds, "dutyManNames", dutyManNames), handler);
    }

    /**
     * 单位的人员（通讯录中有用户 ID 的人）
     */
    public static void listCompPhoneBook(String compId, ResponseHandlerInterface handler) {
        // compId is a String, unlike the Long ids used elsewhere.
        post("phoneBook/staff", params("compId", compId), handler);
    }

    /**
     * 组织：query 为空时列出该手机号建立的组织，否则按名称查找
     */
    public static void queryCompany(String pageToken, String query, String mobile, ResponseHandlerInterface handler) {
        // All three fields are optional; any null is left out.
        post("company/query", params("pageToken", pageToken, "query", query, "mobile", mobile), handler);
    }

    public static void addCompany(String name, String mobile, ResponseHandlerInterface handler) {
        post("company/add", params("name", name, "mobile", mobile), handler);
    }

    public static void modifyCompany(Long id, String name, String mobile, ResponseHandlerInterface handler) {
        post("company/modify", params("id", id, "name", name, "mobile", mobile), handler);
    }

    public static void removeCompany(Long id, String mobile, ResponseHandlerInterface handler) {
        // mobile travels with the id, as it does in add and modify.
        post("company/remove", params("id", id, "mobile", mobile), handler);
    }

    public static void getDepartmentList(String pageToken, ResponseHandlerInterface handler) {
        // Only pageToken is sent; no company filter is part of the body.
        post("department/list", params("pageToken", pageToken), handler);
    }

    public static void addDepartment(Long companyId, String name, String phone, String inviteCode, Long sort,
                                     ResponseHandlerInterface handler) {
        // companyId and sort are Longs, sent as decimal text when non-null.
        post("department/add", params("companyId", companyId, "name", name, "phone", phone, "inviteCode", inviteCode,
                "sort", sort), handler);
    }

    public static void updateDepartment(Long id, Long companyId, String name, String phone, String inviteCode, Long sort,
                                        ResponseHandlerInterface handler) {
        // Sent to department/modify even though the method is named update.
        post("department/modify", params("id", id, "companyId", companyId, "name", name, "phone", phone,
                "inviteCode", inviteCode, "sort", sort), handler);
    }

    public static void deleteDepartment(Long id, ResponseHandlerInterface handler) {
        post("department/remove", params("id", id), handler);
    }

    /**
     * @param type my：全部员工；free：待审核的员工
     */
    public static void listMyEmployees(String type, String pageToken, ResponseHandlerInterface handler) {
        // type is sent as given, e.g. "free" for employees awaiting approval.
        post("employee/list", params("type", type, "pageToken", pageToken), handler);
    }

    public static void addEmployee(Long companyId, Long deptId, String deptName, String name, String mobile, String roles,
                                   String weixin, String status, String password, String sort, ResponseHandlerInterface handler) {
        // Every value here is optional and sent as text; sort is a String here, though department
        // sort is a Long.
        post("employee/add", params("companyId", companyId, "deptId", deptId, "deptName", deptName, "name", name,
                "mobile", mobile, "roles", roles, "weixin", weixin, "status", status, "password", password, "sort", sort), handler);
    }

    public static void modifyEmployee(Long id, Long companyId, Long deptId, String deptName, String name, String mobile,
                                      String roles, String weixin, String status, String password, String sort,
                                      ResponseHandlerInterface handler) {
        post("employee/modify", params("id", id, "companyId", companyId, "deptId", deptId, "deptName", deptName, "name", name,
                "mobile", mobile, "roles", roles, "weixin", weixin, "status", status, "password", password, "sort", sort), handler);
    }

    public static void removeEmployee(Long id, ResponseHandlerInterface handler) {
        post("employee/remove", params("id", id), handler);
    }

    public static void agreeEmployee(Long id, ResponseHandlerInterface handler) {
        post("employee/agree", params("id", id), handler);
    }

    public static void listMyRoles(String pageToken, ResponseHandlerInterface handler) {
        post("role/list", params("pageToken", pageToken), handler);
    }

    public static void addRoleInfo(String functionName, String commonUser, String deptUser, String sysUser, Integer sort,
                                   ResponseHandlerInterface handler) {
        post("role/add", params("functionName", functionName, "commonUser", commonUser, "deptUser", deptUser,
                "sysUser", sysUser, "sort", sort), handler);
    }

    public static void modifyRoleInfo(Long id, String functionName, String commonUser, String deptUser, String sysUser,
                                      Integer sort, ResponseHandlerInterface handler) {
        post("role/modify", params("id", id, "functionName", functionName, "commonUser", commonUser, "deptUser", deptUser,
                "sysUser", sysUser, "sort", sort), handler);
    }

    public static void removeRoleInfo(Long id, ResponseHandlerInterface handler) {
        post("role/remove", params("id", id), handler);
    }

    public static void getMemberInfo(int level, ResponseHandlerInterface handler) {
        // level is an int here but a long in payMember.
        post("member/info", params("level", level), handler);
    }

    /**
     * @param payChannel 1 支付宝，2 微信
     */
    public static void payMember(long level, int months, int payChannel, ResponseHandlerInterface handler) {
        // months and payChannel are primitives and so are always sent.
        post("order/member", params("level", level, "months", months, "payChannel", payChannel), handler);
    }

    public static void buyStrategy(long strategyId, int months, int payChannel, ResponseHandlerInterface handler) {
        // Uses the same months and payChannel fields as payMember, with strategyId in place of
        // level.
        post("order/strategy", params("strategyId", strategyId, "months", months, "payChannel", payChannel), handler);
    }

    public static void getAccountInfo(ResponseHandlerInterface handler) {
        post("account/info", params(), handler);
    }

    public static void recharge(String amount, int payType, ResponseHandlerInterface handler) {
        // payType goes out under the field name payChannel, matching payMember and buyStrategy;
        // amount is passed through as the caller's String.
        post("order/recharge", params("amount", amount, "payChannel", payType), handler);
    }

    public static void reportShare(int shareType, ResponseHandlerInterface handler) {
        // shareType is always sent as decimal text.
        post("share/report", params("shareType", shareType), handler);
    }

    public static void getStats(ResponseHandlerInterface handler) {
        post("stats/summary", params(), handler);
    }

    /**
     * 每日数据
     */
    public static void getStatusLine(String statsType, ResponseHandlerInterface handler) {
        // statusLine and sumLine take the same statsType field and differ only in path.
        post("stats/statusLine", params("statsType", statsType), handler);
    }

    /**
     * 累计数据
     */
    public static void getSumLine(String statsType, ResponseHandlerInterface handler) {
        post("stats/sumLine", params("statsType", statsType), handler);
    }

    public static void getProgress(ResponseHandlerInterface handler) {
        post("stats/progress", params(), handler);
    }

    public static void getAgentInfo(ResponseHandlerInterface handler) {
        post("agent/info", params(), handler);
    }

    /**
     * @param settType ALIPAY 或 WEIXIN
     */
    public static void submitAgentInfo(String name, String agentName, String settType, String settAccount,
                                       ResponseHandlerInterface handler) {
        // All four fields are Strings, and each one is left out when null.
        post("agent/submit", params("name", name, "agentName", agentName, "settType", settType, "settAccount", settAccount), handler);
    }

    public static void openAccountLogin(String catalog, String openInfo, ResponseHandlerInterface handler) {
        // openInfo is a string built by the caller and sent as one field.
        post("login/open", params("catalog", catalog, "openInfo", openInfo), handler);
    }
}
