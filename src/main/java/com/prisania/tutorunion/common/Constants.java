/*
 * Holds app-wide constants that other code reads by static access: Intent extra keys,
 * activity-result request codes, tags that name which network request a callback is answering,
 * request-parameter keys, complaint type codes, SMS purpose types and web page addresses. The
 * class has no methods, so every value is reached as Constants.NAME. The integer codes fall in
 * separate bands: request-state results are 1000 and 1001, and activity request codes run from
 * 1004 to 1014 with no value repeated, so a result handler that switches on one of them cannot
 * mistake it for another. Most fields are final, but several String fields, such as
 * CURRENT_FRAGMENT, SEARCH_CONTENT, APP_ID and URL, are plain static and can be reassigned at
 * runtime, which makes them mutable state shared by every screen that reads or writes them. The
 * page addresses near the end are each computed once, during class initialization, by joining URL
 * with a path, so a later assignment to URL does not change them.
 */
package com.prisania.tutorunion.common;

/**
 * 该类用于记录使用较为频繁且较为全局的字符串。
 */
@SuppressWarnings("WeakerAccess")
public class Constants {



    //---------------------------------------application相关------------------------------------------------
    /**
     * 微信的appID
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 数据库的密码。
     */
    public static final String DB_PASSWORD_KEY = "YOUR_DB_PASSWORD";
    /**
     * 缓存——是否自动登陆。
     */
    public static String IS_AUTO_LOGIN = "IS_AUTO_LOGIN";

    //---------------------------------------请求相关------------------------------------------------
    /**
     * 请求网络成功。
     */
    public static final int REQUEST_STATE_SUCCESS = 1000;
    /**
     * 请求网络失败。
     */
    public static final int REQUEST_STATE_FAIL = 1001;
    /**
     * 每页的请求数量。
     */
    public static final int PAGE_SIZE = 20;


    //---------------------------------------Intent相关--------------------------------------------------

