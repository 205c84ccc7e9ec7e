/*
 * Holds the command names exchanged with web pages as string constants, plus one `command` field
 * that each instance carries. Subclasses add the fields a given command needs, and callers match
 * an instance by comparing its `command` against these constants. The constants are static, so
 * they are read as `BaseCmd.CMD_X` without any instance. As `static final` String literals they
 * are compile-time constants, so the Java compiler copies each value into every class that reads
 * it. Changing a value therefore means recompiling all of those users.
 */
package support.jalrorix.commonlib.model;

/**
 * Abstract but with no abstract methods, so it can't be instantiated itself; each subclass
 * inherits `command` and every name below.
 */
public abstract class BaseCmd {
    /**
     * Null until assigned or filled in. A value built at runtime is a different String object from
     * the literal, so match it with `equals` rather than `==`.
     */
    public String command;

    public static final String CMD_IMG_CHOOSE = "imgchoose";
    /**
     * Not the same as `CMD_IMGUPLOAD` further down, whose value is "imgupload"; the two strings
     * never match each other.
     */
    public static final String CMD_IMG_UPLOAD = "imgpathupload";

    /**
     * The reply value is not the request value plus a fixed suffix ("imgchoose" versus
     * "imgchoosedret"), so each pair must be matched by its own literal.
     */
    public static final String CMD_IMG_CHOOSE_RET = "imgchoosedret";
    public static final String CMD_OPEN_VIEW = "openview";

    public static final String CMD_CLOSE_VIEW = "closeview";

    public static final String CMD_CLOSE_VIEW_ALL = "closeall";

    /**
     * Mixed case. `equals` is case-sensitive, so "closeviewtabs" would not match this.
     */
    public static final String CMD_CLOSE_VIEW_TABS = "closeViewTabs";

    public static final String CMD_REFRESH_VIEW = "refreshview";

    /**
     * The value "hideview" does not follow the constant's name, so look up the command text by its
     * value.
     */
    public static final String CMD_HIDE_INTERRUPT = "hideview";

    public static final String CMD_ACTIONS = "actions";

    public static final String CMD_MESSAGE = "message";

    public static final String CMD_CONTEXT = "context";

    /**
     * The value "register" is also the start of `CMD_OPEN_MAIN`'s value "register_open_main". Only
     * an exact comparison tells them apart; a prefix test would catch both.
     */
    public static final String CMD_REGISER = "register";

    public static final String CMD_APP_SIGN = "appsign";

    public static final String CMD_APP_LOGIN = "applogin";

    public static final String CMD_APP_ANIMATION = "appanimation";

    /**
     * Uses an underscore, unlike the run-together values above it, so a caller can't derive one
     * style from the other.
     */
    public static final String CMD_APP_POPUP = "app_popup";

    public static final String CMD_APP_DOWNLOAD = "app_download";

    public static final String CMD_SHOW_ALERT = "showalert";

    public static final String CMD_SHOW_TIPS = "showtips";

    public static final String CMD_COIN_TIP = "cointips";

    public static final String CMD_LOGIN_IM = "login_im";

    public static final String CMD_DEL_IM = "del_imfriend";

    public static final String CMD_REGTOKEN = "regtoken";

    public static final String CMD_UNREGISTER = "unregister";

    public static final String CMD_OPEN_TAB = "opentab";

    public static final String CMD_OPEN_CACHEDIR = "opencachedir";

    public static final String CMD_TITLE_CHANGED = "titlechanged";

    public static final String CMD_REFRESH_HTML = "refresh_html";

    public static final String CMD_ALERT_MEMBER = "alert_member";

    public static final String CMD_ALERT_MEMBER_WEBVIEW = "alert_member_webview";

    public static final String CMD_LOGINSTATUS = "loginstatus";

    /**
     * 断开连接
     */
    public static final String CMD_RELOGIN = "relogin";

    public static final String CMD_OPEN_TOOLS = "opentools";

    public static final String CMD_OPEN_LOGIN = "openloginview";

