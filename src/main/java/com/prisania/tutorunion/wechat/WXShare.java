/*
 * Shares a web page to WeChat through the open SDK's IWXAPI, which is created with
 * Constants.APP_ID. register returns this so it can be chained after the constructor, before
 * sharing. shareWebPage turns a ShareContent into a web page message with a thumbnail and sends
 * it.
 */
package com.prisania.tutorunion.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prisania.tutorunion.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：scene 0 分享给好友，1 分享到朋友圈
 */
public class WXShare {

    private final Context context;
    private final IWXAPI api;

    public WXShare(Context context) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
    }

    public WXShare register() {
        api.registerApp(Constants.APP_ID);
        return this;
    }

    public void unregister() {
        api.unregisterApp();
    }

    public boolean shareWebPage(ShareContent shareContent, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), shareContent.getPictureResource());
        if (thumb != null) {
            // The thumbnail is always stretched to 120×120 px, whatever the picture's aspect
            // ratio; an undecodable resource leaves the message without one.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction name.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 0 means a chat; every other value, such as 2, posts to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }
}
