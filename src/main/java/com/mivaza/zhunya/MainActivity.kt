/*
 * Hosts the Flutter UI and links three method channels to native SDKs. "app.channel.initSDK" sets
 * up the one-tap phone-number auth helper and its login page. "app.channel.yjdl" starts token
 * retrieval and reports the outcome back to Dart. "app.channel.pay" hands a charge to Pingpp, and
 * onActivityResult reports the payment result. configureFlutterEngine stores the engine in
 * myFlutterEngine, which every callback uses to open a channel back to Dart. Dart must call
 * "initSDK" before "goYJDL", because goYJDL dereferences mAlicomAuthHelper with !!.
 */
package com.mivaza.zhunya

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.CustomInterface
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.pingplusplus.android.Pingpp
import com.mivaza.zhunya.utils.DensityUtil
import com.mivaza.zhunya.utils.HandleScreenUtil
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {

    /**
     * Created only by the "initSDK" call; it stays null until then, and every !! use before that
     * throws.
     */
    var mAlicomAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Set in configureFlutterEngine; the token, pre-login and payment callbacks all dereference it
     * with !!, so they need the engine to be configured first.
     */
    var myFlutterEngine:FlutterEngine? = null
    /**
     * Holds the result of checkEnvAvailable from the most recent "initSDK" call.
     */
    var checkRet:Boolean = false
    /**
     * Both views are rebuilt by initDynamicView each time configLoginTokenPort runs; only switchTV
     * is registered with the auth helper.
     */
    private var switchBg: ImageView? = null
    private var switchTV: ImageView? = null


    /**
     * The same listener is passed to getInstance and to setAuthListener, so the outcome of
     * getLoginToken from "goYJDL" always arrives here.
     */
    var mTokenListener: TokenResultListener = object: TokenResultListener {

        override fun onTokenSuccess(ret: String) {
            // The callback can arrive off the UI thread, so the login-page call and the channel
            // call are posted to the UI thread.
            runOnUiThread(object: Runnable {
                override fun run() {
                    Log.e("xxxxxx", "onTokenSuccess")
                    var tokenRet: TokenRet? = null
                    try {
                        // If parsing throws, tokenRet stays null, the branch below is skipped, and
                        // Dart receives nothing.
                        tokenRet = JSON.parseObject(ret, TokenRet::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // A parsed result with code "600001" is skipped, so the login page stays open
                    // and no token is sent; any other code closes the page and forwards the token.
                    if (tokenRet != null && tokenRet.code != "600001") {
                        mAlicomAuthHelper!!.quitLoginPage();
                        // Channels are matched by messenger and name, so this new instance reaches
                        // the Dart handler for "app.channel.yjdl".
                        MethodChannel(myFlutterEngine!!.getDartExecutor().getBinaryMessenger(), "app.channel.yjdl")
                            .invokeMethod("verifyToken", tokenRet.token);
                    }
                }

            })
        }

        // Every failure, whatever its code, hides the loading indicator and calls Dart's
        // "loginPage" with an empty string.
        override fun onTokenFailed(ret: String) {

            Log.e("xxxxxx", "onTokenFailed:" + ret)
            runOnUiThread(object : Runnable {
                override fun run() {
                    mAlicomAuthHelper!!.hideLoginLoading();
                    try {
                        JSON.parseObject(ret, TokenRet::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    MethodChannel(
                        myFlutterEngine!!.getDartExecutor().getBinaryMessenger(),
                        "app.channel.yjdl"
                    )
                        .invokeMethod("loginPage", "")


                }

            })
        }


    }

    /**
     * Registers the plugins first, then stores the engine for later callbacks, then installs the
     * three channel handlers.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        myFlutterEngine = flutterEngine

        MethodChannel(
            flutterEngine.getDartExecutor().getBinaryMessenger(),
            "app.channel.initSDK"
        )
            .setMethodCallHandler(MethodChannel.MethodCallHandler { methodCall, result ->
                when (methodCall.method) {
                    "initSDK" -> {
                        // Binds the helper to this activity and to mTokenListener; a second
                        // "initSDK" call replaces the field with whatever getInstance returns.
                        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener)

                        mAlicomAuthHelper!!.setAuthSDKInfo("Wy70Fq+vOqri0bnjK/lPrl/smKgagEEflyiD9wirFBHoqEjWVP+EuCWuReg7YOXqn6DWU70ReDDxdOQ0vhWdlWwjwdauBaLuwkw16cS385fQU49Ew4fcNW0q7J1f86g65swzHHqqL13if93IfJWqstw4smt2goipBB9s3zp1oV7au5ecyshbFDfKiU9FGIPcR24kv7Q2vfWQ3ahEHwzSTlrjJ3PnNYKnxPYf48SJRcEVn8G03GNLwaukSwOCBhZIPYdLdUTW3yQIXUBIs6XyJcBVP6EyTDily0Eb63XS4yP0CGDjg43iuE==")
                        mAlicomAuthHelper!!.setAuthListener(mTokenListener);//设置监听监听器
                        checkRet = mAlicomAuthHelper!!.checkEnvAvailable()
                        // Pre-fetches the login page with a 5000 ms timeout; success is only
                        // logged, while failure sends Dart "loginPage", just as a token failure
                        // does.
                        mAlicomAuthHelper!!.accelerateLoginPage(5000, object : PreLoginResultListener {
                            override fun onTokenSuccess(vendor: String) {
                                Log.i("success", vendor)
                            }

                            override fun onTokenFailed(vendor: String, ret: String) {
                                runOnUiThread(object : Runnable {
                                    override fun run() {
                                        MethodChannel(
                                            myFlutterEngine!!.getDartExecutor().getBinaryMessenger(),
                                            "app.channel.yjdl"
                                        )
                                            .invokeMethod("loginPage", "")
                                    }

                                })
                            }

                        })

                        // Runs last, because configLoginTokenPort dereferences the helper created
                        // above.
                        configLoginTokenPort()

                    }
                }
            })

        MethodChannel(
            flutterEngine.getDartExecutor().getBinaryMessenger(),
            "app.channel.yjdl"
        )
            .setMethodCallHandler(MethodChannel.MethodCallHandler { methodCall, result ->
                when (methodCall.method) {
                    "goYJDL" -> {

                        // Opens the auth page with a 5000 ms timeout; the result comes back
                        // through mTokenListener, not through the channel result.
                        mAlicomAuthHelper!!.getLoginToken(this, 5000);

                    }
                }
            })

        // Handler() binds to the looper of the thread that creates it, so payment starts as a
        // queued message after the channel handler returns.
        val handle = object : Handler() {
            override fun handleMessage(msg: Message) {

                System.out.print(msg.obj.toString())
                // The Dart argument is converted to a string and passed to createPayment as the
                // charge; the outcome returns in onActivityResult under
                // Pingpp.REQUEST_CODE_PAYMENT.
                Pingpp.createPayment(this@MainActivity, msg.obj.toString())
            }
        }

        MethodChannel(
            flutterEngine.getDartExecutor().getBinaryMessenger(),
            "app.channel.pay"
        )
            .setMethodCallHandler(MethodChannel.MethodCallHandler { methodCall, _ ->
                when (methodCall.method) {
                    "pay" -> {
                        //调起ping++ 支付
                        var message = Message.obtain()
                        // The argument is passed as is; conversion to a string happens in the
                        // handler.
                        message.obj = methodCall.arguments
                        handle.sendMessage(message)

                    }
                }
            })
    }


    /**
     * Only the payment request code is handled. "success", "fail", "cancel" and "invalid" map to
     * the channel methods "success", "failed", "cancel" and "invalid". Anything else goes to
     * "other", including a missing key or missing extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // data!! throws if the payment screen returns no intent.
            val result = data!!.extras?.getString("pay_result")
            val errorMsg = data.extras?.getString("error_msg")
            if (result == "success") {
                MethodChannel(
                    myFlutterEngine!!.getDartExecutor().getBinaryMessenger(),
                    "app.channel.pay"
                )
                    .invokeMethod("success", "")
            } else if (result == "fail") {
                MethodChannel(
                    myFlutterEngine!!.getDartExecutor().getBinaryMessenger(),
                    "app.channel.pay"
                )
                    .invokeMethod("failed", "")

            } else if (result == "cancel") {
                MethodChannel(
                    myFlutterEngine!!.getDartExecutor().getBinaryMessenger(),
                    "app.channel.pay"
                )
                    .invokeMethod("cancel", "")

            } else if (result == "invalid") {
                MethodChannel(
                    myFlutterEngine!!.getDartExecutor().getBinaryMessenger(),
                    "app.channel.pay"
                )
                    .invokeMethod("invalid", "")

            } else {

                // A null result, from missing extras or a missing "pay_result" key, also ends
                // here.
                MethodChannel(
                    myFlutterEngine!!.getDartExecutor().getBinaryMessenger(),
                    "app.channel.pay"
                )
                    .invokeMethod("other", "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets only the hide-navigation flag on the decor view, replacing any other system UI
        // flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }


    /**
     * switchTV gets wrap-content width, a height of 32 dp, alignment to the parent's start
     * edge, and a 16 dp left margin; switchBg is sized relative to the screen and aligned to the
     * bottom.
     */
    private fun initDynamicView() {

        switchTV = ImageView(this);
        val rootViewLayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 32f))
        rootViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        rootViewLayoutParams.setMargins(DensityUtil.dp2px(this, 16f), DensityUtil.dp2px(this, 0f), 0, 0)
        switchTV!!.setImageResource(R.mipmap.icon_close_black_bg)
        switchTV!!.setLayoutParams(rootViewLayoutParams)


        switchBg = ImageView(this);
        // Width: the screen width minus 56 goes through dip2px and then back through px2dp; the
        // height is 48 dp converted by dip2px.
        val layoutParams = RelativeLayout.LayoutParams(
            SizeUtils.px2dp(
                DensityUtil.dip2px(
                    this, (ScreenUtils.getScreenWidth() - 28 * 2).toFloat()
                ).toFloat()
            ), DensityUtil.dip2px(this, 48f)
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        // Left and right margins are 28. The top margin is the screen height in dp minus 130 (48 +
        // 48 + 34), and the bottom margin is 82 (48 + 34).
        layoutParams.setMargins(
            28, SizeUtils.px2dp(ScreenUtils.getScreenHeight().toFloat()) - 48 - 48 - 34,
            28, 48 + 34
        )
        switchBg!!.setLayoutParams(layoutParams)
        switchBg!!.setImageResource(R.mipmap.switchbg)
    }

    /**
     * Needs mAlicomAuthHelper to be set. It first clears the previously registered XML and view
     * configs, so repeated "initSDK" calls do not stack duplicate custom views.
     */
    private fun configLoginTokenPort() {

        //初始化自定义控件
        initDynamicView()

        //移除之前的配置
        mAlicomAuthHelper!!.removeAuthRegisterXmlConfig()
        // Next, switchTV is registered under "switch_acc_tv" with root view id 0, and tapping it
        // closes the auth page through quitLoginPage.
        mAlicomAuthHelper!!.removeAuthRegisterViewConfig()

        //自定义切换账号按钮
        mAlicomAuthHelper!!.addAuthRegistViewConfig(
            "switch_acc_tv",
            AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(0)
                .setCustomInterface(object : CustomInterface {
                    override fun onClick(context: Context) {
                        mAlicomAuthHelper!!.quitLoginPage()
                    }

                })
                .build()
        )

        // Uses sensor portrait, except on API level 26 exactly, where BEHIND is used.
        var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //Android 8.0 上改用 BEHIND 方向
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        }

        HandleScreenUtil.isAllScreenDevice(this)

        // Holds white (#ffffff), which is used as the native nav bar colour.
        var navColor = Color.parseColor("#ffffff");

        // The _B offsets are measured from the bottom, so elements stack upward: privacy 36,
        // switch text 82, login button 126, slogan 234, number 262. Logo width is the screen width
        // converted by px2dp. Logo height is the screen width scaled by 320/375 and converted,
        // minus 20; a 1080 px width gives 921.6 px before conversion. The privacy checkbox is
        // shown but starts unchecked.
        mAlicomAuthHelper!!.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setNavHidden(true)
                .setPageBackgroundPath("yjdl_bg")
                .setNavColor(navColor) //原生导航栏背景色
                .setNavReturnImgPath("left_back") //返回图标
                .setNavTextColor(Color.parseColor("#333333")) //原生导航栏标题字体颜色
                .setWebNavColor(Color.parseColor("#ffffff")) // 协议页标题颜色
                .setWebNavTextColor(Color.parseColor("#333333")) // 协议页标题字体颜色
                .setWebViewStatusBarColor(Color.parseColor("#ffffff")) // 协议页状态栏颜色
                .setLogoOffsetY(0) //logo相对导航栏顶部的偏移
                .setLogoImgPath("img_background")
                .setLogoHeight(
                    SizeUtils
                        .px2dp((ScreenUtils.getScreenWidth() * 320 / 375.0).toFloat()) - 20
                ) //设置logo宽高
                .setLogoWidth(SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()))
                .setNumFieldOffsetY_B(262) //底部位置跟底部的偏移
                .setNumberColor(Color.parseColor("#ffffff")) //手机号码字体颜色
                .setNumberSize(32) //手机号码字体大小
                .setSloganOffsetY_B(234) //底部位置跟底部的偏移
                .setSloganTextSize(12) // 设置slogan文字字号
                .setSloganTextColor(Color.parseColor("#9B9B9B"))
                .setLogBtnOffsetY_B(126) //底部位置跟底部的偏移
                .setLogBtnTextSize(18) //登录按钮字体大小
                .setLogBtnTextColor(Color.parseColor("#151D52")) //登录按钮字体颜色
                .setLogBtnMarginLeftAndRight(28)
                .setLogBtnHeight(48)
                .setLogBtnBackgroundPath("bg_login")
                .setSwitchAccText("登录/注册")
                .setSwitchAccTextColor(Color.parseColor("#ffffff"))
                .setSwitchOffsetY_B(82) //底部位置跟底部的偏移
                .setSwitchAccTextSize(18)
                .setPrivacyOffsetY_B(36) //隐私条款相对于底部偏移
                .setPrivacyBefore("登录即表明同意")
                .setAppPrivacyOne("《用户协议》", "http://www.terms.example/agree.html")
                .setAppPrivacyColor(
                    Color.parseColor("#66ffffff"), Color.parseColor("#66ffffff")
                )
                .setPrivacyState(false) //是否默认勾选隐私条款
                .setCheckboxHidden(false) //是否隐藏checkbox
                .setCheckedImgPath("icon_agree_yes")
                .setUncheckedImgPath("icon_agree_no")
                .setStatusBarColor(
                    Color.parseColor("#1E2573")
                )
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setLightColor(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation)
                .create()
        )
    }
}