    public static final String ACTIVITY_GYM = "ACTIVITY_GYM";
    /**
     * 传递活动类型的Intent标签。
     */
    public static final String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    /**
     * 传递选取图片参数的请求码。
     */
    public static final int REQUEST_CODE_ALBUM = 1004;
    /**
     * 传递选择logo参数的请求码。
     */
    public static final int REQUEST_CODE_LOGO = 1005;
    /**
     * 传递营业执照参数的请求码。
     */
    public static final int REQUEST_CODE_BUSINESS_LICENCE = 1006;
    /**
     * 传递机构介绍参数的请求码。
     */
    public static final int REQUEST_CODE_INTRODUCTION = 1007;
    /**
     * 传递富文本内容参数的请求码。
     */
    public static final int REQUEST_CODE_RICH_TEXT = 1008;
    /**
     * 传递富文本的标题参数的请求码。
     */
    public static final int REQUEST_CODE_RICH_TITLE = 1009;
    /**
     * 添加老师的请求码。
     */
    public static final int REQUEST_CODE_ADD_TEACHER = 1010;
    /**
     * 文章标题请求码
     * */
    public static final int REQUEST_CODE_ARTICLE_TITLE = 1011;
    /**
     * 文章作者请求码
     * */
    public static final int REQUEST_CODE_ARTICLE_AUTHOR = 1012;
    /**
     * 文章预览请求码
     * */
    public static final int REQUEST_CODE_ARTICLE_PREVIEW = 1013;
    /**
     * 获取二维码请求码。
     */
    public static final int REQUEST_GET_QRCODE = 1014;
    /**
     * 传递文章标题的Intent标签。
     */
    public static final String ARTICLE_TITLE = "ARTICLE_TITLE";
    /**
     * 传递文章信息的Intent标签。
     */
    public static final String ARTICLE_INFO = "ARTICLE_INFO";
    /**
     * 传递创作文章参数的Intent标签。
     */
    public static final String CREATION_ARTICLE = "CREATION_ARTICLE";
    /**
     * 传递草稿文章参数的Intent标签。
     */
    public static final String DRAFT_ARTICLE = "DRAFT_ARTICLE";
    /**
     * 传递创作问题参数的Intent标签。
     */
    public static final String CREATION_QUESTION = "CREATION_QUESTION";
    /**
     * 传递草稿问题参数的Intent标签。
     */
    public static final String DRAFT_QUESTION = "DRAFT_QUESTION";
    /**
     * 传递创作回答参数的Intent标签。
     */
    public static final String CREATION_REPLY = "CREATION_REPLY";
    /**
     * 传递头部Toolbar标题参数的Intent标签。
     */
    public static final String TOOLBAR_TITLE = "TOOLBAR_TITLE";
    /**
     * 传递收到的邀请参数的Intent标签。
     */
    public static final String BE_INVITED_QUESTION = "BE_INVITED_QUESTION";
    /**
     * 传递收到的深度问答邀请参数的Intent标签。
     */
    public static final String BE_INVITED_DEEP = "BE_INVITED_DEEP";
    /**
     * 当前展示的被邀请页面的fragment。
     */
    public static String BE_INVITED_FRAGMENT = "";
    /**
     * 传递收藏postion的Intent标签。
     */
    public static final String FRAGMENT_MY = "FRAGMENT_MY";
    /**
     * 传递当前展示的fragment的Intent标签。
     */
    public static String CURRENT_FRAGMENT = "";
    /**
     * 传递当前展示的fragment的Intent标签。
     */
    public static String CREATION_FRAGMENT = "";
    /**
     * 传递当前展示的fragment的Intent标签。
     */
    public static String DRAFT_FRAGMENT = "";
    /**
     * 传递个人主页中的fragment的Intent标签。
     */
    public static String PERSONAL_PAGE_FRAGMENT = "";
    /**
     * 传递文章的Intent标签。
     */
    public static final String PERSONAL_PAGE_ARTICLE = "PERSONAL_PAGE_ARTICLE";
    /**
     * 传递回答的Intent标签。
     */
    public static final String PERSONAL_PAGE_REPLY = "PERSONAL_PAGE_REPLY";
    /**
     * 传递相册的Intent标签。
     */
    public static final String PERSONAL_PAGE_ALBUM = "PERSONAL_PAGE_ALBUM";
    /**
     * 传递文章ID的Intent标签。
     */
    public static final String ARTICLE_ID_LOWER = "a_id";
    /**
     * 传递用户ID的Intent标签。
     */
    public static final String USER_ID_LOWER = "u_id";
    /**
     * 传递证件审核驳回原因的Intent标签。
     */
    public static final String IDENTIFICATION_REJECT_REASON = "IDENTIFICATION_REJECT_REASON";
    /**
     * 传递证件照中正面请求的标签。
     */
    public static final String NETWORK_REQUEST_CARD_FACE = "NETWORK_REQUEST_CARD_FACE";
    /**
     * 传递证件照中反面请求的标签。
     */
    public static final String NETWORK_REQUEST_CARD_BACK = "NETWORK_REQUEST_CARD_BACK";
    /**
     * 传递证件照中手持请求的标签。
     */
    public static final String NETWORK_REQUEST_CARD_HAND = "NETWORK_REQUEST_CARD_HAND";
    /**
     * 传递添加VIP老师搜索结果请求的标签。
     */
    public static final String NETWORK_REQUEST_INVITE_STAR_TEACHER = "NETWORK_REQUEST_INVITE_STAR_TEACHER";
    /**
     * 传递删除VIP老师请求的标签。
     */
    public static final String NETWORK_REQUEST_DELETE_STAR_TEACHER = "NETWORK_REQUEST_DELETE_STAR_TEACHER";
    /**
     * 传递同意深度问答的请求的标签。
     */
    public static final String NETWORK_REQUEST_DEEP_INVITE_AGREE = "NETWORK_REQUEST_DEEP_INVITE_AGREE";
    /**
     * 传递拒绝深度问答的请求的标签。
     */
    public static final String NETWORK_REQUEST_DEEP_INVITE_REFUSE = "NETWORK_REQUEST_DEEP_INVITE_REFUSE";
    /**
     * 传递请求问题类型的请求的标签。
     */
    public static final String NETWORK_REQUEST_QUESTION_TYPE = "NETWORK_REQUEST_QUESTION_TYPE";
    /**
     * 传递加载更多邀请信息的请求的标签。
     */
    public static final String NETWORK_REQUEST_QUESTION_INVITE_LOAD_MORE = "NETWORK_REQUEST_QUESTION_INVITE_LOAD_MORE";
    /**
     * 传递刷新邀请信息的请求的标签。
     */
    public static final String NETWORK_REQUEST_QUESTION_INVITE_REFRESH = "NETWORK_REQUEST_QUESTION_INVITE_REFRESH";
    /**
     * 传递加载更多深度问答邀请信息的请求的标签（与问题邀请共用同一值）。
     */
    public static final String NETWORK_REQUEST_DEEP_INVITE_LOAD_MORE = "NETWORK_REQUEST_QUESTION_INVITE_LOAD_MORE";
    /**
     * 传递刷新深度问答邀请信息的请求的标签（与问题邀请共用同一值）。
     */
    public static final String NETWORK_REQUEST_DEEP_INVITE_REFRESH = "NETWORK_REQUEST_QUESTION_INVITE_REFRESH";
    /**
     * 传递请求VIP用户信息的请求的标签。
     */
    public static final String NETWORK_REQUEST_VIP_USER_LOAD_MORE = "NETWORK_REQUEST_VIP_USER_LOAD_MORE";
    /**
     * 传递请求VIP用户信息的请求的标签。
     */
    public static final String NETWORK_REQUEST_VIP_USER_REFRESH = "NETWORK_REQUEST_VIP_USER_REFRESH";
    /**
     * 传递请求删除招聘信息的请求的标签。
     */
    public static final String NETWORK_REQUEST_DELETE_RECRUITMENT = "NETWORK_REQUEST_DELETE_RECRUITMENT";
    /**
     * 传递加载更多推荐问题的请求的标签。
     */
    public static final String NETWORK_LOAD_MORE_QUESTION_RECOMMEND = "NETWORK_LOAD_MORE_QUESTION_RECOMMEND";
    /**
     * 传递刷新推荐问题的请求的标签。
     */
    public static final String NETWORK_REFRESH_QUESTION_RECOMMEND = "NETWORK_REFRESH_QUESTION_RECOMMEND";
    /**
     * 传递加载更多的请求的标签。
     */
    public static final String NETWORK_LOAD_MORE = "NETWORK_LOAD_MORE";
    /**
     * 传递刷新的请求的标签。
     */
    public static final String NETWORK_REFRESH = "NETWORK_REFRESH";
    /**
     * 传递加载更多我的课程的请求的标签。
     */
    public static final String NETWORK_LOAD_MORE_MY_COURSE = "NETWORK_LOAD_MORE_MY_COURSE";
    /**
     * 传递刷新我的课程的请求的标签。
     */
    public static final String NETWORK_REFRESH_MY_COURSE = "NETWORK_REFRESH_MY_COURSE";
    /**
     * 传递加载文章附加信息的请求的标签。
     */
    public static final String NETWORK_LOAD_ARTICLE_EXTRA_INFO = "NETWORK_LOAD_ARTICLE_EXTRA_INFO";
    /**
     * 传递取消关注老师的标签。
     */
    public static final String NETWORK_REQUEST_CANCEL_FOCUS = "NETWORK_REQUEST_CANCEL_FOCUS";
    /**
     * 传递关注老师的标签。
     */
    public static final String NETWORK_REQUEST_TO_FOCUS = "NETWORK_REQUEST_TO_FOCUS";
    /**
     * 传递上传回答的请求的标签。
     */
    public static final String NETWORK_REQUEST_UPLOAD_ANSWER = "NETWORK_REQUEST_UPLOAD_ANSWER";
    /**
     * 传递相册图片的请求的标签。
     */
    public static final String NETWORK_REQUEST_ALBUM = "NETWORK_REQUEST_ALBUM";
    /**
     * 传递删除相册图片的请求的标签。
     */
    public static final String NETWORK_REQUEST_DELETE_ALBUM = "NETWORK_REQUEST_DELETE_ALBUM";
    /**
     * 传递logo的请求的标签。
     */
    public static final String NETWORK_REQUEST_LOGO = "NETWORK_REQUEST_LOGO";
    /**
     * 传递头像的请求的标签。
     */
    public static final String NETWORK_REQUEST_PORTRAIT = "NETWORK_REQUEST_PORTRAIT";
    /**
     * 传递营业执照的请求的标签。
     */
    public static final String NETWORK_REQUEST_BUSINESS_LICENCE = "NETWORK_REQUEST_BUSINESS_LICENCE";
    /**
     * 传递修改地址的请求的标签。
     */
    public static final String NETWORK_REQUEST_CHANGE_ADDRESS = "NETWORK_REQUEST_CHANGE_ADDRESS";
    /**
     * 传递修改性别的请求的标签。
     */
    public static final String NETWORK_REQUEST_CHANGE_SEX = "NETWORK_REQUEST_CHANGE_SEX";
    /**
     * 传递清空聊天的请求的标签。
     */
    public static final String NETWORK_REQUEST_CLEAR_CHAT = "NETWORK_REQUEST_CLEAR_CHAT";
    /**
     * 传递删除聊天的请求的标签。
     */
    public static final String NETWORK_REQUEST_DELETE_CHAT = "NETWORK_REQUEST_DELETE_CHAT";
    /**
     * 传递举报的请求的标签。
     */
    public static final String NETWORK_REQUEST_COMPLAIN = "NETWORK_REQUEST_COMPLAIN";
    /**
     * 传递职位与薪资的请求的标签。
     */
    public static final String NETWORK_REQUEST_POSITION_AND_SALARY = "NETWORK_REQUEST_POSITION_AND_SALARY";
    /**
     * 传递省份与类型的请求的标签。
     */
    public static final String NETWORK_REQUEST_PROVINCE_AND_TYPE = "NETWORK_REQUEST_PROVINCE_AND_TYPE";
    /**
     * 传递使用代金券的请求的标签。
     */
    public static final String NETWORK_REQUEST_USE_DISCOUNT = "NETWORK_REQUEST_USE_DISCOUNT";
    /**
     * 传递获取验证码使用代金卷的信息的请求的标签。
     */
    public static final String NETWORK_REQUEST_CODE_DISCOUNT = "NETWORK_REQUEST_CODE_DISCOUNT";
    /**
     * 传递发布文章的请求的标签。
     */
    public static final String NETWORK_REQUEST_RELEASE_ARTICLE = "NETWORK_REQUEST_RELEASE_ARTICLE";
    /**
     * 传递发布文章草稿的请求的标签。
     */
    public static final String NETWORK_REQUEST_RELEASE_ARTICLE_DRAFT = "NETWORK_REQUEST_RELEASE_ARTICLE_DRAFT";
    /**
     * 传递加载更多收藏文章的请求的标签。
     */
    public static final String NETWORK_REQUEST_COLLECTION_ARTICLE_LOAD_MORE = "NETWORK_REQUEST_COLLECTION_ARTICLE_LOAD_MORE";
    /**
     * 传递刷新收藏文章列表的请求的标签。
     */
    public static final String NETWORK_REQUEST_COLLECTION_ARTICLE_REFRESH = "NETWORK_REQUEST_COLLECTION_ARTICLE_REFRESH";
    /**
     * 传递加载更多收藏回答的请求的标签。
     */
    public static final String NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_LOAD_MORE = "NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_LOAD_MORE";
    /**
     * 传递刷新收藏回答列表的请求的标签。
     */
    public static final String NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_REFRESH = "NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_REFRESH";
    /**
     * 传递加载更多收藏问题的请求的标签。
     */
    public static final String NETWORK_REQUEST_COLLECTION_DEEP_LOAD_MORE = "NETWORK_REQUEST_COLLECTION_DEEP_LOAD_MORE";
    /**
     * 传递刷新收藏问题列表的请求的标签。
     */
    public static final String NETWORK_REQUEST_COLLECTION_DEEP_REFRESH = "NETWORK_REQUEST_COLLECTION_DEEP_REFRESH";
    /**
     * 传递我的创作文章加载更多请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_CREATION_ARTICLE_LOAD_MORE = "NETWORK_REQUEST_MY_CREATION_ARTICLE_LOAD_MORE";
    /**
     * 传递我的创作文章刷新请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_CREATION_ARTICLE_REFRESH = "NETWORK_REQUEST_MY_CREATION_ARTICLE_REFRESH";
    /**
     * 传递我的草稿文章加载更多请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_DRAFT_ARTICLE_LOAD_MORE = "NETWORK_REQUEST_MY_DRAFT_ARTICLE_LOAD_MORE";
    /**
     * 传递我的草稿文章刷新请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_DRAFT_ARTICLE_REFRESH = "NETWORK_REQUEST_MY_DRAFT_ARTICLE_REFRESH";
    /**
     * 传递我的创作问题加载更多请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_CREATION_QUESTION_LOAD_MORE = "NETWORK_REQUEST_MY_CREATION_QUESTION_LOAD_MORE";
    /**
     * 传递我的创作问题刷新请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_CREATION_QUESTION_REFRESH = "NETWORK_REQUEST_MY_CREATION_QUESTION_REFRESH";
    /**
     * 传递我的草稿问题加载更多请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_DRAFT_QUESTION_LOAD_MORE = "NETWORK_REQUEST_MY_DRAFT_QUESTION_LOAD_MORE";
    /**
     * 传递我的草稿问题刷新请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_DRAFT_QUESTION_REFRESH = "NETWORK_REQUEST_MY_DRAFT_QUESTION_REFRESH";
    /**
     * 传递我的创作回答加载更多请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_CREATION_REPLY_LOAD_MORE = "NETWORK_REQUEST_MY_CREATION_REPLY_LOAD_MORE";
    /**
     * 传递我的创作回答刷新请求的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_CREATION_REPLY_REFRESH = "NETWORK_REQUEST_MY_CREATION_REPLY_REFRESH";
    /**
     * 传递撤回我的创作文章的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_CREATION_ARTICLE_WITHDRAW = "NETWORK_REQUEST_MY_CREATION_ARTICLE_WITHDRAW";
    /**
     * 传递撤回我的创作问题的请求的标签。
     */
    public static final String NETWORK_REQUEST_MY_CREATION_QUESTION_WITHDRAW = "NETWORK_REQUEST_MY_CREATION_QUESTION_WITHDRAW";
    /**
     * 传递删除问题的请求的标签。
     */
    public static final String NETWORK_REQUEST_DELETE_QUESTION = "NETWORK_REQUEST_DELETE_QUESTION";
    /**
     * 传递删除文章的请求的标签。
     */
    public static final String NETWORK_REQUEST_DELETE_ARTICLE = "NETWORK_REQUEST_DELETE_ARTICLE";
    /**
     * 传递请求个人信息的请求的标签。
     */
    public static final String NETWORK_REQUEST_GET_USER_INFO = "NETWORK_REQUEST_GET_USER_INFO";
    /**
     * 传递机构状态的标签。
     */
    public static final String NETWORK_GYM_STATE = "NETWORK_GYM_STATE";
    /**
     * 传递学校状态的标签。
     */
    public static final String NETWORK_SCHOOL_STATE = "NETWORK_SCHOOL_STATE";
    /**
     * 传递课程状态的标签。
     */
    public static final String NETWORK_COURSE_STATE = "NETWORK_COURSE_STATE";
    /**
     * 传递取消课程的请求的标签。
     */
    public static final String NETWORK_REQUEST_CANCEL_COURSE = "NETWORK_REQUEST_CANCEL_COURSE";
    /**
     * 传递取消机构的请求的标签。
     */
    public static final String NETWORK_REQUEST_CANCEL_GYM = "NETWORK_REQUEST_CANCEL_GYM";
    /**
     * 传递取消学校的请求的标签。
     */
    public static final String NETWORK_REQUEST_CANCEL_SCHOOL = "NETWORK_REQUEST_CANCEL_SCHOOL";
    /**
     * 传递我的VIP信息的请求。
     */
    public static final String NETWORK_REQUEST_GET_MY_VIP_INFO = "NETWORK_REQUEST_GET_MY_VIP_INFO";
    /**
     * 传递开关设置的标签。
     */
    public static final String NETWORK_REQUEST_OPERATE_TIME = "NETWORK_REQUEST_OPERATE_TIME";
    /**
     * 传递我的被邀请页面中追问的Intent的标签。
     */
    public static final String NETWORK_REQUEST_ADDITIONAL = "NETWORK_REQUEST_ADDITIONAL";
    /**
     * 传递默认的单编辑框中的类型的标签。
     */
    public static final String SINGLE_EDIT_TEXT_TYPE = "SINGLE_EDIT_TEXT_TYPE";
    /**
     * 传递默认的单编辑框中的无法修改的ID的标签。
     */
    public static final String SINGLE_EDIT_TEXT_ID = "SINGLE_EDIT_TEXT_ID";
    /**
     * 传递默认的单编辑框中的类型的标签参数：地址。
     */
    public static final String SINGLE_EDIT_TEXT_TYPE_ADDRESS = "SINGLE_EDIT_TEXT_TYPE_ADDRESS";
    /**
     * 传递默认的单编辑框中的类型的标签参数：性别。
     */
    public static final String SINGLE_EDIT_TEXT_TYPE_SEX = "SINGLE_EDIT_TEXT_TYPE_SEX";
    /**
     * 传递默认的单编辑框中的类型的标签参数：呢称。
     */
    public static final String SINGLE_EDIT_TEXT_TYPE_NICKNAME = "SINGLE_EDIT_TEXT_TYPE_NICKNAME";
    /**
     * 传递默认的单编辑框中的类型的标签参数：个人介绍。
     */
    public static final String SINGLE_EDIT_TEXT_TYPE_INTRODUCTION = "SINGLE_EDIT_TEXT_TYPE_INTRODUCTION";
    /**
     * 传递默认的单编辑框中的类型的标签参数：简历。
     */
    public static final String SINGLE_EDIT_TEXT_TYPE_RESUME = "SINGLE_EDIT_TEXT_TYPE_RESUME";
    /**
     * 传递默认的单编辑框中的类型的标签参数：内容。
     */
    public static final String SINGLE_EDIT_TEXT_TYPE_CONTENT = "SINGLE_EDIT_TEXT_TYPE_CONTENT";
    /**
     * 传递默认的单编辑框中的类型的标签参数：简介。
     */
    public static final String SINGLE_EDIT_TEXT_TYPE_INTRODUCTION_GYM = "SINGLE_EDIT_TEXT_TYPE_INTRODUCTION_GYM";





