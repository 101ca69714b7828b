/*
 * Collects, as constants, the default server address and the request paths meant to be joined with
 * a base address, grouped loosely by feature: devices, cloud storage and its orders, families and
 * sharing, messages, customer service, pet locators and relay devices. Every entry except
 * BASE_URL_DEFAULT and API_UPLOAD_CONFIG is a path starting with '/', so a full address is the
 * base address followed by the path. Some paths carry String.format placeholders such as %s or
 * %1$s that must be filled in argument order before use, and API_CAMERAS_IOT_GET instead ends in
 * an open query parameter for a value to be appended. The constants hold no mutable state and need
 * no call order. Several different names hold exactly the same path string, so editing one of them
 * leaves its twin on the old value.
 */
package com.fenrofen.sdk.common;

/**
 * Fields declared in an interface are implicitly public, static and final, so each value is a
 * compile-time constant read as ServerUrl.NAME, or by its bare name in a class that implements
 * this interface. The Java compiler copies such constant strings into every class that uses them,
 * so a changed value only reaches classes that are recompiled.
 */
public interface ServerUrl {

    /**
     * 服务器地址
     */
    String BASE_URL_DEFAULT = "https://www.vendor-cloud.example";
    /**
     * 绑定设备接口部分
     */
    String API_BIND_DEVICE_INTERFACE = "/v3/app/order/bind/devices";
    /**
     * Holds the same string as API_AI_BIND_DEVICE further down, so the two names reach the same
     * route, but changing one of them does not change the other.
     */
    String API_BIND_DEVICE_AI_INTERFACE = "/v2/app/ai/order/bind/devices"; // AI套餐套餐绑定设备
    String API_GET_BIND_ORDER_DEVICE_4G_LIST = "/v1/app/4g/order/bind/devices/list"; // 翼卡 已绑定的设备
    String API_GET_BIND_ORDER_DEVICE_LIST = "/v3/app/order/bind/devices/list";
    /**
     * AI counterpart of the previous list path: it sits under /v2 rather than /v3 and adds an /ai
     * segment, so the two list routes cannot be derived from one another by swapping the version
     * alone.
     */
    String API_GET_BIND_ORDER_DEVICE_AI_LIST = "/v2/app/ai/order/bind/devices/list";
    /**
     * Takes one %s, the device ID in the query string; String.format(API_GET_OSS_TOKEN, "abc")
     * gives "/cloud/app/voice/token/get?deviceID=abc". String.format does no URL encoding, so the
     * value has to be query-safe before it is formatted in.
     */
    String API_GET_OSS_TOKEN = "/cloud/app/voice/token/get?deviceID=%s";// 语音留言图片
    /**
     * Four %s slots filled strictly in argument order: device ID, user ID, user token, then phone
     * type. Too few arguments make String.format throw MissingFormatArgumentException, while
     * surplus arguments are silently ignored, and none of the four values is URL-encoded.
     */
    String API_GET_INTERCOM_OSS_TOKEN = "/pps/oss/token/voice-intercom?deviceID=%s&userID=%s&userToken=%s&phoneType=%s";/**对讲获取oss临时秘钥和区域信息*/
    String API_GET_S3_TOKEN = "/fenrofen/app/s3/sts_token";
    /**
     * Differs from API_GET_S3_TOKEN only by the _device suffix; neither path has a placeholder, so
     * nothing is formatted into either of them.
     */
    String API_GET_S3_DEVICE_TOKEN = "/fenrofen/app/s3/sts_token_device"; // aws s3的stsToken获取接口
    String API_GET_FACE_OSS_TOKEN = "/fenrofen/app/face/sts_token"; // 获取人脸存储的临时秘钥
    String API_REMOVE_FACE = "/v1/app/face/remove";        //删除人脸接口
    String API_UPDATE_FACE_NAME = "/v1/app/face/name/update"; //修改人脸名称
    String API_POST_FACE_INFO = "/v1/app/face/save"; //修改人脸信息
    String API_FACE_RECOGNITION = "/fenrofen/app/face/aliyun/recognition"; // 人脸识别
    String API_DEL_WORD = "/ppstrongs/delDoorBellVoice.action"; // 删除留言（旧接口）
    String API_DEL_WORD_NEW = "/v1/app/bell/voice/remove"; // 删除指定留言
    String API_PLAY_VOICE_MESSAGE = "/v1/app/bell/voice/play"; // 播放指定留言
    /**
     * Like the delete pair above, a /ppstrongs .action route and a /v1 route are both defined side
     * by side, so which one is used is decided wherever these constants are read.
     */
    String API_UPLOAD_WORD = "/ppstrongs/postDoorBellVoice.action";// 保存留言（旧接口）
    String API_UPLOAD_WORD_NEW = "/v1/app/bell/voice/upload";// 保存留言
    String API_UPLOAD_APP_LOG = "/v3/app/clicks/logs";//埋点
    /**
     * Both %s slots become path segments, not query values: String.format(API_GET_VISITOR_MESSAGE,
     * "a", "b") gives "/doorbell/voice/msg/list/a/b". A value containing '/' would add an extra
     * path level.
     */
    String API_GET_VISITOR_MESSAGE = "/doorbell/voice/msg/list/%s/%s"; // 获取门铃留言文件信息
    /**
     * The single %s is the last path segment; the single-message and status routes on the next
     * lines have the same shape and differ only in their fixed prefix.
     */
    String API_DELETE_ALL_VISITOR_MESSAGE = "/doorbell/voice/msg/remove/batch/%s"; //门铃留言批量
    String API_DELETE_VISITOR_MESSAGE = "/doorbell/voice/msg/remove/%s"; //门铃留言单个
    String API_UPDATE_VISITOR_MESSAGE = "/doorbell/voice/msg/status/update/%s"; //门铃留言状态修改
    String API_UPLOAD_PUSH_TOKEN = "/push/token/put";/**上传token到服务器*/
    /**
     * Three %s slots filled in order as path segments, giving "/push/token/a/b/c" for arguments
     * "a", "b", "c"; API_UPLOAD_PUSH_TOKEN has no placeholder at all, so the two names cannot be
     * swapped without changing how values are passed.
     */
    String API_UPLOAD_PUSH_TOKEN_OLD = "/push/token/%s/%s/%s"; /**上传token到服务器*/
    String API_REMOVE_PUSH_TOKEN = "/push/token/remove"; /*登录注销清除token*/
    String API_CUSTOMER_ADVERT_INFO = "/fenrofen/app/customer/advert/info";
    String API_CREATE_WEB_ORDER = "/v3/app/order/web/create";/**获取购买云存储H5页链接接口*/
    String API_CREATEPAYORDER = "/ppstrongs/createPayOrderNew.action"; // 裸眼云套餐获取订单信息
    /**
     * alexa 相关api
     */
    String GET_ALEXA_INFO = "/api/thirdDevice/apptoapp/getAlexaUrl";
    /**
     * The three paths in this group share the /api/thirdDevice/apptoapp prefix rather than the
     * /vN/app layout used elsewhere, and enabling and disabling are separate routes rather than
     * one route with a flag.
     */
    String LINK_ALEXA = "/api/thirdDevice/apptoapp/enableAlexaSkill";
    String UNLINK_ALEXA = "/api/thirdDevice/apptoapp/disableAlexaSkill";
    /**
     * 切换语言和版本升级
     */
    String API_UPLOAD_LOG = "/log/putAppLog";
    String API_SET_USER_LANGUAGE = "/v1/app/user/language/update";
    String API_FAMILY_MEMBER_LIST = "/v1/app/home/member/list"; /**获取家庭成员数量*/
    String API_GET_USER_INFO = "/v1/app/user/info/get"; /**获取用户信息*/
    String API_CANCEL_SHARE = "/pps/share/cancel";/**接受方直接删除分享记录不通知分享方*/
    String API_GET_SCENE_LIST = "/scenario/list";/**获取模式列表*/
    String API_GET_TIME_ZONE = "/v1/app/time/zone/get";/**获取时区*/
    String API_SWITCH_PROMOTION = "/v1/app/promotion/update";/**修改pps侧通知设置开关*/
    String API_CLOUD_PROMOTION = "/v1/app/promotion/list";/**获取pps侧通知设置开关*/
    /**
     * One %s for the device ID in the query string, in the same shape as API_GET_OSS_TOKEN but
     * under /cloud/app/alert-img.
     */
    String API_GET_OSS_IMAGE_TOKEN = "/cloud/app/alert-img/oss-down-token?deviceID=%s"; /**获取告警图片OSS下载token*/
    String API_GET_SCENE_RESET = "/scenario/reset";/**恢复出厂默认*/
    String API_GET_SCENE_UPDATE = "/scenario/customize"; /**恢复个性化设置*/
    String API_ENJOY_ORDER_INFO = "/v1/app/enjoy/order/info/get";/**获取有效的套包订单信息*/
    String API_GET_GUIDE_VIDEO_FILE_NAME = "/fenrofen/service/install_guide"; /**安装指导视频*/
    String API_GET_ONLINE_HELP_RUL = "/fenrofen/service/customer/v2"; /**在线帮助*/
    String API_CHECK_1023 = "/fenrofen/app/1023";
    String API_CREATE_FAMILY = "/v1/app/home/add"; // 创建家庭
    String API_DELETE_FAMILY = "/v1/app/home/remove"; // 删除家庭
    String API_GET_FAMILY_LIST = "/v1/app/home/list"; // 获取家庭列表
    String API_MODIFY_FAMILY = "/v1/app/home/update"; // 拥有者更新家庭信息
    String API_JOIN_FAMILY = "/v1/app/home/join"; // 家庭成员加入/接受家庭邀请
    String API_JOIN_FAMILY_DEVICE_LIST = "/v1/app/home/join/device/list"; // 加入家庭的设备列表
    String API_ARENTI_PRODUCT_LIST = "/arenti/product/list"; // 新的产品接口
    /**
     * Same route as API_ARENTI_PRODUCT_LIST with /v2 inserted after the first segment, not at the
     * start of the path as in most versioned paths in this interface.
     */
    String API_ARENTI_PRODUCT_LIST_TWO = "/arenti/v2/product/list"; // 新的产品接口v2
    String API_CLOUDEDGE_PRODUCT_LIST = "/v3/app/product/list/get"; // 产品列表
    String API_ARENTI_AUDIT_CHECK = "/v1/app/audit/check"; // 审核接口
    String API_MULTI_DEVICES_ORDER_REBIND = "/v3/app/order/multi/device/binding";//套餐下包含的所有设备重新绑定的接口
    String API_ONE_DEVICE_ORDER_REBIND = "/v3/app/order/rebind"; // 单个设备重绑
    String API_GET_AI_TRIAL = "/v1/app/ai/trial"; // 领取AI订单套餐
    String API_ROOM_ADD = "/v1/app/home/room/add"; // 新建房间
    String API_GET_ROOM_LIST = "/v1/app/home/room/list"; // 获取房间列表
    String API_ROOM_UPDATE = "/v1/app/home/room/update"; // 更新房间
    String API_ROOM_DELETE = "/v1/app/home/room/remove"; // 删除房间
    String API_ROOM_TYPE_LIST = "/v1/app/home/room/types"; // 获取房间类型
    String API_ROOM_DEVICE_LIST = "/v1/app/home/room/device/list"; // 获取房间内设备列表
    String API_ROOM_DEVICE_REMOVE = "/v1/app/home/room/device/remove"; // 从房间移除设备
    String API_GET_DEVICE_STATUS = "/v1/app/iot/device/status/get"; // 批量获取设备状态
    String API_CLOUDTRIALS = "/v1/app/cloud/trial";//领取云存储套餐
    String API_CANCEL_CLOUD_TRIALS = "/v1/app/cloud/trial/cancel";//撤销领取
    String API_SET_AUTO_CONFIG = "/v1/app/device/autoUpgrade/config/update";// 更新配置信息
    String API_GET_AUTO_CONFIG = "/v1/app/device/autoUpgrade/config/info";// 获取配置
    String API_CHECK_DEVICE_APP_VERSION = "/v3/app/device/upgrade/version/get";// 新的检查版本的接口
    String API_GET_IOT_INFO_BATCH = "/v2/app/iot/model/get/batch";//批量获取iot设备属性_新平台
    /**
     * This name lacks the API_ prefix, as do a few others such as APP_CONFIG_INFORMATION,
     * PPS_SHARE_ACCEPT_LIST and the ACCOUNT_MOVE pair, so searching for API_ alone misses them.
     */
    String NVR_GET_IOT_BATCH = "/v1/app/nvr/iot/model/get/batch";//批量获取NVR的iot属性
    String API_MIGRATE_DATA = "/migrate";//迁移数据
    String API_GET_DEVICE_NEWEST_MSG = "/v1/app/latest/history/message/get";// 通过 deviceId 获取最新一条消息
    String API_ROOM_DEVICE_DISTRIBUTION = "/v1/app/home/room/device/distribution";// 修改设备的房间
    String API_GET_STORE_URL = "/v1/app/shop/mall/get";// 获取商城 url
    String API_LOG_STORE_CLICK = "/v3/app/shop/mall/click/logs";// 上传商城点击记录
    // VLog（时间轨迹）相关
    String API_GET_VLOG_LIST = "/v1/app/timeTrajectory/get"; // 获取 vlog
    String API_GET_IOT_INFO = "/v1/app/config/pf/init"; // 获取iot平台信息
    /**
     * The /v2 version of API_GET_IOT_INFO; the rest of the path is identical, so both routes stay
     * reachable side by side.
     */
    String API_GET_IOT_INFO_V2 = "/v2/app/config/pf/init"; //获取iot平台2.0信息
    String API_GET_IOT_TOKEN = "/fenrofen/app/iot/token"; // 获取iot token
    String APP_CONFIG_INFORMATION = "/v2/app/cfg"; // 获取app配置信息
    /**
     * Holds a complete address with its own scheme and host rather than a path starting with '/',
     * so putting BASE_URL_DEFAULT in front of it, as the other paths allow, would not form a valid
     * address; it has to be used as it stands.
     */
    String API_UPLOAD_CONFIG = "https://pre-apis.vendor-cloud.example/api/app/cloud/config/set"; // 上传配置
    String API_BATTERY_WIFI = "/v1/app/home/battery/wifi/list";// 获取设备在线,电量，wifi信号强度
    /**
     * API_PUBLIC
     *
     */
    String API_METHOD_FEEDBACK = "/ppstrongs/feedBack.action";//反馈意见的接口//get
    String API_METHOD_POST_ADV = "/ppstrongs/adv";//渠道analysis
    String API_GET_FIRMWARE_VERSION = "/ppstrongs/device/version";//获取设备版本update
    /**
     * The login routes from here to API_QRCODE_AUTHORIZED_LOGIN, together with
     * API_DORMELIN_UID_LOGIN below, are all distinct strings spread over /ppstrongs, /app,
     * /v2/third, /fenrofen and /v1 prefixes, so none is an alias of another.
     */
    String API_METHOD_USER_LOGIN1 = "/ppstrongs/login.action";//用户登录（旧接口）。
    String API_METHOD_USER_LOGIN_OTHERS = "/app/user/third/login";//三方用户登录。
    String API_METHOD_USER_LOGIN_OLD = "/ppstrongs/app/user/login.action"; //旧登录
    String API_METHOD_USER_LOGIN = "/ppstrongs/app/user/login2"; //新登录
    String API_METHOD_USER_LOGIN3 = "/v2/third/sdk/login";
    String API_METHOD_USER_LOGIN_IOT = "/fenrofen/app/login";//登录
    String API_LOGIN_TY = "/ppstrongs/tyLogin.action";//登录
    String API_QRCODE_AUTHORIZED_LOGIN = "/v1/app/QRCode/login";//二维码授权登录
    String API_REDIRECT_SERVER = "/ppstrongs/app/sdk/redirect";//服务器重定向
    String API_REDIRECT_SERVER2 = "/ppstrongs/redirect";//服务器重定向
    /**
     * The third distinct redirect path; the /ppstrongs/app/sdk, /ppstrongs and /v2/third/sdk
     * variants all coexist.
     */
    String API_REDIRECT_SERVER3 = "/v2/third/sdk/redirect";//服务器重定向
    String THIRD_BIND_EMAIL = "/v2/app/third/login/bind/email";//三方登录绑定邮箱
    String THIRD_BIND_EMAIL_CHECK = "/v2/app/third/login/bind/email/password/check";//三方登录绑定邮箱密码校验
    String THIRD_BIND_EMAIL_STATUS = "/v2/app/third/login/bind/email/state";//三方登录绑定邮箱状态
    /**
     * The four THIRD_ paths share the /v2/app/third/login/bind/email prefix and differ only in
     * their trailing segments.
     */
    String THIRD_VERIFICATION_CODE_CHECK = "/v2/app/third/login/bind/email/verification-code/check";//三方登录绑定邮箱验证码校验
    String API_DORMELIN_GETDEVICE = "/ppstrongs/getOwnerDeviceByUserID.action";
    String API_METHOD_GETSHAREINFO = "/ppstrongs/getDeviceShareInfo.action";//获取设备分享信息的
    String API_DORMELIN_CLOSEPUSH = "/ppstrongs/pushCtrl.action";//推送开关
    String API_DORMELIN_BINDNVR = "/ppstrongs/bindNVR.action";//绑定NVR
    String API_DORMELIN_MESSAGEBYUSERID = "/v1/app/alert/system/msg/flag/get";//得到警告信息开关
    String API_DORMELIN_SYSMESSAGEBYUSERID = "/v1/app/system/msg/list";//获取消息分页
    String API_DORMELIN_DELSYSMESSAGEBYUSERID = "/v1/app/system/msg/remove";//删除系统消息
    String API_DORMELIN_DEVICEUUID = "/ppstrongs/selectMessageByDeviceUUID.action";//刷新设备信息
    String API_DORMELIN_ADD_FRIEND = "/ppstrongs/insertFriend.action";//添加好友
    String API_DORMELIN_INITFRIEND = "/ppstrongs/initFriend.action";//分享好友请求
    String API_DORMELIN_DEVICE_SHARE_FRIEND = "/ppstrongs/shareFriendDevice.action";//添加或修改分享好友设备权限
    String API_DORMELIN_DEVICE_CANCEL_SHARE_FRIEND = "/ppstrongs/cancelFriendDevice.action";//取消分享好友设备权限
    String API_DORMELIN_ININT_DETAILFRIENDS = "/ppstrongs/initDetailFriend.action";// 获取分享详细信息
    String API_DORMELIN_UPDATE_NICKNAME = "/ppstrongs/updateFriendMark.action";// 更新好友备注名
    String API_DORMELIN_DELETE_FRIEND = "/ppstrongs/deleteMoreFriend.action";// 删除好友
    String API_DORMELIN_SELECTVERSION = "/ppstrongs/selectDeviceVersion.action"; // 查询设备升级功能及设备是否升级
    /**
     * This is the /v2 replacement path for API_DORMELIN_SELECTVERSION.
     */
    String API_DORMELIN_SELECTVERSION_2 = "/v2/app/version/device/get";//重新封装的设备升级功能接口
    String API_DORMELIN_UPDATEAPP = "/ppstrongs/versionLatest.action";//获取最新版本
    String API_METHOD_DELETE_NVR = "/ppstrongs/deleteNVR.action";//删除NVR
    String API_METHOD_NVRSHARELIST = "/ppstrongs/getNvrShareList.action";//获取NVR共享列表
    /**
     * The doubled underscore is part of this name and must be typed exactly wherever the constant
     * is referenced.
     */
    String API_METHOD__NVR = "/ppstrongs/putNVR.action";//添加NVR

