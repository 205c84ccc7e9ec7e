/*
 * Shares a web page link to WeChat through its open SDK. shareWeb gets an API handle for the app
 * id and stops with a toast when WeChat is missing. Otherwise it wraps the URL, title and text in
 * a webpage message, adds a small JPEG thumbnail made from the app logo, and sends it to a chat or
 * to the timeline, depending on scene.
 */
package com.pridarel.swlx.android.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.util.ToastUtil;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享网页
 */
public class WeChatShare {
    /**
     * @param scene 1 好友，2 朋友圈
     */
    public static void shareWeb(Context context, String url, String title, String content, int scene) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID, true);
        // The handle is registered with the app id before it is used to check or send anything.
        iwxapi.registerApp(WXEntryActivity.APP_ID);
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.show(R.string.wechat_not_installed);
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = title;
        message.description = content;
        // decodeResource can return null; in that case the message is sent without a thumbnail.
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
        if (logo != null) {
            // 缩略图不能超过 32K
            Bitmap thumb = Bitmap.createScaledBitmap(logo, 120, 120, true);
            // A 120x120 JPEG at quality 80 keeps the thumbnail bytes small.
            message.thumbData = toBytes(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only 2 selects the timeline; 1 and every other value fall back to a chat session.
        req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