    //---------------------------------------SharedPreferences相关------------------------------------------------

    /**
     * 缓存——手机号。
     */
    public static final String MOBILE = "MOBILE";

    //---------------------------------------RequestData的Key字符------------------------------------------------


    /**
     * RequestData的key：额外ID
     */
    public static final String EXTRA_ID_LOWER = "extra_id";
    /**
     * RequestData的key：手机号
     */
    public static final String MOBILE_LOWER = "mobile";
    /**
     * RequestData的key：密码
     */
    public static final String PASSWORD_LOWER = "password";
    /**
     * RequestData的key：确认密码
     */
    public static final String CONFIRM_PASSWORD_LOWER = "confirmPassword";
    /**
     * RequestData的key：验证码
     */
    public static final String CODE_LOWER = "code";
    /**
     * RequestData的key：ID
     */
    public static final String ID_LOWER = "id";
    /**
     * RequestData的key：价格
     */
    public static final String PRICE_LOWER = "price";
    /**
     * RequestData的key：时间单位
     */
    public static final String UNIT_LOWER = "unit";

    /**
     * RequestData的key：类型
     */
    public static final String TYPE_LOWER = "type";

    /**
     * RequestData的key：页码
     */
    public static final String PAGE_LOWER = "page";
    /**
     * RequestData的key：行数
     */
    public static final String ROWS_LOWER = "rows";

