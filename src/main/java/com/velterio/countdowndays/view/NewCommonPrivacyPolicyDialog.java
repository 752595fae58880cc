/*
 * Shows a modal consent dialog whose body text mixes plain notice text with two clickable titles,
 * each opening StyleWebViewActivity with a key that picks which document to load. The constructor
 * stores the context and an OnClick callback, and onCreate builds the whole view. Neither the back
 * key nor a tap outside closes the dialog. Each button reports the choice through the callback and
 * then dismisses the dialog.
 */
package com.velterio.countdowndays.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.velterio.countdowndays.R;
import com.velterio.countdowndays.ui.activity.StyleWebViewActivity;

public class NewCommonPrivacyPolicyDialog extends Dialog {

  /**
   * Used both to inflate the layout and as the context each span uses to start the web activity.
   */
  private Context mContext;
  /**
   * Called without a null check in both button listeners, so it must be non-null before either
   * button is pressed.
   */
  OnClick onClick;

  public NewCommonPrivacyPolicyDialog(Context mContext,OnClick onClick) {
    super(mContext);
    this.mContext = mContext;
    this.onClick = onClick;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = View.inflate(mContext, R.layout.activity_policydiaolg, null);
    setContentView(view);
    // With both cancel paths turned off, the user has to press one of the two buttons for the
    // callback to report a choice.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    Button bt_left = view.findViewById(R.id.bt_left);
    Button bt_right = view.findViewById(R.id.bt_right);
    TextView tv_privacy_content = view.findViewById(R.id.tv_privacy_content);
    // Each title gets its own SpannableString, and its span covers the full length, from 0 to the
    // title's length. This makes every character of the title tappable when it is appended.
    SpannableString ssg_yhxy = new SpannableString("《用户协议》");
    SpannableString ssg_ysxy = new SpannableString("《隐私政策》");
    // The span receives the same text it will cover; its onClick later checks that text to choose
    // which document key to send.
    MyClickableSpan myClickableSpan_yhxy = new MyClickableSpan("《用户协议》",mContext);
    MyClickableSpan myClickableSpan_ysxy = new MyClickableSpan("《隐私政策》",mContext);
    ssg_yhxy.setSpan(myClickableSpan_yhxy, 0,"《用户协议》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    ssg_ysxy.setSpan(myClickableSpan_ysxy, 0, "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    // setText starts the body with the app name from AppUtils inserted three times; the appends
    // below then add text after it in order.
    tv_privacy_content.setText("欢迎使用"+ AppUtils.getAppName()+"!"+AppUtils.getAppName()+"非常重视您的隐私和个人信息保护。在您使用"+AppUtils.getAppName()+"前，请认真阅读");
    // Appending a SpannableString keeps its ClickableSpan, so the title stays tappable inside the
    // combined text.
    tv_privacy_content.append(ssg_yhxy);
    tv_privacy_content.append("及");
    tv_privacy_content.append(ssg_ysxy);
    // This long block is appended as plain text with no spans, so the bracketed titles and
    // addresses inside it are not tappable; only the two earlier titles are.
    tv_privacy_content.append("帮助你了解我们为您提供的服务，及收集,处理个人信息的方式,如果您同意隐私政策,可点击同意按钮进入，代表您已经同意前述协议及以下约定。" +
            "\n1.为了保证本应用的安全性以及应用在后台能够继续正常运行，在获得您的同意后，不论APP在前台还是后台，我们会获取您的手机相关信息，" +
            "包括但不限于IMEI、IMSI、设备MAC地址、软件列表、设备序列号、传感器、androidID和手机安装列表以及将应用产生的数据写入SD卡的行为等信息，并聚合了" +
            "例如com.netease " +
            "com.huawei.hms " +
            "com.tencent.bugly " +
            "com.qq.e.ads " +
            "com.tencent " +
            "com.taobao " +
            "com.facebook.fresco " +
            "com.qq.e.comm " +
            "com.alipay.sdk,com.bytedance,UTDevice,com.blankj,square/okhttp等第三方sdk插件服务。"+
            "\n2.为了向您提供更精准的内容服务,我们可能会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如网络设备硬件地址,日志信息，用于识别设备,进行信息安全风控,并申请存储权限,用于下载及缓存相关文件。\n"+
            "3.为了帮您了解附近天气，需要您同意我们使用您手机的位置信息权限。同时,为了帮助您在发布的信息中展示位置或丰富信息推荐维度,需要您同意我们获取您收集的基站信息权限以及精细位置信息权限。\n" +
            "4.如果您想要注销本产品中的账号等相关个人信息，可以直接通过APP自助操作或者发送邮件到privacy@mail.example,我们会在规定时间内完成处理，详情请查看《隐私权政策》。\n" +
            "5.在您同意我们的隐私政策后,为实现信息分享,第三方登录,参加相关活动,综合统计分析等目的所必需,我们可能会向其他应用或服务器发送，共享用户个人信息。\n" +
            "6.在您同意我们的隐私政策后，我们会将您的IMEI、IMSI、设备MAC地址、软件列表、SUPI、SUCI、设备序列号、位置信息、androidID和手机安装列表等信息通过网络发送到服务端 ，完成app产品的数据备份功能，方便您今后在使用过程中不小心误删数据，可以恢复，该功能仅在您使用我们app设备过程中产生效果，若您退出app或者后台杀死进程，则不会做任何信息收集。\n" +
            "7.app在运行时,包括本应用以及第三方sdk会以特定的频率2秒钟获取一次当前应用的进程运行状态以及IMEI、IMSI、设备MAC地址、软件列表、SUPI、SUCI、设备序列号、位置信息、ICCID、androidID和手机安装列表等信息,以保证app中的功能可以正常的运行以及使用。功能具体表现为设备分析，广告等等\n" +
            "8.为确保本应用处于关闭或后台运行状态下功能可正常使用，本应用须使用(自启动)能力,将存在一定频率通过系统发送的广播唤醒本应用自启动,是因实现功能及服务所必要的。\n" +
            "9.第三方SDK收集设备信息的目的以及范围频率有【com.umeng(友盟)\n" +
            "使用目的：帮助APP更好的了解用户使用行为，以方便提供更优质的个性化服务\n" +
            "收集数据类型：设备识别信息\n" +
            "官网链接：https://www.umeng.com/\n" +
            "com.bytedance(字节;字节跳动;抖音;火山视频;字节视频播放器)和 com.bytedance.sdk.openadsdk\n" +
            "使用目的：帮助APP更好的获取商业收入，以支持更好的服务用户\n" +
            "收集数据类型：位置信息，设备识别信息\n" +
            "频率为2s触发一次\n" +
            "官网链接：https://www.pangle.cn/\n" +
            "com.qq.e.ads(广点通;腾讯社交) 和 com.qq.e.comm(广点通;腾讯社交)\n" +
            "使用目的：帮助APP更好的获取商业收入，以支持更好的服务用户\n" +
            "频率为2s触发一次\n" +
            "官网链接：https://sso.e.qq.com/\n" +
            "快手联盟SDK\n" +
            "使用目的：帮助APP更好的获取商业收入，以支持更好的服务用户\n" +
            "收集数据类型：设备识别信息\n" +
            "官网链接：https://u.kuaishou.com/#/\n" +
            "百度联盟SDK\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：帮助APP更好的获取商业收入，以支持更好的服务用户\n" +
            "官网链接：https://union.baidu.com/bqt/\n" +
            "com.huawei.hms(华为;华为推送)\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：帮助更好的适配华为服务\n" +
            "官网链接：https://developer.huawei.com/consumer/cn/\n" +
            "com.tencent.bugly(Bugly;腾讯Bugly)\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：帮助更好的定位产品使用过程的相关问题\n" +
            "官网链接：https://bugly.qq.com/v2/\n" +
            "com.taobao(淘宝;Mtop;阿里）\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：帮助提升用户体验，方便更好的提高产品稳定性\n" +
            "官网链接：https://www.taobao.com\n" +
            "Freso 平台SDK(com.facebook.fesco)\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：提升用户页面加载速度\n" +
            "官网链接：https://www.fresco-cn.org/\n" +
            "com.netease(网易;网易IM;网易云信)\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：方便更好的了解用户行为以提升用户体验\n" +
            "官网链接：https://www.163yun.com/\n" +
            "com.alipay(支付宝;阿里乘车码;阿里芝麻信用实名认证;芝麻认证)\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：提供支付相关服务\n" +
            "官网链接：https://open.alipay.com/platform/home.htm\n" +
            "微信支付平台SDK(com.tencent)\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：提供支付相关服务\n" +
            "官网链接：https://pay.weixin.qq.com\n" +
            "com.tencent.smtt(TBS腾讯浏览服务;腾讯浏览服务;腾讯X5浏览器)\n" +
            "收集数据类型：设备识别信息\n" +
            "使用目的：方便更好的了解用户行为以提升用户体验\n" +
            "官网链接: https://tencent.com\n" +
            "com.cmic.sso(移动;中国移动)\n" +
            "收集数据类型：手机号\n" +
            "使用目的：方便用户快捷登录\n" +
            "官网链接: https://cmic.com\n" +
            "com.github.bumptech.glide(三方SDK)\n" +
            "收集数据类型：通讯录信息\n" +
            "使用目的：封装获取所述信息方法方便软件使用\n" +
            "官网链接：https://github.com/bumptech/glide/releases】com.blankj:utilcode(三方SDK)\n" +
            "收集数据类型：IMEI,DHCP信息,摄像头信息,IMSI\n" +
            "使用目的：封装获取所述信息方法方便软件使用\n" +
            "官网链接：https://code.example/Android-UtilCode】com.tencent(QQ;大王卡;腾讯;腾讯广点通;微信)\n" +
            "收集数据类型：用户设备信息\n" +
            "使用目的：方面用户快捷登录\n" +
            "官网链接：https://tencent.com】");
    // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans and neither
    // title would open anything.
    tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
    bt_left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The callback runs before dismiss, so the receiver sees the choice while the dialog is
        // still showing.
        onClick.onLeftClick();
        dismiss();
      }
    });
    bt_right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClick.onRight();
        dismiss();
      }
    });
    // Returning true consumes the long press, so it is not handled any further.
    tv_privacy_content.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return true;
      }
    });
  }

  /**
   * The left and right methods match the two buttons; callers decide what each choice means.
   */
  public interface  OnClick{
      void onLeftClick();
      void onRight();
  }

  /**
   * As a non-static inner class, each span keeps a reference to the enclosing dialog as well as
   * its own context.
   */
  public class MyClickableSpan extends ClickableSpan {
        String title;
        Context context;
        public MyClickableSpan(String title,Context mContext){
            this.title = title;
            context = mContext;
        }
        /**
         * Only the text color is set and super is not called, so the span skips ClickableSpan's
         * default link color and underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF1C58"));
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setClass(context,StyleWebViewActivity.class);
            // A title containing the first title's text sends "yhxy" under the "url" extra. Any
            // other title, including an empty one, falls through to "ysxy". For example, "《隐私政策》"
            // does not contain that text, so it sends "ysxy".
            if (title.contains("用户协议")){
                intent.putExtra("url","yhxy");
            }else{
                intent.putExtra("url","ysxy");
            }
            // The activity starts with whatever context was passed in, and no intent flags are
            // added here.
            context.startActivity(intent);
        }
    }
}