    public static final String CMD_OPEN_BIND_PHONE = "openbindphoneview";

    public static final String CMD_OPEN_CHANGE_PHONE = "openchangephoneview";

    public static final String CMD_OPEN_CHANGE_PWD = "openchangepwdview";

    /**
     * 把主app的cookie传递进h5
     */
    public static final String CMD_SYS_COOKIE = "syscookie";

    public static final String CMD_LIVE = "enter_live_room";

    public static final String CMD_LIVE_REPLAY = "enter_live_replay";

    /**
     * 删除课程，重新获取课程包, 跟schedule中的refresh_user_info概念一样
     */
    public static final String CMD_REFRESH_USER = "refresh_user_info";

    /**
     * 现在schedule也使用这个删除，所以这个跟上面是同一概念
     */
    public static final String CMD_REFRESH_MAIN = "refresh_main_page";

    /**
     * 退出登录
     */
    public static final String CMD_OPEN_MAIN = "register_open_main";


    /**
     * The value "refresh_userlogin" is unrelated to "refresh_user_info" above; the two are
     * separate commands.
     */
    public static final String CMD_USER_BIND_NEW_PHONE = "refresh_userlogin";

    /**
     * 发放奖章
     */
    public static final String CMD_GET_NEWMEDAL = "get_new_medal";

    public static final String CMD_SET_PUSH_TAG = "set_push_tag";

    public static final String CMD_WEBVIEW_POP = "webview_popup";

	public static final String CMD_WEB_MENU = "show_menu_action";

	public static final String CMD_CLOSE_WEB_DIALOG = "close_popup";

	public static final String CMD_SHOW_WEB_DIALOG = "show_popup";

	public static final String CMD_CHANGE_TAB_NAME = "change_tab_show";

    public static final String CMD_REMOVE_DIALOG = "cancel_dialog";

    /**
     * 将课程包加入书架
     */
    public static final String CMD_ADD_BOOK = "addbookshelf";

    public static final String CMD_APP_ACTION = "app_action";

    public static final String CMD_QUERY_CSMSG = "query_csmsg";

    public static final String CMD_QUERY_SYSTEM_MESSAGE = "querysys";

    public static final String CMD_SET_READ = "set_is_read";

    public static final String CMD_SWITCH_MEMBER = "switch_member";

    public static final String CMD_OPEN_URL = "openurl";

    /**
     * Has no CMD_ prefix, like `GET_GRP_UNREAD` below, so a search for CMD_ names misses both.
     */
    public static final String GET_STUDY_TIME = "get_study_time";

    public static final String GET_GRP_UNREAD = "get_grp_unread";

    public static final String CMD_QUERY_TOKEN = "query_token";

    public static final String CMD_REFRESH_BOOKTOKEN = "refresh_booktoken";

    public static final String CMD_DOWNLOAD = "download";

    public static final String CMD_CHECK_DOWNLOAD = "check_downloadresoure";

    public static final String CMD_AUDIOSCORE = "audioscore";

    public static final String CMD_HIDE_AUDIOSCORE = "hideaudioscore";

    public static final String CMD_AUDIO_UPLOAD = "audioupload";

    public static final String CMD_SIGN = "sign";

    public static final String CMD_OPEN_NATIVE = "opennative";

    public static final String CMD_OPEN_PACKAGE = "openpackage";

    public static final String CMD_QUERY_APPS = "query_apps";

    public static final String CMD_CHECK_PAY = "query_support_pay";

    public static final String CMD_ALL_PAY = "query_all_support_pay";

    /**
     * The reply to `CMD_ALL_PAY` shares no common stem with its request value.
     */
    public static final String CMD_ALL_PAY_RET = "client_support_pay";

    /**
     * The value "alipay" is what is matched; the generic constant name carries no meaning at
     * runtime.
     */
    public static final String CMD_PAY = "alipay";

    /**
     * Mixed case ("Req"), as is `CMD_WX_AUTH_RET`'s "Rsp"; both must be compared exactly.
     */
    public static final String CMD_WX_PAY = "wxpayReq";