    /**
     * RequestData的key：当前页
     */
    public static final String CURRENT_PAGE_LOWER = "page";
    /**
     * RequestData的key：性别
     */
    public static final String SEX_LOWER = "sex";

    /**
     * RequestData的key：文章内容
     */
    public static final String CONTENT_LOWER = "content";

    //---------------------------------------complain（举报）相关------------------------------------------------

    public static final int COMPLAIN_CHAT = 0;
    /**
     * The complaint type codes are consecutive integers, from COMPLAIN_CHAT at 0 up to
     * COMPLAIN_REPLY at 7, and each value belongs to exactly one constant. They are compile-time
     * int constants, so Java inlines them into any class that uses them, including in switch
     * labels. Renumbering one therefore only takes effect in callers that are recompiled.
     */
    public static final int COMPLAIN_ARTICLE = 1;
    public static final int COMPLAIN_QUESTION = 2;
    public static final int COMPLAIN_USER = 3;
    public static final int COMPLAIN_SCHOOL = 4;
    public static final int COMPLAIN_COURSE = 5;
    public static final int COMPLAIN_GYM = 6;
    /**
     * COMPLAIN_REPLY holds the largest complaint code, 7. A new complaint type given a value
     * already used in the 0 to 7 range could not be told apart from the existing type wherever the
     * int is compared.
     */
    public static final int COMPLAIN_REPLY = 7;

