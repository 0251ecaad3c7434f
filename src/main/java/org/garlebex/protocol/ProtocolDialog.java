/*
 * Builds a consent dialog on top of ProtocolBaseDialog around a view supplied by the caller, and
 * finds that view's widgets by resource name at runtime. onCreate fills the central text view with
 * a fixed policy text in which two character ranges become tappable links. It also sets the
 * agreement tip from a string resource and installs a click listener. Confirm stores the check box
 * state through SharedInfoService and then reports it to the callback set with setCallback. Cancel
 * only notifies that callback.
 */
package org.garlebex.protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.garlebex.util.SharedInfoService;

public class ProtocolDialog extends ProtocolBaseDialog {

    protected Context mContext;
    /**
     * Layout from the caller; every widget lookup in onCreate searches inside it, so it must
     * contain views with the three ids looked up there.
     */
    private View contentView;
    /**
     * Central text view, assigned in onCreate; the setSuperLink methods write into it, so calling
     * them before onCreate would hit a null field.
     */
    private TextView privacy;

    /**
     * Optional; both click paths skip the call when it is null.
     */
    private ProtocalDialogCallback mCallback;
    /**
     * Link targets for the two spans: the terms span always uses userUrl and the privacy span
     * always uses privacyUrl.
     */
    private String privacyUrl = "https://docs.example/privacy/";
    private String userUrl = "https://docs.example/terms/";

    /**
     * The base class receives null for its view argument; the view is kept here and handed over in
     * addContentView instead.
     */
    public ProtocolDialog(Context context, String url, View view, int themeResId) {
        super(context, url, null, themeResId);
        this.contentView = view;
        this.mContext = context;
    }

    /**
     * Resolves an identifier by name and type within the app package, so the layout's ids need not
     * be compiled against this class. Resources.getIdentifier returns 0 when nothing matches, and
     * the findViewById calls that follow would then return null.
     */
    private int getResourceId(String type, String name) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    @Override
    protected void addContentView() {
        // 添加中间内容的View
        addCenterView(contentView);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scrolling is set first; setSuperLink then replaces it with LinkMovementMethod, which
        // still scrolls and also routes taps to the URL spans.
        TextView text = contentView.findViewById(getResourceId("id", "zhexin_center_content"));
        text.setMovementMethod (ScrollingMovementMethod.getInstance());

        privacy = text;
        setSuperLink();

        TextView tipText = contentView.findViewById(getResourceId("id", "zhexin_agree_tip"));
        // The string resource is parsed as HTML, so markup inside it is rendered rather than shown
        // literally.
        tipText.setText(Html.fromHtml(mContext.getString(getResourceId("string", "zhexin_agree_tip"))));

        // 不再提示
        final CheckBox promptCheckBox = contentView.findViewById(getResourceId("id", "zhexin_prompt_check_box"));
        this.setOnclickListener(new BaseDialogClickListener() {

            @Override
            public void performConfirm(View v) {
                // The saved value is the check box state, not the fact that confirm was pressed,
                // so confirming with the box unticked stores false.
                boolean isCheck = promptCheckBox.isChecked();
                // 保存是否同意协议
                SharedInfoService.getInstance(mContext).setIsAgreeProtocl(isCheck);
                if (mCallback != null) {
                    mCallback.okCallback(isCheck);
                }
            }

            @Override
            public void performCancel(View v) {
                // 回调取消
                if (mCallback != null) {
                    mCallback.cancelCallback();
                }
            }
        });
    }

    /**
     * The listener reads mCallback only when a button is clicked, so a callback set at any point
     * before the click takes effect.
     */
    public void setCallback(ProtocolDialog.ProtocalDialogCallback callback) {
        this.mCallback = callback;
    }

