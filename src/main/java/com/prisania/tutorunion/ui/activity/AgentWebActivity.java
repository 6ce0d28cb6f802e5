/*
 * Shows a web page in an AgentWeb-hosted BridgeWebView and turns some link taps into native
 * screens, phone dialing or WeChat sharing. initData reads the stored user, the page type, the
 * extra id, the title and the URL from the Intent extras, sets the toolbar, then calls
 * initAgentWeb to load the URL. The WebViewClient checks each link against substrings in a fixed
 * order: it opens another AgentWebActivity, a profile, a reply editor or the dialer, or lets the
 * WebView load the link itself. Two shared flags tie the parts together: needRefresh makes
 * onResume reload the page once, and isNeedBackPage lets the back key step back through web
 * history.
 */
package com.prisania.tutorunion.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityAgentWebBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.popup.MenuPopup;
import com.prisania.tutorunion.ui.vm.AgentViewModel;
import com.prisania.tutorunion.wechat.ShareContent;
import com.prisania.tutorunion.wechat.WXShare;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener for the back and menu icons, and RationaleListener so AndPermission
 * can ask this activity to explain a permission request.
 */
public class AgentWebActivity extends BaseActivity<ActivityAgentWebBinding, AgentViewModel> implements View.OnClickListener, RationaleListener {
    public static final String TAG = AgentWebActivity.class.getSimpleName();
    /**
     * Built in initAgentWeb, which initData calls. onResume, onDestroy and onKeyDown use it
     * without a null check, so they assume initData has already run.
     */
    private AgentWeb mAgentWeb;
    /**
     * Page loaded at start; shareWeChat also builds its share link from it.
     */
    private String url;
    private BridgeWebView mBridgeWebView;
    /**
     * Set by the WebViewClient when a loaded page path contains certain fragments. Nothing resets
     * it, so once true it stays true for the life of the activity.
     */
    private boolean isNeedBackPage = false;
    private WXShare wxShare;
    /**
     * Set when a reply editor is opened from the page, so the page shows the new reply when the
     * user comes back.
     */
    private boolean needRefresh = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_agent_web;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public AgentViewModel initViewModel() {
        return new AgentViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        // A null result is treated as "not logged in": toComplain sends the user to LoginActivity,
        // and detail links get an empty uid.
        viewModel.userEntity.set(DBCipherManager.getInstance(AgentWebActivity.this).
                queryUserData("", ""));

        wxShare = new WXShare(this);
        // A missing or zero "type" leaves the view model's type unchanged. The branches below and
        // initViewObservable depend on this value, so it must be set first.
        int type = getIntent().getExtras().getInt("type");
        if (type != 0) {
            viewModel.type.set(type);
        }

        String extraId = getIntent().getExtras().getString("extra_id");
        if (!TextUtils.isEmpty(extraId)) {
            viewModel.extraId.set(extraId);
        }

        // Types 4, 5 and 6 (school, course and gym, per the request comments in
        // initViewObservable) show the identity bar. Every other type hides it.
        if (4 == viewModel.type.get()) {
            binding.activityAgentWebLlIdentity.setVisibility(View.VISIBLE);
        } else if (5 == viewModel.type.get()) {
            binding.activityAgentWebLlIdentity.setVisibility(View.VISIBLE);
        } else if (6 == viewModel.type.get()) {
            binding.activityAgentWebLlIdentity.setVisibility(View.VISIBLE);
        } else {
            binding.activityAgentWebLlIdentity.setVisibility(View.GONE);
        }

        // Type 0 hides the menu icon; the chat detail links built by the WebViewClient open with
        // type 0.
        if (viewModel.type.get() == 0) {
            binding.activityAgentWebIvMenu.setVisibility(View.GONE);
        } else {
            binding.activityAgentWebIvMenu.setVisibility(View.VISIBLE);
        }
        String title = getIntent().getExtras().getString("TOOLBAR_TITLE");
        viewModel.toolbarTitle.set(title);
        // url must be read before initAgentWeb below, which passes it to go().
        url = getIntent().getExtras().getString(Constants.WEB_URL);

        binding.activityAgentWebIvMenu.setOnClickListener(this);
        findViewById(R.id.activity_agent_web_iv_back).setOnClickListener(this);

        initAgentWeb();
    }