    //---------------------------------------发送验证码TYPE------------------------------------------------


    /**
     * 用于发送验证码类型——发送忘记密码请求。
     */
    public static final String SEND_SMS_TYPE_FORGET_PASSWORD = "FORGET_PASSWORD";
    /**
     * 用于发送验证码类型——发送注册请求。
     */
    public static final String SEND_SMS_TYPE_REGISTER = "REGISTER";

    //---------------------------------------搜索的名称------------------------------------------------

    public static String SEARCH_ARTICLE = "SEARCH_ARTICLE";

    //---------------------------------------搜索的内容------------------------------------------------

    /**
     * 用于存放搜索内容的变量
     * */
    public static String SEARCH_CONTENT = "";

    //---------------------------------------个人主页的类型------------------------------------------------

    /** 老师主页粉丝“TYPE”标识 */
    public static final String FANS_TYPE = "FANS_TYPE";

    /** 老师主页粉丝标识——粉丝 */
    public static final String FANS_TYPE_FANS = "FANS_TYPE_FANS";

    /** 老师主页粉丝标识——关注 */
    public static final String FANS_TYPE_FOCUS = "FANS_TYPE_FOCUS";

    //---------------------------------------老师主页------------------------------------------------

    /** 老师页面类型“TYPE”标识 */
    public static final String TEACHER_TYPE = "TEACHER_TYPE";