    public void setSuperLink() {
        String text = "本司应用尊重并保护所有使用服务用户的个人隐私权。本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。\n 1. 适用范围\n" +
                " a) 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；\n" +
                " b) 在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的 IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录，定位、联系电话、存储权限等数据；\n" +
                " c) 本应用通过合法途径从商业伙伴处取得的用户个人数据。\n" +
                " 您了解并同意，以下信息不适用本隐私权政策：\n" +
                " a) 您在使用本应用平台提供的搜索服务时输入的关键字信息；\n" +
                " b) 本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
                " c) 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。\n" +
                " 2. 信息使用\n" +
                " a) 本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                " b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                " 3. 信息披露在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                " a) 经您事先同意，向第三方披露；\n" +
                " b) 为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                " c) 当您使用本应用及相关服务时，为了保障向您提供优质服务，我们需获取您如下设备信息：IMEI、Mac地址、IMSI、软件安装列表、位置、WIFI的SSID等；\n" +
                " d) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                " e) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；\n" +
                " f) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                " g) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
                " h) 其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
                " 4. 信息存储和交换本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
                " 5. Cookie 的使用\n" +
                " a) 在您未拒绝接受 cookies 的情况下，本应用会在您的计算机上设定或取用 cookies ，以便您能登录或使用依赖于 cookies 的本应用平台服务或功能。本应用使用 cookies 可为您提供更加周到的服务，包括推广服务。\n" +
                " b) 您有权选择接受或拒绝接受 cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受 cookies，则您可能无法登录或使用依赖于 cookies 的本应用网络服务或功能。\n" +
                " c) 通过本应用所设 cookies 所取得的有关信息，将适用本政策。\n" +
                " 6. 信息安全\n" +
                " a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
                " b) 在使用本应用网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。用户协议当您申请用户时，表示您已经同意遵守本规章。 欢迎您加入本站点参与交流和讨论，本站点为社区，为维护网上公共秩序和社会稳定，请您 自觉遵守以下条款： 一、不得利用本站危害国家安全、泄露国家秘密，不得侵犯国家社会集体的和公民的合法权 益，不得利用本站制作、复制和传播下列信 息： （一）煽动抗拒、破坏宪法和法律、行政法规实施的； （二）煽动颠覆国家政权，推翻社会主义制度的； （三）煽动分裂国家、破坏国家统一的； （四）煽动民族仇恨、民族歧视，破坏民族团结的； （五）捏造或者歪曲事实，散布谣言，扰乱社会秩序的； （六）宣扬封建迷信、淫秽、色情、赌博、暴力、凶杀、恐怖、教唆犯罪的； （七）公然侮辱他人或者捏造事实诽谤他人的，或者进行其他恶意攻击的； （八）损害国家机关信誉的； （九）其他违反宪法和法律行政法规的； （十）进行商业广告行为的。\n 二、互相尊重，对自己的言论和行为负责。\n 三、禁止在申请用户时使用相关本站的词汇，或是带有侮辱、毁谤、造谣类的或是有其含义 的各种语言进行注册用户，否则我们会将其 删除。\n 四、禁止以任何方式对本站进行各种破坏行为。\n 五、如果您有违反国家相关法律法规的行为，本站概不负责，您的登录信息均被记录无疑， 必要时，我们会向相关的国家管理部门提供此类信息。\n 隐私权政策的修订：\n 本游戏时常会对隐私权政策进行修改，如果在使用用户个人信息政策方面有修改时，我们会及时通知用户。\n\n 问题与建议：\n 如果您还有其他问题和建议，请告知我们。\n help@mail.example\n\n当您点击同意，即表示您已阅读并接受协议及政策内容，您可以阅读完整版《用户协议》、《隐私政策》。";
        // Span offsets are character indices into text, with the end excluded: 2534 to 2540 marks
        // six characters for the terms link, and 2541 to 2547 marks the next six for the privacy
        // link. Any edit to the text before these positions shifts them, and the offsets here must
        // be changed to match.
        SpannableString s = new SpannableString(text);
        s.setSpan(new URLSpan(userUrl), 2534, 2540, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new URLSpan(privacyUrl), 2541, 2547, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setText(s);
        // 设置可点击文字
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setSuperLink2() {
        String text = "";
        SpannableString s = new SpannableString(text);
        s.setSpan(new URLSpan(userUrl), 508, 514, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new URLSpan(privacyUrl), 515, 521, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setText(s);
        // 设置可点击文字
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same approach with a shorter text. Here the privacy span (321 to 327) comes before the terms
     * span (364 to 370) in the text, so the setSpan calls are not in text order.
     */
    public void setSuperLink3() {
        String text = "我们非常重视您的个人信息保护，在您进入游戏前，请您认真阅读《用户协议》、《隐私政策》，您同意后方可使用完整服务。\n\n为了向您正常提供产品和服务，根据您所获取产品和服务的平台方的要求不同，本游戏需要获取读写设备存储（读取和写入游戏进度），收集设备MAC地址、软件安装列表（以提供统计分析服务，分析改进性能和用户体验，为用户提供更好的服务）,读取手机状态信息，设备ID(保证游戏奖励正常发放,),可能会由我们或第三方平台收集、储存和使用下列与您有关的信息或需要获得访问您信息的权限。如果您不同意被收集或访问相关必要信息，可能无法使用我们的产品和服务，或者无法达到相关服务拟达到的效果。以上所述第三方平台指的是您下载获得游戏产品的平台。您授权我们或第三方平台收集或访问您的以下个人信息：\n为了给您提供正常的游戏功能和优质的游戏服务或售后服务，当您注册或使用我们的服务时，我们或第三方平台将会收集您在注册账户或使用我们的产品和服务时，向我们提供的电话号码、电子邮件、账户id等；\n根据国家相关部门要求，您在使用产品和服务前需要通过实名认证，实名认证时需要您输入姓名、身份证件类型、身份证件号码。我们并不会收集和存储您的上述信息，上述信息是为了履行法定义务，核验用户真实身份、识别用户年龄以及保障系统和服务安全。如您不提供这类信息，您将无法使用我们的产品和服务。\n\n当您点击同意，即表示您已阅读并接受协议及政策内容，您可以阅读完整版《用户协议》、《隐私政策》。";
        SpannableString s = new SpannableString(text);
        s.setSpan(new URLSpan(userUrl), 364, 370, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new URLSpan(privacyUrl), 321, 327, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setText(s);
        // 设置可点击文字
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*
     * 协议弹窗的接口回调
     */
    public interface ProtocalDialogCallback {

        // 确认
        void okCallback(boolean isCheck);

        /**
         * Called when the cancel button is pressed; it carries no check box state and nothing is
         * persisted on this path.
         */
        void cancelCallback();
    }
}