    String API_DORMELIN_LOGOUT = "/ppstrongs/logOut.action";  //用户退出
    String API_METHOD_POSTUNBIND = "/ppstrongs/postUnbindingNVR.action"; // 解绑NVR
    String API_DORMELIN_GETDEVICEONLINE = "/ppstrongs/getDeviceOnLine.action";//获取摄像头是否在线
    String API_METHOD_TUYAFRISTMIN = "/ppstrongs/tuYaGetFirstMinutes.action";
    /**
     * This is the same path as API_DORMELIN_REGISTER_OLD, so both names call the same endpoint.
     */
    String API_DORMELIN_REGISTER = "/ppstrongs/app/user/register2"; //注册
    String API_DORMELIN_REGISTER_IOT = "/fenrofen/app/register"; //注册
    String API_DORMELIN_LOGOUT_V1 = "/v1/app/user/logout";  //用户退出
    /**
     * This is the same path as API_DORMELIN_REGISTER.
     */
    String API_DORMELIN_REGISTER_OLD = "/ppstrongs/app/user/register2"; //注册
    String API_DORMELIN_UID_LOGIN = "/ppstrongs/login3.action";/**通过uid登录*/
    String API_DORMELIN_UID_LOGIN2 = "/fenrofen/app/login/sdk";/**通过uid和token获取ppscn平台数据*/
    String API_DORMELIN_UPDATEPASSWORD = "/ppstrongs/updatePassword2"; //修改密码
    /**
     * Differs from API_DORMELIN_UPDATEPASSWORD only by the missing trailing 2, which makes the two
     * easy to confuse when editing.
     */
    String API_DORMELIN_UPDATEPASSWORD_OLD = "/ppstrongs/updatePassword";//修改密码接口
    String API_DORMELIN_UPDATEPASSWORD_IOT_V1 = "/v1/app/passwd/update";//修改密码接口
    String API_DORMELIN_UPDATEPASSWORD_IOT = "/fenrofen/app/passwd";//忘记密码重置密码
    String API_METHOD_POST_NVR = "/ppstrongs/postNVRName.action";//更新 NVR名称信息
    String API_DORMELIN_SELECTDEVICESTATUS = "/ppstrongs/getDeviceStatus.action";//获取设备状态
    String API_DORMELIN_SELECTDEVICESTATUS_NEW = "/v1/app/device/status/get";//获取设备状态
    String API_DORMELIN_SELECTMESSAGEALLFLAG = "/v1/app/system/msg/flag/get";//得到总消息开关
    String API_DORMELIN_UPDATEKLIGHT = "/v1/app/device/day/light/update";//更新设备夏令时
    /**
     * The NVR daylight route stays under /ppstrongs as an .action path, while the device route
     * above moved to /v1/app, so the two are not versions of one string.
     */
    String API_DORMELIN_UPDATEKLIGHT_NVR = "/ppstrongs/updateDayLightNVR.action";
    String API_DORMELIN_UPDATENAMEBYDEVICEID = "/v1/app/device/name/update";//修改设备昵称
    String API_METHOD_EDIT_NAME = "/ppstrongs/updateNickName.action";//修改昵称
    String API_PET_METHOD_UPPHOTO = "/v1/app/pet/locator/pet/image/put";//修改宠物头像
    String API_METHOD_UPPHOTO = "/ppstrongs/updateImgUrl.action"; //修改头像