    /** 老师页面类型---VIP老师 */
    public static final String TEACHER_TYPE_STAR = "TEACHER_TYPE_STAR";

    /** 老师页面类型---在线老师 */
    public static final String TEACHER_TYPE_CONSULT = "TEACHER_TYPE_CONSULT";

    /**
     * 分享时的内容
     */
    public static String SHARE_CONTENT = "健身成就梦想 专业改变未来";


    /**
     * 邀请好友时分享内容
     */
    public static String SHARE_CONTENT_RECOMMEND = "现在就加入导师联盟Follow我哦~";

    /**
     * 基础地址
     */
    public static String URL = "http://vip.service.example/";

    //---------------------------------------js通信相关------------------------------------------------

    /**
     * 用于jsApi的key。
     */
    public static String WEB_URL = "WEB_URL";


    //---------------------------------------常量------------------------------------------------

    /**
     * 知名导师详情接口
     */
    public static String GH_DETAIL = URL + "TutorUnion/index.php/Home/AppH/ghdetail";
    /**
     * 顶尖陪训
     */
    public static String PXYX_DETAIL = URL + "TutorUnion/index.php/Home/AppH/pxyxdetail";
    /**
     * 营地
     */
    public static String YDCG_DETAIL = URL + "TutorUnion/index.php/Home/AppH/ydcgdetail";
    /**
     * Like the neighbouring page addresses, this joins the base URL with a fixed path under the
     * same AppH route. It is not final, so other code can assign a different address at runtime.
     * Its initial value is set when the class initializes and does not follow later changes to
     * URL.
     */
    public static String JPKC_DETAIL = URL + "TutorUnion/index.php/Home/AppH/jpkcdetail";
    /**
     * 健身老师招聘页面
     */
    public static String WDJH_DETAIL = URL + "TutorUnion/index.php/Home/AppJ/wdjhDetail";
    /**
     * 班级详情页
     */
    public static String CHAT_DETAIL = URL + "TutorUnion/index.php/Home/AppH/chat";
    /**
     * 活动详情页
     */
    public static String HD_DETAIL = URL + "TutorUnion/index.php/Home/AppH/hddetail";
    /**
     * 网页地址
     */
    public static String PUBLISH_DETAIL = URL + "TutorUnion/index.php/Home/AppH/xy1";
    /**
     * These page addresses all follow one pattern and differ only in the numeric suffix of the xy
     * path. The fields are not in suffix order: PUBLISH_DETAIL above uses xy1, then these use xy2,
     * xy6, xy5, xy7, xy4 and xy8. Changing one page therefore means editing the field by its name,
     * not by its position in the list.
     */
    public static String REGISTER_DETAIL = URL + "TutorUnion/index.php/Home/AppH/xy2";
    /**
     * Static fields initialize in the order they appear in the source, so URL must stay declared
     * above these lines. Referring to it by its simple name before its declaration does not
     * compile. A qualified Constants.URL reference at that point would read it while it is still
     * null, and the resulting address would begin with the text null.
     */
    public static String ABOUT_ME_DETAIL = URL + "TutorUnion/index.php/Home/AppH/xy6";
    public static String RECOMMEND_FRIEND_DETAIL = URL + "TutorUnion/index.php/Home/AppH/xy5";
    public static String GYM_USE_DETAIL = URL + "TutorUnion/index.php/Home/AppH/xy7";
    public static String SCHOOL_COURSE_USE_DETAIL = URL + "TutorUnion/index.php/Home/AppH/xy4";
    /**
     * SERVICE_DETAIL is the last static initializer in the class. Once another class can read any
     * field here, every field already holds its initial value, including all the joined page
     * addresses.
     */
    public static String SERVICE_DETAIL = URL + "TutorUnion/index.php/Home/AppH/xy8";





}