    public static final String CMD_WX_AUTH = "wxoauthReq";

    public static final String CMD_WX_AUTH_RET = "wxoauthRsp";

    public static final String CMD_PAYSUCCESS = "paysuccess";

    public static final String CMD_PAUSE_PACKAGE = "pausepackage";

    /**
     * Camel-case value, as is "refreshMyBook" below.
     */
    public static final String CMD_PIC_OPENBOOK = "openMyBook";

    public static final String CMD_PIC_REFRESHBOOK = "refreshMyBook";

    public static final String CMD_GET_BOOK = "getbook";

    public static final String CMD_COMMIT_WORK = "commitwork";

    public static final String CMD_MODIFY_WORK = "modifywork";

    public static final String CMD_LBS = "getcurposition";

    /**
     * Pairs with `CMD_LBS` by name, but the values differ in their first word ("get" versus
     * "post").
     */
    public static final String CMD_LBS_RET = "postcurposition";

    public static final String CMD_AREA_SELECTED = "update_selected_area";

    /**
     * The value "computeruser" does not follow the constant's name.
     */
    public static final String CMD_OPEN_SCANNER = "computeruser";

    public static final String CMD_OPEN_SCANNER_RET = "postscanQRCode";

    public static final String CMD_SCANNER = "scanQRCode";

    /**
     * Has the same value as `CMD_OPEN_SCANNER_RET`, so an incoming "postscanQRCode" can't be told
     * apart by string. A `switch` can't list both constants as cases either, because duplicate
     * case labels do not compile.
     */
    public static final String CMD_SCANNER_CALLBACK = "postscanQRCode";

    public static final String CMD_QUERY_MAC_ADDRESS = "query_mac_address";

    public static final String CMD_QUERY_MAC_ADDRESS_RET = "postmacaddress";

    public static final String CMD_PAUSE_VIDEO = "pause_video";

    public static final String CMD_IMGUPLOAD = "imgupload";
    /**
     * Here the reply just appends "ret", but other pairs use "result" or unrelated words, so no
     * single suffix rule holds across the file.
     */
    public static final String CMD_IMGUPLOAD_RET = "imguploadret";


    public static final String CMD_MOB_CLICK = "mobclick";

    public static final String CMD_TA_CLICK = "tga_event";

    public static final String CMD_STATUSBAR_CONTROL = "statusbarcontrol";

    /**
     * Camel case, unlike "statusbarcontrol" just above.
     */
    public static final String CMD_STATUSBARHEIGHT = "statusBarHeight";

    public static final String CMD_AUDIO_SCORE_INIT = "audioscoreinit";

    public static final String CMD_OPEN_AUDIO_SCORE = "open_audio_score";

    /**
     * Spells "Qr" where `CMD_SCANNER` spells "QR"; an exact comparison sees them as different
     * strings.
     */
    public static final String CMD_SCAN_QR_CODE = "nblocalScanQrCode";

    public static final String CMD_OPEN_CHINESE_TEST = "open_chinese_test";

    public static final String CMD_REPORT_STUDY_TIME = "report_study_time";

    public static final String CMD_OPEN_MINIPROG = "openMiniProgram";

    public static final String CMD_OPEN_GAME = "open_game_normal_mode";

    public static final String CMD_OPEN_GAME_PVP = "open_game_pvp_mode";

    /**
     * This and the next two values belong to separate payment commands, each with its own spelling
     * and case.
     */
    public static final String CMD_UNION_PAY = "chinapay";
    public static final String CMD_HWPAYREQ = "hwpayReq";
    public static final String CMD_HUAWEI_CHN_PAY = "huaweichn";

    public static final String CMD_SAVE_IMG = "save_picture";

    public static final String CMD_SAVE_IMG_RET = "save_picture_results";

    public static final String CMD_GET_WXSHARE_CONTENT = "wxshare";

    public static final String CMD_PLAY_SOUND = "play_effect_audio";

