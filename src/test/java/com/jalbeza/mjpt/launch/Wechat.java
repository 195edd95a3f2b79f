package com.jalbeza.mjpt.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app is not here. What the SDK sees of it: its package, signed with the certificate the SDK
 * checks, so the app's requests leave through the SDK as Intents a test can read; and what it sends back.
 */
public final class Wechat {
    public static final String PACKAGE = "com.tencent.mm";

    private Wechat() {}

    /** Puts the WeChat package (with its pay entry) on the device. */
    public static void install() throws Exception {
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo p = new PackageInfo();
        p.packageName = PACKAGE;
        p.signatures = new Signature[] {new Signature((String) f.get(null))};
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = PACKAGE;
        p.applicationInfo.metaData = new Bundle();
        p.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PACKAGE + ".PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /**
     * WeChat's answer as it sends it: the response's bundle through the SDK's own channel to the app's
     * entry activity (for the request of the given app id, or none); returns that activity, started.
     */
    public static Activity answer(Host host, Class<? extends Activity> entry, BaseResp resp, String appId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp" + (appId == null ? "" : "?appid=" + appId);
        if (!MMessageActV2.send(app, args)) throw new AssertionError("WeChat's answer was not sent");
        return host.open(host.nextStarted());
    }
}