    String API_METHOD_SOUND = "/ppstrongs/updateSoundFlag.action";//开关声音
    /**
     * The /v1 route beside the /ppstrongs updateSoundFlag.action path above it; both remain
     * defined.
     */
    String API_METHOD_SOUND_V1 = "/v1/app/sound/flag/update";//开关声音
    String API_METHOD_MARKALARMSG = "/ppstrongs/markAlarmMsg.action"; // 标记消息已读
    String API_SELECTCLOUDINFOS = "/ppstrongs/selectCloudInfoNew.action";//获取当前具体云存储信息
    String API_METHOD_BINDINGDEV = "/ppstrongs/registerAndBindingDev.action";//绑定设备
    String API_METHOD_BINDINGDEVLIST = "/ppstrongs/getNVRDeviceList.action";//获取nvr已绑定设备
    /**
     * Same value as API_METHOD_FEEDBACK.
     */
    String API_METHOD_UPLOAD_FEEDBACK = "/ppstrongs/feedBack.action";
    String API_METHOD_PROBLEM_UPLOAD_FEEDBACK = "/fenrofen/app/customer/leave/build";//提交问题反馈
    String API_METHOD_PROBLEM_UPLOAD_OTHER_FEEDBACK = "/fenrofen/app/customer/leave/topic-send";//追加反馈内容