    public static final String CMD_PLAY_BG_MUSIC = "play_background_audio";

    public static final String CMD_CONTROL_BG_MUSIC = "control_background_audio";

    public static final String CMD_MODIFY_PHONE_NUMBER = "modifyPhoneNumber";

    public static final String CMD_OPEN_PICTURE_BOOK = "openPictureBook";

    public static final String CMD_EXERCISE_REVIEW = "open_exercises_review";

    public static final String CMD_CHECK_VOCAB = "check_vocab_unit";

    public static final String CMD_REVIEW_CLASS = "review_video";

    /**
     * The value is "openreply", and that is what gets matched.
     */
    public static final String CMD_OPEN_REPLAY = "openreply";

    /**
     * The value "eq_test" is the command text matched for this constant.
     */
    public static final String CMD_DETECT_DEVICE = "eq_test";

    public static final String CMD_CLASS_SCHEDULE = "class_schedule";

    public static final String CMD_BROADCAST_ACTION = "broadcast_action";

    public static final String CMD_NOTICE_POLICY = "vschool_notice_policy";

    public static final String CMD_CLEAR_NOTIFICATION = "clear_notify";

    public static final String CMD_GET_HW_TOKEN = "get_hw_token";

    public static final String CMD_OPEN_CALENDAR = "openCalendar";

    public static final String CMD_CLOSE_CALENDAR = "closeCalendar";

    public static final String CMD_VERIFY_EXERCISE = "verify_exercise";

    public static final String CMD_BEGIN_APPLICATE = "beginApplicate";

    public static final String CMD_OPEN_PARENT_CONTROL = "open_parent_control";

    public static final String CMD_PHOTO = "view_photos";

    public static final String CMD_VIDEO_PLAY = "videoplay";

    /**
     * "playaudio" and `CMD_PLAY_AUDIO`'s "play_audio" differ only by the underscore, and they
     * never match each other.
     */
    public static final String CMD_PLAYAUDIO = "playaudio";

    public static final String CMD_PLAYCONTROL = "playcontrol";

    public static final String CMD_PLAYOPERATE = "playoperate";

    public static final String CMD_MEDIA_DOWNLOAD = "mediadownload";

    public static final String CMD_BACK_SHOW_CONTROL = "backshowcontrol";

    public static final String CMD_BACK_CONTROL = "backcontrol";

    public static final String CMD_SCREEN_SHOT = "screenshot";

    public static final String CMD_CHECK_FACE = "checkFace";

    public static final String CMD_JUMP_TAB = "jump_tab";

    public static final String CMD_JUMP_LANMU = "jump_lanmu";

    public static final String CMD_DEVICE_NET_INFO = "get_device_net_info";

    public static final String CMD_CS_MESSAGE = "cs_message";

    public static final String CMD_NOTIFICATION = "notify";

    public static final String CMD_SHOW_LOGIN_VIEW = "showLoginView";

    public static final String CMD_SEARCH_CONTROL = "searchcontrol";

    public static final String CMD_PDF = "pdfshare";

    public static final String CMD_MENU_CONTROL = "menucontrol";

    /**
     * Spelled as it stands; the literal must match exactly.
     */
    public static final String CMD_OPEN_JSOTT_LANCHER = "open_jsott_lancher";

    /**
     * The longest value here; it differs from the next constant's value only in its middle word.
     */
    public static final String CMD_REFRESH_CLICK = "refresh_clickread_dailytask_progress";

    public static final String CMD_REFRESH_GAME = "refresh_game_dailytask_progress";

    public static final String CMD_OPEN_DEVICE_SETTING = "open_device_setting";

    public static final String CMD_OPEN_DEVICE_NET_SETTING = "open_device_net_setting";

    //勿打扰时段开关
    public static final String CMD_CHANGE_NOTICE_POLICY = "change_app_notice_policy";

    public static final String CMD_JUMP_PAGE = "jump_page";