    /**
     * 初始化AgentWeb
     */
    private void initAgentWeb() {
        // Passing this BridgeWebView to setWebView makes AgentWeb host it instead of creating its
        // own WebView.
        mBridgeWebView = new BridgeWebView(this);
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent((ViewGroup) findViewById(R.id.activity_agent_web_fl_webview), new FrameLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setPermissionInterceptor(mPermissionInterceptor) //权限拦截
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebView(mBridgeWebView)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(url);
        // These settings are applied to the WebView after go(url) has been called.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        // Adds two extra tokens to the end of the WebView's existing user agent instead of
        // replacing it.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString().concat(" agentweb/4.0.2 ").concat(" UCBrowser/11.6.4.950 "));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Keeps the star icon in step with isLike: lit when true, default when false.
        viewModel.isLike.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.isLike.get()) {
                    binding.activityAgentWebIvStar.setImageResource(R.mipmap.ic_star_light);
                } else {
                    binding.activityAgentWebIvStar.setImageResource(R.mipmap.ic_star_default);
                }
            }
        });

        // Only types 4, 5 and 6 ask the view model for the item's state; other types send no
        // request.
        if (4 == viewModel.type.get()) {
            //学校
            viewModel.networkRequest("NETWORK_SCHOOL_STATE");
        } else if (5 == viewModel.type.get()) {
            //精品课程
            viewModel.networkRequest("NETWORK_COURSE_STATE");
        } else if (6 == viewModel.type.get()) {
            //运动场馆
            viewModel.networkRequest("NETWORK_GYM_STATE");
        }
    }

    @Override
    protected void onResume() {
        // Reads the user again so that a login made in LoginActivity (opened from toComplain) is
        // picked up on return.
        viewModel.userEntity.set(DBCipherManager.getInstance(AgentWebActivity.this).
                queryUserData("", ""));
        mAgentWeb.getWebLifeCycle().onResume();
        // Reloads once after the reply editor returns, then clears the flag so later resumes do
        // not reload again.
        if (needRefresh) {
            mAgentWeb.getUrlLoader().reload();
            needRefresh = false;
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Registers the WeChat share callback; onDestroy unregisters it.
        super.onStart();
        // 注册回调
        wxShare.register();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除注册
        wxShare.unregister();
        // Clears the web cache before the WebView lifecycle is destroyed.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_agent_web_iv_back:
                // Returns RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.activity_agent_web_iv_menu:
                // The popup gets the current type and extra id, so it knows which item its actions
                // apply to.
                MenuPopup mMenuPopup = new MenuPopup(this, viewModel.type.get(), viewModel.extraId.get());
                mMenuPopup.showPopupWindow(view);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信分享
     */
    public void shareWeChat() {
        // The title comes from the first matching path fragment in the order below. If no fragment
        // matches, the title stays empty and the share still goes ahead.
        if (!TextUtils.isEmpty(url)) {
            String title = "";
            if (url.contains("ghdetail")) {
                title = "健身干货分享给你，立即下载APP阅读吧！";
            } else if (url.contains("pxyxdetail")) {
                title = "培训院校分享给你，立即下载APP阅读吧！";
            } else if (url.contains("ydcgdetail")) {
                title = "运动场馆分享给你，立即下载APP阅读吧！";
            } else if (url.contains("jpkcdetail")) {
                title = "精品课程分享给你，立即下载APP阅读吧！";
            }  else if (url.contains("wdjhDetail")) {
                title = "问答解惑分享给你，立即下载APP阅读吧！";
            }  else if (url.contains("hddetail")) {
                title = "精品回答分享给你，立即下载APP阅读吧！";
            }
            // Blanks the uid value so the shared link does not carry the current user's id.
            String newUrl = replaceAccessTokenReg(url, "uid", "");

            // Adds the share flag with '&', which assumes url already has a query string. For
            // example, "d?id=3&uid=" becomes "d?id=3&uid=&share=1".
            shareSheetDialog(title, Constants.SHARE_CONTENT, newUrl + "&share=1");
        }
    }

    /**
     * Permission callback for CALL_PHONE. Request code 100 matches the request made in the tel:
     * branches, and phone has already been set there. A denial does nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 100) {
                callPhone(phone);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    /**
     * Written by the tel: link branches just before the permission request, then read by the
     * listener when permission is granted.
     */
    private String phone;

    /* 将 url 中 key 参数的值替换为 value
     * @param url
     * @param key
     * @param value
     * @return*/
    public static String replaceAccessTokenReg(String url, String key, String value) {
        // Replaces every "key=..." run up to the next '&' or the end. For example, with key "uid"
        // and value "", "a?id=3&uid=42&x=1" becomes "a?id=3&uid=&x=1".
        String REG_TOKEN = "(" + key + "=[^&]*)";
        return url.replaceAll(REG_TOKEN, key + "=" + value);
    }

    public void toComplain() {
        // A null user means not logged in, so the user goes to the login screen and no complaint
        // is opened.
        if (viewModel.userEntity.get() == null) {
            startActivity(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", viewModel.type.get());
            bundle.putString("extra_id", viewModel.extraId.get());
            Intent intent = new Intent(this, ComplainActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 刷新页面
     */
    public void refresh(){
        // Guarded so it can be called before initAgentWeb has built mAgentWeb.
        if(null != mAgentWeb){
            mAgentWeb.getUrlLoader().reload();
        }
    }

    /**
     * 权限拦截器
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        // Returning false does not intercept any permission request, so AgentWeb goes on with its
        // own handling.
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return false;
        }
    };


    /**
     * WebChromeClient
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };




    /**
     * WebViewClient
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {
        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Returning true stops the WebView from loading the link. The branches run in order, so a
        // tel: link never reaches the id branches. contains() is case-sensitive, so the lowercase
        // uid query parameter does not match "UID".
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean result = false;
            if (Build.VERSION.SDK_INT >= 21) {
                String path = request.getUrl().toString();
                // Any link that is not http, https or tel: is blocked, and nothing opens in its
                // place.
                if (!(path.contains("http://") || path.contains("https://") || path.contains("tel:"))) {
                    result = true;
                } else if (path.contains("tel:")) {
                    // Takes the text after the last ':', so "tel:5551234" gives "5551234". The
                    // dialer opens only after permission is granted.
                    phone = path.substring(path.lastIndexOf(":") + 1,path.length());
                    AndPermission.with(AgentWebActivity.this).requestCode(100).permission(Manifest.permission.CALL_PHONE)
                            .callback(listener).rationale(AgentWebActivity.this).start();
                    result = true;
                } else if (path.contains("CID")) {
                    // The id is everything after the first '=', so "x?CID=12" gives "12". It opens
                    // a course detail page with type 5 and the current user's id, or an empty uid.
                    String id = path.substring(path.indexOf("=") + 1, path.length());
                    Bundle bundle = new Bundle();
                    String url = Constants.JPKC_DETAIL + "?" + "id=" + id + "&uid="
                            + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id", id);
                    bundle.putInt("type", 5);
                    bundle.putString("TOOLBAR_TITLE", "精品课程详情");
                    startActivity(AgentWebActivity.class, bundle);
                    result = true;
                } else if (path.contains("UID") && !path.contains("UNAME")) {
                    // A user link without a name opens that user's profile page, with the id taken
                    // after the first '='.
                    String id = path.substring(path.indexOf("=") + 1, path.length());
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_id", id);
                    startActivity(PersonalHomepageActivity.class, bundle);
                    result = true;
                } else if (path.contains("UID") && path.contains("UNAME")) {
                    try {
                        // For "x?UID=7&UNAME=Ann", the id is the text between the first '=' and
                        // the first '&' ("7"). The name is the URL-decoded text after the last '='
                        // ("Ann") and becomes the new page's title.
                        String id = path.substring(path.indexOf("=") + 1, path.indexOf("&"));
                        String name = URLDecoder.decode(path.substring(path.lastIndexOf("=") + 1, path.length()), "UTF-8");
                        Bundle bundle = new Bundle();
                        String url = Constants.CHAT_DETAIL + "?" + "id=" + id + "&uid="
                                + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                        bundle.putString(Constants.WEB_URL, url);
                        bundle.putString("extra_id", id);
                        bundle.putInt("type", 0);
                        bundle.putString("TOOLBAR_TITLE", name);
                        startActivity(AgentWebActivity.class, bundle);
                    } catch (UnsupportedEncodingException e) {

                    }
                    // The link is consumed even if decoding fails, so the WebView never loads it.
                    result = true;
                } else if (request.getUrl().getPath().contains("showWdjhReply")) {
                    needRefresh = true;
                    String u = request.getUrl().toString();
                    String id = u.substring(u.lastIndexOf("=") + 1, u.length());
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    startActivity(RichTextReplyActivity.class, bundle);
                    result = true;
                } else if (path.contains("hddetail")) {
                    // The id is the text after the last '=', so "hddetail?id=9" gives "9". It
                    // opens with type 7.
                    String id = path.substring(path.lastIndexOf("=") + 1, path.length());
                    Bundle bundle = new Bundle();
                    String url = Constants.HD_DETAIL + "?" + "id=" + id + "&uid="
                            + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id", id);
                    bundle.putInt("type", 7);
                    bundle.putString("TOOLBAR_TITLE", "回答详情");
                    startActivity(AgentWebActivity.class, bundle);
                    result = true;
                } else {
                    // Returns false so the WebView loads these pages itself, and turns on back-key
                    // history navigation for them.
                    if (request.getUrl().getPath().contains("hddetail") || request.getUrl().getPath().contains("gwdetail") || request.getUrl().getPath().contains("pxyxkb")) {
                        isNeedBackPage = true;
                    }
                }
            }

            return result;
        }

        // The WebView calls this String overload on platform versions that lack the request-based
        // one. Its branch order matches the request overload.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            // Any link that is not http, https or tel: is blocked here too, and nothing opens.
            if (!(url.contains("http://") || url.contains("https://") || url.contains("tel:"))) {
                result = true;
            } else if (url.contains("tel:")) {
                // Takes the text after the last ':' as the number, then asks for CALL_PHONE; the
                // listener dials once permission is granted.
                phone = url.substring(url.lastIndexOf(":") + 1,url.length());
                AndPermission.with(AgentWebActivity.this).requestCode(100).permission(Manifest.permission.CALL_PHONE)
                        .callback(listener).rationale(AgentWebActivity.this).start();
                result = true;
            } else if (url.contains("CID")) {
                // The id is everything after the first '=' and opens a course detail page with
                // type 5.
                String id = url.substring(url.indexOf("=") + 1, url.length());
                Bundle bundle = new Bundle();
                String s = Constants.JPKC_DETAIL + "?" + "id=" + id + "&uid="
                        + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, s);
                bundle.putString("extra_id", id);
                bundle.putInt("type", 5);
                bundle.putString("TOOLBAR_TITLE", "精品课程详情");
                startActivity(AgentWebActivity.class, bundle);
                result = true;
            } else if (url.contains("UID") && !url.contains("UNAME")) {
                // A user link without a name opens that user's profile page.
                String id = url.substring(url.indexOf("=") + 1, url.length());
                Bundle bundle = new Bundle();
                bundle.putString("extra_id", id);
                startActivity(PersonalHomepageActivity.class, bundle);
                result = true;
            } else if (url.contains("UID") && url.contains("UNAME")) {
                try {
                    // If the URL has no '&', indexOf returns -1 and substring throws. That
                    // exception is not the UnsupportedEncodingException caught below.
                    String id = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
                    String name;
                    name = URLDecoder.decode(url.substring(url.lastIndexOf("=") + 1, url.length()), "UTF-8");
                    Bundle bundle = new Bundle();
                    String s = Constants.CHAT_DETAIL + "?" + "id=" + id + "&uid="
                            + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, s);
                    bundle.putString("extra_id", id);
                    bundle.putInt("type", 0);
                    bundle.putString("TOOLBAR_TITLE", name);
                    startActivity(AgentWebActivity.class, bundle);
                } catch (UnsupportedEncodingException e) {

                }
                result = true;
            } else if (url.contains("showWdjhReply")) {
                // The id is the text after the last '='. The page reloads once when the user
                // returns from the reply editor.
                needRefresh = true;
                String id = url.substring(url.lastIndexOf("=") + 1, url.length());
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(RichTextReplyActivity.class, bundle);
                result = true;
            } else if (url.contains("hddetail")) {
                // Unlike the request overload, which takes the text after the last '=', this takes
                // the text between the first '=' and the first '&', or the end when there is no
                // '&'.
                int end = url.indexOf("&");
                String id = url.substring(url.indexOf("=") + 1, end < 0 ? url.length() : end);
                Bundle bundle = new Bundle();
                String s = Constants.HD_DETAIL + "?" + "id=" + id + "&uid="
                        + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, s);
                bundle.putString("extra_id", id);
                bundle.putInt("type", 7);
                bundle.putString("TOOLBAR_TITLE", "回答详情");
                startActivity(AgentWebActivity.class, bundle);
                result = true;
            } else {
                // Returns false so the WebView loads the page itself, and sets the flag for the
                // fragments listed.
                if (url.contains("hddetail") || url.contains("gwdetail") || url.contains("pxyxkb")) {
                    isNeedBackPage = true;
                }
            }

            return result;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * 打开拨号界面
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
        // example, "5551234" becomes the URI "tel:5551234".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key goes to AgentWeb only when isNeedBackPage is set. AgentWeb consumes it when it
        // can step back in web history; otherwise the activity handles the key as usual.
        if (isNeedBackPage && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by AndPermission when a rationale is needed; the dialog lets the user continue or
     * cancel the CALL_PHONE request.
     */
    @Override
    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
        // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否开启权限；
        AndPermission.rationaleDialog(this, rationale).show();
    }

    /**
     * Shows a two-item action sheet. Position 0 (friends) shares with scene 0, and any other
     * position (moments) shares with scene 1. Either choice then closes the sheet.
     */
    private void shareSheetDialog(String title, String content, String url) {
        String[] stringItems = {"微信好友", "微信朋友圈"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("分享").titleTextSize_SP(14.5f).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    wxShare.shareWebPage(new ShareContent(title, content, url, R.mipmap.ic_launcher), 0);
                } else {
                    wxShare.shareWebPage(new ShareContent(title, content, url, R.mipmap.ic_launcher), 1);
                }
                dialog.dismiss();
            }
        });
    }
}