    String API_DORMELIN_QRSTATUS = "/ppstrongs/getQRStatus.action";//获取自己的二维码是否失效
    String API_DORMELIN_GETKOTEN = "/app/token/get";//添加摄像头
    /**
     * The /ppstrongs route beside /app/token/get above; the _OLD suffix is the only thing in the
     * name that tells them apart.
     */
    String API_DORMELIN_GETKOTEN_OLD = "/ppstrongs/getToken";//添加摄像头旧接口
    String API_DORMELIN_LOGINTV = "/ppstrongs/login/qr";//二维码认证登录
    String API_DORMELIN_MUSIC_LIST = "/ppstrongs/musicPlayList"; /*获取音乐列表*/
    /**
     * The /v1 music list route; the /ppstrongs musicPlayList path above it is still defined
     * separately.
     */
    String API_DORMELIN_MUSIC_LIST_NEW = "/v1/app/music/list/get";// 获取音乐列表
    String API_DORMELIN_ADDDEVICEBYUSERID = "/ppstrongs/addDeviceByUserID.action";//添加设备到服务器
    String API_PAYPAL_TOKEN = "/ppstrongs/getPaypalClientToken.action"; /*获取Paypal客户端token*/
    String API_DORMELIN_FRIDENDSHAREDEVICE = "/ppstrongs/friendshareDeviceBySN.action";//好友添加设备
    String API_DORMELIN_DEALFRIENDSHIP = "/ppstrongs/dealFriendShip.action";//同意添加好友
    String API_DORMELIN_DEALSAHREFRIENDSHIP = "/ppstrongs/dealShareFriend.action";//处理分享请求
    String API_DORMELIN_MESSAGE_DELETE = "/ppstrongs/deleteDeviceMsgByMsgID.action";//删除推送消息
    String API_DORMELIN_NVR_SHARE_FRIEND = "/ppstrongs/putShareNvr.action";//分享NVR给好友
    String API_DORMELIN_DELETE_NVR_SHARE_FRIEND = "/ppstrongs/deleteShareNvr.action";//删除分享好友数据
    String API_DORMELIN_HOME_CAMERA = "/ppstrongs/getDevice.action";//摄像头
    String API_DORMELIN_HOME_NVR = "/ppstrongs/getNVRList.action";//NVR
    String API_DORMELIN_HOME_BABY = "/ppstrongs/babyMonitorList.action";//婴儿监视器
    String API_DORMELIN_SLEEP_MODE = "/v1/app/sleep/mode";//设置设备离线和在线模式
    String API_WIFI_INFO = "/ppstrongs/app/wifi/info";//wifi信息
    /**
     * GET
     */
    String API_GET_4G_FLOW_3 = "/v1/app/package/info/get";//***非翼卡获取套餐信息（剩余流量、剩余天数）
    String API_GET_AI_INFO = "/v1/app/ai/info/get";//***获取AI信息（剩余次数、告警等级）
    String API_GET_ICCID_STATUS = "/v1/app/4g/iccid/status/get";//***查询ICCID网络状态
    String API_GET_IOT_DEVICE = "/v1/app/iot/device/list/get";//获取用户所拥有的共享设备和用户绑定的设备
    String API_DEVICES_ADD_4G = "/v2/app/device/4g/add";
    String API_DEVICES_ADD_SCAN = "/v3/app/add/logs";//添加设备日志
    /**
     * Same string as API_GET_4G_FLOW_3.
     */
    String API_GET_ALL_PACKAGE_INFO = "/v1/app/package/info/get";
    String API_GET_TRAFFIC_TRIAL = "/v1/app/4g/traffic/package/trial";//领取新用户翼卡流量套餐
    String API_GET_DISCOUNTS_INFO = "/v1/app/sale/list/get";
    String API_TRIAL_DISCOUNTS = "/v1/app/order/sale/trial";
    String API_DELETE_HOME_SHARE_MSG = "/v1/app/home/message/remove";// 删除初始化我的家庭中分享信息
    String API_HOME_SHARE_MSG_LIST = "/v1/app/home/message/list";// 获取初始化我的家庭中分享信息
    String API_GET_DEVICE_ABILITY = "/v1/app/device/ability/get";//查询设备的能力如：是否具有门铃功能
    String API_SET_DEVICE_ABILITY = "/v1/app/device/ability/set";//设置设备的能力
    String API_CAMERAS_IOT_SET = "/fenrofen/app/iot/model/set/batch";//下发批量摄像头属性(云存储套餐ID)
    /**
     * Ends in an open query parameter with no placeholder, so the value is appended by
     * concatenation: API_CAMERAS_IOT_GET + "SN1" ends in "?snIdentifier=SN1". Passing it through
     * String.format with no specifiers returns it unchanged and adds nothing.
     */
    String API_CAMERAS_IOT_GET = "/fenrofen/app/iot/model/get/batch?snIdentifier=";//获取摄像头属性(云存储套餐ID)
    String API_GET_AWS_IOT_KEYSTORE = "/pps/user/aws/cert";//获取AWS注册证书
    /**
     * The /v1 route beside the /pps/user route above; the same /pps and /v1 pairing repeats for
     * the ability get and set constants that follow.
     */
    String API_GET_AWS_IOT_KEYSTORE_V1 = "/v1/user/aws/cert";//获取AWS注册证书
    String API_GET_CONFIG = "/pps/user/ability/get";//查询用户AI功能与对讲功能
    String API_GET_CONFIG_V1 = "/v1/app/user/ability/get";//查询用户AI功能与对讲功能
    String API_UPDATE_CONFIG = "/pps/user/ability/set";//设置用户功能
    String API_UPDATE_CONFIG_V1 = "/v1/app/user/ability/set";//设置用户功能
    String API_METHOD_GETALERTDATEPOINT = "/v1/app/msg/alert/date/point";
    String API_METHOD_GET_ALERT_DATE_POINT_2 = "/v3/app/event/point/list";
    String API_METHOD_GET_VIDEO_DAYS = "/v1/app/cloud/video/day";
    /**
     * The /pps/v2/cloudstorage routes sit beside the /v1/app/cloud routes in the same day, minute
     * and detail-or-list shape, so each level has one constant per backend.
     */
    String API_METHOD_GET_VIDEO_DAYS_AWS = "/pps/v2/cloudstorage/video/day";//AWS的
    /**
     * Same string as API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_TIEMLINE further down.
     */
    String API_METHOD_GET_SHORT_VIDEO_MINS = "/v3/app/cloud/video/oss/min";
    String API_METHOD_GETMINS = "/v1/app/cloud/video/min";//原cloudstorage
    String API_METHOD_GETMINS_AWS = "/pps/v2/cloudstorage/video/min";//原cloudstorage 新的AWS的接口
    String API_METHOD_GETVIDEOS = "/v1/app/cloud/video/list";
    /**
     * Same string as API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_VIDEO further down.
     */
    String API_METHOD_GET_SHORT_VIDEOS = "/v3/app/cloud/video/oss/info";
    String API_METHOD_GETVIDEOS_AWS = "/pps/v2/cloudstorage/video/detail";//AWS的接口
    String API_GET_ALERT_VIDEO_LIST = "/v3/app/event/list";//获取事件录像列表
    /**
     * Same string as API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_CALENDAR further down.
     */
    String API_METHOD_GET_SHORT_VIDEO_DAYS = "/v3/app/cloud/video/oss/day";
    String API_DELETE_CLOUD_VIDEO = "/v2/app/cloud/manage/remove-video/part";//删除云存储录像
    /**
     * Sibling of the part-delete route above; the two share the /v2/app/cloud/manage/remove-video
     * prefix and differ only in the last segment.
     */
    String API_DELETE_CLOUD_VIDEO_BY_DAY = "/v2/app/cloud/manage/remove-video/day";//按天删除云存储录像
    String API_DORMELIN_VERIFACTION = "/ppstrongs/getEmailVerifaction.action";//获取邮件验证码
    String API_VERIFICATION_GET = "/v1/app/phone/verification/get";//获取手机验证码
    String API_GETORDERLISTINFS = "/v1/app/cloud/order/list";//获取云存储订单列表
    String API_ORDER_REQUEST_REFUND = "/v1/app/order/request/refund";
    String API_ORDER_REVOKE_REFUND = "/v1/app/order/revoke/refund";
    String API_GET_CLOUD_COUPON_INFO = "/v1/app/pay/coupon/get";//获得coupon信息
    String API_METHOD_GETVEDIODAYS = "/ppstrongs/getVedioDaysNew.action";//得到摄像头有视频记录的天数
    String API_METHOD_GET_NVR = "/ppstrongs/getNvrListStatus.action"; //获取NVR列表