    /**
     * 在极速背单词单词打卡里面播放音频
     */
    public static final String CMD_PLAY_AUDIO = "play_audio";

    /**
     * 通知播放记录
     */
    public static final String CMD_PLAY_INFO = "notify_play_info";

    /**
     * 发送roomwish给smallroom或者web
     */
    public static final String CMD_SEND_WISH = "sendwish";

    /**
     * 上传作业,上传的时候app显示遮罩，上传完毕关闭遮罩
     */
    public static final String CMD_WORKSUPLOAD = "worksupload";
    /**
     * The reply appends "result" to the request value "worksupload", unlike the "ret" used for
     * image uploads.
     */
    public static final String CMD_WORKSUPLOAD_RET = "worksuploadresult";
    public static final String CMD_STEM_QUERY = "stemQueryUserRole";
    public static final String CMD_STEM_SURVEY = "stemSurveyComplete";
    public static final String CMD_VIDEO_PREVIEW = "activity_video_preview";
    public static final String CMD_VIDEO_EDITED = "activity_video_edited";
    public static final String CMD_SAVE_CONFIG = "user_config";
    public static final String CMD_QUERY_CONFIG = "query_user_config";
    public static final String CMD_QUERY_STUDY = "query_study_state";
    public static final String CMD_UPLOAD_DNSINFO = "uploaddnsinfo";
    public static final String CMD_UPLOAD_LOG = "uploadlog";

    public static final String CMD_SAVE_VIEW_CONFIG = "view_config";
    public static final String CMD_QUERY_VIEW_CONFIG = "query_view_config";
    /**
     * Spelled as it stands, like `CMD_GEYAN`'s "geyan_vertify".
     */
    public static final String CMD_CMCC="cmcc_vertify";

    public static final String CMD_UPDATE_CONTACT = "updatecontacts";
    public static final String CMD_UPDATE_CONTACT_RET = "updatecontactsresult";
    public static final String CMD_GEYAN = "geyan_vertify";
    //ar指定游戏页面加载完成信息发送回来继续运行
    public static final String CMD_APP_READY_SUCC = "app_ready_succ";

    public static final String CMD_APP_BOOKDOWN = "app_bookdown";
    public static final String CMD_START_RECORD = "startrecord";
    public static final String CMD_END_RECORD = "endrecord";

    /**
     * Differs from `CMD_AUDIOSCORE` ("audioscore") and `CMD_AUDIO_SCORE_INIT`, so each audio-score
     * command needs its own exact match.
     */
    public static final String CMD_START_AUDIO_SCORE = "startaudioscore";
    public static final String CMD_END_AUDIO_SCORE = "endaudioscore";

    public static final String CMD_PLAY_AUDIO_HISTORY = "play_audio_history";

    public static final String CMD_OPEN_SCHEDULE_MENU = "open_schedule_menu";

    /**
     * The value "title_index" does not follow the constant's name.
     */
    public static final String CMD_TAB_LAYOUT = "title_index";

    /**
     * The value is "open_social_zone_page", which is what gets matched.
     */
    public static final String CMD_OPEN_CIRCLE = "open_social_zone_page";

    public static final String CMD_ENTER_WX_RACE = "enter_wx_race";
    public static final String CMD_ENTER_CLASS = "enter_class_room";


    public static final String CMD_UPLOAD_PACKAGE_PROGRESS = "uploadapkprogress"; // 告知h5升级包下载进度

    /**
     * Camel case, like "openCalendar".
     */
    public static final String CMD_CHECKCALENDARSTATE = "checkCalendarState"; //-- 签到

    public static final String CMD_BOOK_SHORTCUT = "book_shortcut"; //-- 创建课程shortcut

    public static final String CMD_OPEN_MARKET = "open_market"; //-- iot子设备跳转应用市场标签

    /**
     * The last constant here; a new command is added as another `static final` literal, and its
     * value must not repeat an existing one, or the two can't be told apart.
     */
    public static final String CMD_OPEN_SHORT_VIDEO = "open_short_video";
}
