/*
 * Shows a short toast for an integer result code. The code picks a localized string resource, the
 * message goes into a custom toast layout, and the toast appears at the platform's default
 * position or centred on screen. One code also opens the login screen, and codes without a case
 * fall back to showing the raw number. After show(), the same Toast is passed to
 * VdsAgent.showToast.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;

public class HandleResponseCode {

    /**
     * middle_screen chooses centred placement. context must be able to inflate layouts and resolve
     * the app's strings, and it is also the context the login screen is started from.
     */
    public static void onHandle(Context context, int errorCode, boolean middle_screen) {

        // The Toast has no built-in text view; the inflated toast_default_style layout becomes its
        // whole view at setView below.
        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // applied. toast_content_tv inside it carries the message.
        View toast_view = inflater.inflate(R.layout.toast_default_style, null);

        TextView tv = (TextView) toast_view.findViewById(R.id.toast_content_tv);

        // Each case only sets the text and display happens once after the switch, so every code
        // ends with exactly one toast, including the one with an extra side effect.
        switch (errorCode) {
            // Code 0 sets no text, but the toast still appears, showing whatever text the layout
            // itself gives toast_content_tv.
            case 0:
                break;
            case 800002:
                tv.setText(context.getString(R.string.server_800002));
                break;
            case 800003:
                tv.setText(context.getString(R.string.server_800003));
                break;
            case 800004:
                tv.setText(context.getString(R.string.server_800004));
                break;
            case 800005:
                tv.setText(context.getString(R.string.server_800005));
                break;
            case 800006:
                tv.setText(context.getString(R.string.server_800006));
                break;
            case 800012:
                tv.setText(context.getString(R.string.server_800012));
                break;
            case 800013:
                tv.setText(context.getString(R.string.server_800013));
                // Besides setting the message, this code starts LoginActivityNew from the given
                // context. The toast is still shown afterwards because display happens after the
                // switch.
                Intent intent = new Intent();
                intent.setClass(context, LoginActivityNew.class);
                context.startActivity(intent);
                break;
            // Stacked labels share one message: 801001 and 802001 both show server_802001.
            case 801001:
            case 802001:
                tv.setText(context.getString(R.string.server_802001));
                break;
            // 801004 and 899004 both show server_801004.
            case 801004:
            case 899004:
                tv.setText(context.getString(R.string.server_801004));
                break;
            // The comments between these labels do not break the fall-through, so 801003, 802002,
            // 898002 and 899002 all show server_801003.
            case 801003:
            case 802002:
                //邀请码错误 && 短信验证码错误
            case 898002://验证码不正确
            case 899002:
                tv.setText(context.getString(R.string.server_801003));
                break;
            case 810003:
                tv.setText(context.getString(R.string.server_810003));
                break;
            case 808003:
                tv.setText(context.getString(R.string.server_808003));
                break;
            case 808004:
                tv.setText(context.getString(R.string.server_808004));
                break;
            case 803001:
                tv.setText(context.getString(R.string.server_803001));
                break;
            case 803003:
                tv.setText(context.getString(R.string.server_803003));
                break;
            case 803008:
                tv.setText(context.getString(R.string.server_803008));
                break;
            case 803002:
                tv.setText(context.getString(R.string.server_803002));
                break;
            case 803004:
                tv.setText(context.getString(R.string.server_803004));
                break;
            case 803005:
                tv.setText(context.getString(R.string.server_803005));
                break;
            case 812002:
                tv.setText(context.getString(R.string.server_812002));
                break;
            case 810007:
                tv.setText(context.getString(R.string.server_810007));
                break;
            case 810005:
                tv.setText(context.getString(R.string.server_810005));
                break;
            case 810008:
                tv.setText(context.getString(R.string.server_810008));
                break;
            case 810009:
                tv.setText(context.getString(R.string.server_810009));
                break;
            case 811003:
                tv.setText(context.getString(R.string.server_811003));
                break;
            // 898001 and 899001 share sdk_http_899001.
            case 898001:
            case 899001:
                tv.setText(context.getString(R.string.sdk_http_899001));
                break;
            case 898005:
//                手机格式不正确
                tv.setText(context.getString(R.string.sdk_http_898005));
                break;
            case 898006:
//                手机号码未注册
                tv.setText(context.getString(R.string.sdk_http_898006));
                break;
            case 898008:
//                图片验证码错误
                tv.setText(context.getString(R.string.sdk_http_898008));
                break;
            case 818002:
//                手机号码不合法或未注册
                tv.setText(context.getString(R.string.server_818002));
                break;
            case 818003:
//                验证码过期或不正确
                tv.setText(context.getString(R.string.server_818003));
                break;
            case 818001:
//                短信获取次数受限
                tv.setText(context.getString(R.string.server_818001));
                break;
            case 818004:
//                验证码不正确
                tv.setText(context.getString(R.string.server_818004));
                break;
            case 898009:
//                图片验证码发生错误
                tv.setText(context.getString(R.string.sdk_http_898009));
                break;
            case 898010:
//                短信发送失败
                tv.setText(context.getString(R.string.sdk_http_898010));
                break;
            case 898030:
//                已被使用，请更换注册方式
                tv.setText(context.getString(R.string.sdk_http_898030));
                break;
            // 871102 and 871201 share sdk_87x_871201; the pair below combines an 871 code with
            // 800009 under sdk_87x_871104.
            case 871102:
            case 871201:
                tv.setText(context.getString(R.string.sdk_87x_871201));
                break;
            case 871104:
            case 800009:
                tv.setText(context.getString(R.string.sdk_87x_871104));
                break;
            case 871303:
                tv.setText(context.getString(R.string.sdk_87x_871303));
                break;
            case 871304:
                tv.setText(context.getString(R.string.sdk_87x_871304));
                break;
            case 871305:
                tv.setText(context.getString(R.string.sdk_87x_871305));
                break;
            case 871309:
                tv.setText(context.getString(R.string.sdk_87x_871309));
                break;
            case 871310:
                tv.setText(context.getString(R.string.sdk_87x_871310));
                break;
            case 871311:
                tv.setText(context.getString(R.string.sdk_87x_871311));
                break;
            case 871312:
                tv.setText(context.getString(R.string.sdk_87x_871312));
                break;
            case 871403:
                tv.setText(context.getString(R.string.sdk_87x_871403));
                break;
            case 871404:
                tv.setText(context.getString(R.string.sdk_87x_871404));
                break;
            case 871501:
                tv.setText(context.getString(R.string.sdk_87x_871501));
                break;
            case 871502:
                tv.setText(context.getString(R.string.sdk_87x_871502));
                break;
            case 871503:
                tv.setText(context.getString(R.string.sdk_87x_871503));
                break;
            case 871504:
                tv.setText(context.getString(R.string.sdk_87x_871504));
                break;
            case 871505:
                tv.setText(context.getString(R.string.sdk_87x_871505));
                break;
            case 871506:
                tv.setText(context.getString(R.string.sdk_87x_871506));
                break;
            // Codes 1000 and 1001 map to record_voice_permission_denied and
            // local_picture_not_found_toast, strings not named after a code.
            case 1000:
                tv.setText(context.getString(R.string.record_voice_permission_denied));
                break;
            case 1001:
                tv.setText(context.getString(R.string.local_picture_not_found_toast));
                break;
            // Unknown codes show the number itself; for example, 123456 gives "Response code:
            // 123456". This text is not a string resource, so it is not localized.
            default:
                tv.setText("Response code: " + errorCode);
                break;

        }
        // Without middle_screen no gravity is set, and the toast uses the platform's default
        // position.
        if (middle_screen) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        // setAlpha takes 0 to 255, so 150 makes the layout's background about 59% opaque while the
        // text keeps full opacity.
        Drawable background = toast_view.getBackground();
        background.setAlpha(150);
        toast.setView(toast_view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        // hook点
        VdsAgent.showToast((Toast) toast);
    }

}