    /**
     * POST
     */
    String API_BELL_ALIVE = "/v1/app/bell/keepalive";
    String API_BELL_HANGUP = "/v1/app/bell/close";
    String API_CHANGE_EMAIL_VERIFICATION_STATUS = "/v1/app/email/auth/flag/update";/** POST 是否收到了验证邮件*/
    String API_EMAIL_VERIFICATION_GET = "/v1/app/email/verification/get";/**获取更改邮箱邮件*/
    String API_CREATE_CLOUD_ORDER = "/v3/app/order/create";/**AWS调用的生成ali和wx支付信息*/
    String API_REMOTE_WAKE = "/v1/app/bell/remote/wake"; // 远程唤醒
    String API_BELL_ANSWER = "/v1/app/bell/callback"; // 远程唤醒-回调
    /**
     * The /pps/share routes from here on use the /pps prefix, while
     * API_UPDATE_SHARE_PERMISSION_NEW later holds a /v1/app/share path for the same kind of
     * update.
     */
    String API_DELETE_HISTORICAL_SHARE_CONTACT = "/pps/share/contact/cancel";       /** PPS 删除分享联系人*/
    String API_GET_SHARE_CONTACT_LIST = "/pps/share/contact/list";     /** PPS 分享联系人列表*/
    String API_GET_SHARE_CONTACT_INFO = "/pps/share/user";             /** PPS 分享联系人信息*/
    String API_UPDATE_SHARE_PERMISSION = "/pps/share/access/sign/update";     /** PPS 分享权限修改*/
    String API_ACTIVATION_CODE = "/pps/cloud/code/deal";     /** PPS 激活码激活*/
    String API_ACTIVATION_CODE_AI = "/v1/app/ai/order/code/create";     /** AI 激活码*/
    String API_GET_SHARE_DEVICE_LIST = "/pps/share/device/user";     /** PPS 邀请-通过userId、CountryCode 获取用户当前能够被分享的设备列表*/
    String API_SHARE_DEVICE = "/pps/share/auth";     /** PPS 分享设备*/
    String API_DELETE_ACCOUNT = "/pps/user/recycle/mark";     /**账号注销*/
    String API_DEAL_SHARE_ACCEPT = "/pps/share/message/deal";     /*** 同意分享队列接口*/
    String API_DELETE_SHARE_ACCEPT = "/pps/share/accept/remove";     /** 上报移除记录*/
    String API_DEAL_SHARE_PASSIVE = "/pps/share/passive";     /** 被分享设备处理*/
    String API_GET_FACE_LIST = "/v1/app/face/list/get"; /*获取人脸列表*/
    String API_GET_ALERT_MSG_HAS = "/v1/app/msg/alert/list/has"; // 开关消息提醒
    String API_GET_MESSAGE_HAS = "/v1/app/all/msg/flag/get"; // 开关消息提醒
    String API_DORMELIN_DELETEMOREMESSAGE = "/v1/app/all/msg/remove";//pps消息
    String API_GET_DAY_ALERT_MSG = "/v1/app/msg/alert/list"; // 获取某一天告警信息
    String API_DELETE_DEVICE_BATCH = "/v2/app/device/delete/batch"; /*批量删除设备*/
    String API_DORMELIN_DELETEBYDEVICEID = "/v1/app/device/delete";/*设备信息中删除*/
    String API_JINGLE_UNBIND = "/v1/jingle/device/unbind"; // 遥控器解绑
    String API_IOT_DEVICE_BIND_DEVICE = "/v1/app/iot/device/bind"; // IOT设备绑定
    String API_GET_IOT_DEVICE_BINDING_INFO = "/v1/app/iot/device/bind/info/get"; // 获取IOT绑定的设备信息
    String API_GET_DEVICE_BINDING_INFO_NEW = "/v1/app/bind/device/info/get"; // 获取设备绑定信息
    String API_GET_DEVICE_TOKEN = "/v1/app/bluetooth/token/get"; // 获取蓝牙添加token
    String API_GET_EVENT_VIDEO_LIST = "/v1/app/event/video/list"; // 获取事件录像列表
    String API_GET_DEVICE_TYPE = "/v1/app/device/type/name/get"; // 获得所有设备名称
    String API_GET_CUSTOMER_CHOOSE = "/fenrofen/app/customer/choose";// 获取5个服务
    String API_REMIND_CUSTOMER = "/fenrofen/app/customer/remind";// 提醒客服
    String API_SET_CUSTOMER_FINISH = "/fenrofen/app/customer/leave/finish"; //完成反馈
    String API_GET_TOPIC_MSG_LIST = "/fenrofen/app/customer/leave/work-topic-list"; // 根据工单列表获取工单
    String API_GET_NEW_CUSTOMER_MSG_LIST = "/fenrofen/app/customer/work-order/v2list"; // 获取反馈工单列表
    String API_GET_DETAIL_TOPIC_MSG_LIST = "/fenrofen/app/customer/leave/detail-topic-list"; // 新客服-获取反馈工单列表
    String API_GET_CUSTOMER_MSG_LIST = "/fenrofen/app/customer/work-order/list"; // 获取反馈工单列表
    String API_SET_JUDGE = "/fenrofen/app/customer/leave/judge"; // 提交满意度评价
    String API_GET_WORK_JUDGE = "/fenrofen/app/customer/work-order/judge"; // 获取满意度评价状态
    String API_GET_SHARE_LIST = "/pps/share/list";// 获取邀请列表
    /**
     * One %s for the country code; iotType=4 is fixed text inside the string, so changing that
     * value means editing the constant itself.
     */
    String API_GET_IOT_PROPERTY = "/fenrofen/app/iot/model/get?iotType=4&countryCode=%s";// 根据国家码获取云存储套餐
    /**
     * Uses positional specifiers: %1$s takes the first argument (sn) and %2$s the second
     * (countryCode), so String.format(API_SET_IOT_PROPERTY, "SN1", "US") ends in
     * "?sn=SN1&iotType=4&countryCode=US". The positions would hold even if the placeholders were
     * reordered in the text.
     */
    String API_SET_IOT_PROPERTY = "/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s";// 设置iot属性
    /**
     * Two %s slots filled in order as path segments; the desired-value route on the next line
     * keeps the same order and only adds the desired segment.
     */
    String API_GET_DEVICE_SHADOW = "/iothub/device/shadow/%s/%s";// 获取设备影子
    String API_POST_DEVICE_SHADOW_DESIRED = "/iothub/device/shadow/desired/%s/%s";// 设置设备影子期望值
    String API_GET_CLOUD_CAN_BIND_DEVICE = "/v1/app/cloud/device/bind/info/get";// 获取本人可以被绑订的设备
    String API_CLOUD_BIND_DEVICE = "/v1/app/cloud/device/binding";// 绑订设备
    String API_ALARM_VOICE_LIST = "/v2/app/alarm/voice/list";
    String API_ALARM_VOICE_PUT = "/v2/app/alarm/voice/put";
    String API_ALARM_VOICE_REMOVE = "/v2/app/alarm/voice/remove";
    String API_GET_TRAFFIC_CODE = "/v1/app/4g/traffic/order/code/create";/**购买商家添加激活码*/
    String API_GET_TRAFFIC_ORDER_LIST = "/v1/app/4g/traffic/package/order/list";/**获取翼卡 套餐列表*/
    String API_CREATE_PAYPAL_ORDER = "/v3/app/order/create/paypal";/**paypal:生成订单及为预支付寻求授权*/
    String API_CAPTURE_PAYPAL_ORDER = "/v3/app/order/paypal/capture";/**paypal:订单扣款*/
    String API_CANCEL_PAYPAL_SUB = "/v1/app/paypal/sub/cancel";/*** 取消Paypal用户订阅接口*/
    String API_CAPTURE_4G_PAYPAL_ORDER = "/v2/app/4g/traffic/order/capture";/**翼卡 Paypal订单扣款*/
    String API_4G_PAY_STATUS = "/v3/app/4g/flow/pay/status";/**翼卡 支付状态*/
    String API_WAIT_DEAL_STATUS = "/v1/app/order/wait/deal/status";/**查询订单待处理状态*/
    String API_CLOSE_ORDER_CLOUD = "/v3/app/order/wechat/close";/**关闭微信订单*/
    String API_GET_TRAFFIC_NUMBER = "/v1/app/4g/traffic/query";/**获取翼卡卡数量*/
    /**
     * The /v4 counterpart of API_GET_ALL_CLOUD_STORAGE_INFO, which holds the /v3 path further
     * down.
     */
    String API_GET_ALL_CLOUD_STORAGE_INFO_V4 = "/v4/app/cloud/device/all/info";
    String API_GET_TRAFFIC_BUY_REMINDER = "/v1/app/4g/traffic/buy/reminder";/**翼卡购买提醒**/
    String API_GET_4G_TRAFFIC_INFO = "/v1/app/4g/traffic/card/query";/**获取翼卡信息*/
    String API_GET_4G_FLOW = "/v1/app/4g/traffic/package";/**获取翼卡套餐*/
    String API_GET_4G_FLOW_2 = "/v2/app/4g/traffic/package";
    String API_CREATE_PAY_ORDER_TRAFFIC = "/v1/app/4g/traffic/package/order/create";/**获取翼卡套餐订单*/
    /**
     * The /v2 version of the order path above; API_GET_4G_FLOW and API_GET_4G_FLOW_2 follow the
     * same /v1 and /v2 pairing.
     */
    String API_CREATE_PAY_ORDER_TRAFFIC_V2 = "/v2/app/4g/traffic/package/order/create";
    String API_CLOSE_ORDER_4G = "/v2/app/4g/order/wechat/close";/*** 关闭翼卡 微信订单支付*/
    String API_GET_CURRENT_ANNOUNCEMENT = "/fenrofen/app/announcement/current";
    String API_GET_ALL_AI_INFO = "/v2/app/ai/order/status"; //获取所有业务套餐信息
    /**
     * The /v3 counterpart of the /v2 status path above; the rest of the path is unchanged.
     */
    String API_GET_ALL_AI_INFO_V3 = "/v3/app/ai/order/status"; //获取所有业务套餐信息——3.0版本
    String API_GET_ALERT_VIDEO_LIST_RED = "/v3/app/event/list/warn";/**获取事件录像列表红点*/
    String API_GET_ALERT_VIDEO_RED = "/v3/app/event/warn";/**获取事件录像红点*/
    String API_GET_ALL_CLOUD_STORAGE_INFO = "/v3/app/cloud/device/all/info";/** 获取所有云存储套餐信息 **/
    String API_GET_ALL_SERVICE_INFO = "/v1/app/user/service/get";/** 获取所有业务套餐信息**/
    String API_GET_CLOUD_STORAGE_PACKAGE_INFO = "/v3/app/cloud/package/info";/** 获取所有3.0云存储信息**/
    /**
     * The /v4 counterpart of the /v3 package info path above.
     */
    String API_GET_CLOUD_STORAGE_PACKAGE_INFO_V4 = "/v4/app/cloud/package/info";/** 获取所有4.0云存储信息**/
    String API_GET_CLOUD_STORAGE_1_SUBSCRIBE_PACKAGE_INFO = "/v3/app/cloudv1/package/select"; /**获取1.0套餐是否可以续费 */
    String API_GET_AI_ORDER_INFO = "/v2/app/ai/order/list"; // 获取AI订单相关信息
    String API_CLOUD_PACKAGE_INFO_SWITCH = "/v4/app/cloud/package/info/get"; // 获取套餐详细信息
    String API_AI_INFO_SWITCH = "/v3/app/ai/order/package/info/get"; // 获取AI套餐详细信息
    String API_CREATE_AI_ORDER = "/v2/app/ai/order/buy"; // 创建AI订单
    String API_CREATE_AI_PAYPAL_ORDER = "/v2/app/paypal/ai/order/buy"; // 创建Pay pal AI订单
    String API_CAPTURE_AI_PAYPAL_ORDER = "/v2/app/paypal/ai/order/capture"; // 验证Paypal AI订单
    String API_CLOSE_ORDER_AI = "/v2/app/ai/order/wechat/close"; // 关闭AI订单待支付订单
    String API_CHECK_APP_VERSION_1 = "/v2/app/upgrade/version/get";/**获取手机升级信息-新协议*/
    String API_GET_USER_OSS_TOKEN = "/v2/app/cloud/sts/user";/** 获取用户头像OSS临时秘钥和区域信息**/
    /**
     * Holds the same string as API_GET_USER_OSS_TOKEN on the line above.
     */
    String API_GET_AVATAR_OSS_IMAGE_TOKEN = "/v2/app/cloud/sts/user"; // 获取用户头像信息相关OSS临时秘钥
    String API_GET_AI_PACKAGE_INFO = "/v2/app/ai/order/package/info"; // 获取AI套餐详细信息
    /**
     * The /v3 counterpart of API_GET_AI_PACKAGE_INFO.
     */
    String API_GET_AI_PACKAGE_INFO_V3 = "/v3/app/ai/order/package/info"; // 获取AI套餐详细信息_3.0版本
    String API_AI_TOTAL_SWITCH = "/v1/app/ai/alarm/switch/update";/**设置对应 IOT 设备的 AI 总开关是否打开**/
    String API_GET_AI_UPDATE_PROJECTS = "/v1/app/ai/alarm/projects/get";/**获取对应 IOT 设备的 AI 项目已订阅的AI列表**/
    String API_AI_UPDATE_PROJECTS = "/v1/app/ai/alarm/projects/update";//设置订阅的 AI 项目
    String API_AI_ALARM_FEEDBACK = "/v1/app/ai/alarm/feedback";//上报用户反馈AI项目结果可用或不可用
    String API_AI_PASSWORD_UPDATE = "/v1/app/ai/password/update";/**修改AI密码**/
    /**
     * Same string as API_BIND_DEVICE_AI_INTERFACE near the top.
     */
    String API_AI_BIND_DEVICE = "/v2/app/ai/order/bind/devices";/**AI套餐套餐绑定设备**/
    String API_ACTIVE_SERVICE_CODE = "/v1/app/act/code/active";/**激活服务码*/
    String API_DEVICES_GET_4G_BIND_MSG = "/v1/third/customer/device/user/get";/**获取4G接口只传入客户自己产品ID和设备ID，可以返回设备是否绑定了套包，未绑定，绑定到谁*/
    /**
     * This and the next two paths repeat the /v3/app/cloud/video/oss info, min and day strings
     * already held by API_GET_SHORT_VIDEOS, API_METHOD_GET_SHORT_VIDEO_MINS and
     * API_METHOD_GET_SHORT_VIDEO_DAYS.
     */
    String API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_VIDEO = "/v3/app/cloud/video/oss/info";
    String API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_TIEMLINE = "/v3/app/cloud/video/oss/min";
    String API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_CALENDAR = "/v3/app/cloud/video/oss/day";
    String API_DEL_ALERT_VIDEO_DELETE_DAY = "/v3/app/event/delete/day";
    String API_DEL_ALERT_VIDEO_DELETE_DELETE = "/v3/app/event/delete/device";
    String API_DEL_ALERT_VIDEO_DELETE_INDEX = "/v3/app/event/delete/index";
    /**
     * The four delete routes above share the /v3/app/event/delete prefix and differ only in their
     * final segment.
     */
    String API_DEL_ALERT_VIDEO_DELETE_PART = "/v3/app/event/delete/part";

    String API_NON_CORE_INFO = "/v1/app/device/noncore/info/get";//获取设备非核心信息

    String API_SERVICE_PACKAGE_TRIAL_STATUS = "/v1/app/trial/status"; /* 获取是否领取过套餐 */
    String API_SERVICE_PACKAGE_TRIAL_INFO = "/v1/app/package/trial/info";/* 获取可以领取的套餐信息 */
    String API_SERVICE_PACKAGE_TRIAL = "/v1/app/order/trial";/* 领取套餐 */
    String API_DEVICES_WITH_NEWEST_MSG_NEW = "/v3/app/event/new/get";/*获取app和服务器的最新消息和不同类型消息的新消息开关*/
    /**
     * Same string as API_DEVICES_WITH_NEWEST_MSG_NEW on the line above.
     */
    String API_GET_ALERT_VIDEO_NEW_MESSAGE = "/v3/app/event/new/get";   /*** 获取事件录像新消息摘要*/
    String API_DEVICES_ADD_TOKEN = "/v1/app/token/get";/*添加过程中获取token*/
    String API_ARENTI_ADVERT_GET = "/v1/app/advert/get";
    String API_ARENTI_ADVERT_MARK = "/v1/app/advert/mark";
    String API_CUSTOMER_ADVERT_CHAT = "/fenrofen/app/customer/advert/chat"; //转发客服消息第一条
    String API_CUSTOMER_ADVERT_FEEDBACK = "/fenrofen/app/customer/message/feedback";      /*获取工单信息*/
    String API_CUSTOMER_ADVERT_TRANSFER = "/fenrofen/app/customer/advert/transfer"; /**转换成留言*/
    /**
     * PPS平台新功能
     */
    String PPS_SHARE_ACCEPT_LIST = "/pps/share/accept/list";/*** PPS 历史联系人列表*/
    /**
     * New search
     */
    String API_NEW_SEARCH_HAS = "/v1/app/new/explore/has";/** 是否展示 new 标志 **/
    String API_NEW_SEARCH_MARK = "/v1/app/explore/mark";/** 记录查看 new 标志 **/
    String API_GET_APN_INFO = "/v1/app/apns/info/get"; /*获取APN信息与收费信息*/
    /**
     * PPS家庭成员分享
     */
    String API_FAMILY_ADD_MEMBER = "/v1/app/home/member/add"; /*新增家庭成员——导入联系人*/
    /**
     * Same string as API_HOME_SEARCH_SHARED_CONTACT a few lines down.
     */
    String API_FAMILY_ADD_MEMBER_SEARCH = "/v1/app/home/member/user/search"; /*新增家庭成员——搜索*/
    String API_FAMILY_DEVICE_PERMISSION_UPDATE = "/v1/app/home/permission/device/update";
    String API_FAMILY_REMOVE_MEMBER = "/v1/app/home/member/remove"; /*所有者移除家庭成员*/
    String API_FAMILY_MEMBER_NAME_UPDATE = "/v1/app/home/member/name/update"; /*设置家庭成员名称*/
    /**
     * Same string as API_HOME_INVITED_CONTACT_LIST on the next line.
     */
    String API_FAMILY_MEMBER_HISTORY = "/v1/app/home/member/user/history"; /*历史联系人*/
    String API_HOME_INVITED_CONTACT_LIST = "/v1/app/home/member/user/history";/*历史联系人*/
    String API_HOME_SEARCH_SHARED_CONTACT = "/v1/app/home/member/user/search";/*搜索联系人*/
    String API_FAMILY_MEMBER_LEAVE = "/v1/app/home/member/leave"; /*成员删除家庭*/
    String API_UPDATE_SHARE_PERMISSION_NEW = "/v1/app/share/access/sign/update";/*PPS分享权限修改*/
    String API_DEAL_HOME_SHARE_MSG = "/v1/app/home/message/deal";/*同意家庭邀请*/
    String API_REVOKE_MEMBER_INVITATION = "/v1/app/home/invite/revoke"; //撤销操作
    /**
     * 机器人预置点
     */
    String API_GET_PRESET_POINT_LIST = "/v1/app/preset/point/list/get";     /*获取坐标点信息*/
    String API_SAVE_PRESET_POINT = "/v1/app/preset/point/save";      /*保存坐标点或地址信息*/
    /**
     * No placeholder, so any parameters for the upload address travel outside this path string.
     */
    String API_GET_PRESET_OSS_TOKEN = "/v1/app/oss/upload/token/get";     /*获取上传地址*/
    /**
     * 留言
     */
    String API_GET_VOICE_MAIL_LIST = "/v1/app/bell/voice/list/get";// 获取留言列表
    String API_GET_VOICE_PET_MAIL_LIST = "/v2/app/voice/mail/list";// 获取宠物留言列表
    String API_UPLOAD_VOICE_NEW = "/v2/app/voice/mail/put";// 上传宠物留言
    /**
     * The pet voice mail list, put and remove routes share /v2/app/voice/mail and differ only in
     * their last segment.
     */
    String API_DEL_PET_VOICE_NEW = "/v2/app/voice/mail/remove";// 删除宠物留言
    /**
     * 宠物定位器
     */
    String API_GET_LATEST_PET_INFO = "/v1/app/pet/locator/pet/list";// 获取宠物信息
    String API_UPDATE_LATEST_PET_INFO = "/v1/app/pet/locator/pet/update";// 更新宠物信息
    String API_GET_LATEST_LOCATION = "/v1/app/pet/locator/positioning/newest/list";// 获取最新定位
    String API_GET_LATEST_HISTORY_LIST = "/v1/app/pet/locator/positioning/history/lists";// 获取历史定位
    String API_GET_LATEST_SPORT_LIST = "/v1/app/pet/locator/motion/lists";// 获取运动数据
    /**
     * The fencing routes come in list and update pairs under /v1/app/pet/locator, one pair with
     * the dummy segment and one with wifi.
     */
    String API_GET_LATEST_LOCATION_FENCE_LIST = "/v1/app/pet/locator/dummy/fencing/list";// 获取电子围栏
    String API_UPDATE_LATEST_LOCATION_FENCE_LIST = "/v1/app/pet/locator/dummy/fencing/update";// 更新电子围栏
    String API_GET_LATEST_WIFI_FENCE_LIST = "/v1/app/pet/locator/wifi/fencing/list";// 获取wifi围栏
    String API_UPDATE_LATEST_WIFI_FENCE_LIST = "/v1/app/pet/locator/wifi/fencing/update";// 更新wifi围栏
    String API_GET_WARNING_LIST = "/v1/app/pet/locator/alarm/rules/warning/list";// 获取告警规则
    String API_UPDATE_WARNING_LIST = "/v1/app/pet/locator/alarm/rules/warning/update";// 更新告警规则
    /**
     * 监测数据
     */
    String API_GET_MRDA_MONITOR_DATA = "/v1/app/monitor/data/get";// 获取监测数据
    String API_GET_MRDA_MOVEMENT_DATA = "/v1/app/monitor/data/body/movement";// 获取体动数据
    String API_GET_MRDA_MOVEMENT_WEEK_DATA = "/v1/app/monitor/data/body/movement/week";// 获取一周体动数据
    String API_GET_MRDA_SLEEP_WEEK_DATA = "/v1/app/monitor/data/sleep/week";// 获取一周睡眠数据
    /**
     * 中继设备接口
     */
    String API_CHIME_GET_TOKEN = "/app/token-relay/get";    /** 获取token*/
    String API_CHIME_BIND_SUBDEVICES = "/pps/relay/device/binding/app";    /** 绑定中继设备下的子设备*/
    String API_CHIME_UNBIND_SUBDEVICES = "/pps/relay/device/unbinding";    /** 解绑中继设备下的子设备*/
    String API_CHIME_STATUS = "/fenrofen/app/iot/device/online";    /** 获取状态*/
    String API_CHIME_GET_ADDITABLE_SUBDEVICES = "/pps/relay/device/list/can";    /** 获取中重设备下存在可添加的子设备列表*/
    String API_CHIME_GET_ADDED_SUBDEVICES = "/pps/relay/device/list";    /** 获取中重设备下已添加的子设备列表*/
    String API_CHIME_GET_RINGS = "/pps/relay/ring/list";    /** 中继设备下获取自定义铃声曲目列表*/
    /**
     * The only path here with a /v12 segment and a /devices root, so it does not follow the
     * /vN/app layout of its neighbours.
     */
    String API_CHIME_ADD = "/v12/devices/relay/binding";    /** 平台增加预置门铃*/
    String API_CHIME_REMOVE = "/pps/relay/remove";    /** 中重删除中继设备*/
    String API_DEVICES_WITH_NEWEST_MSG = "/v1/app/msg/alert/latest/list";/* 获取最新消息* */
    String API_GET_DEVICE_ALL_DAY_MSG = "/v1/app/history/message/list/get";/*获取指定设备内容当天消息记录*/
    /**
     * One %s becomes the file name in front of .png: String.format(API_DEVICE_ICON_PATH, "X1")
     * gives "/deviceInfo/X1.png".
     */
    String API_DEVICE_ICON_PATH = "/deviceInfo/%s.png";/*通过productId与设备型号决定设备展示为哪个图标*/

    String API_GET_VIDEO_URL = "/fenrofen/distribute/network";/*获取视频播放的地址*/
    String API_UPLOAD_UPGRADE_LOG = "/v3/app/upgrade/device/logs";   /** 设备升级相关 v3上报升级信息*/
    String API_REPORT_ERROR = "/v3/app/error/report/logs";   /** 异常重启上报*/
    String API_DEVICE_TRANSFER = "/v1/app/device/transfer/exec";   /**设备转让*/
    String API_TRANSFER_STATUS = "/v1/app/device/transfer/status";   /**转让状态查询*/
    String ACCOUNT_MOVE_EVENT = "/v1/app/user/migration";   /**账户迁移*/
    String ACCOUNT_MOVE_STATUS = "/v1/app/user/migration/status/get";   /**账户迁移状态查询*/

    /**
     * The /v1 route beside the /ppstrongs updateNickName.action path; both remain defined.
     */
    String API_METHOD_EDIT_NAME_V1 = "/v1/app/nick/name/update";   /**修改设备别名*/
    String API_TRANSFER_CHECK = "/v1/app/device/transfer/check";   /**设备软转前检查*/
    String API_TRANSFER_QR_TOKEN = "/v1/app/device/transfer/verify";   /**设备软转-获取二维码token*/
    String API_TRANSFER_VERIFICATION_GET = "/v1/app/device/transfer/email/verification/get";   /**设备软转-获取邮件*/
    String API_TRANSFER_VERIFICATION_STATUS = "/v1/app/device/transfer/email/auth";   /**设备软转-获取邮件状态*/
    /**
     * Unlike the transfer email routes above, this path has no transfer segment and lives directly
     * under /v1/app.
     */
    String API_VERIFICATION_CHECK = "/v1/app/verification/check";   /**邮箱/手机验证码校验*/

    // 获取翼卡卡号与iccid
    String API_SIM_INFO = "/v1/app/sim/link/get";
}
