/*
 * Holds the route path constants for ARouter, grouped by the first path segment: the login and
 * registration screens under /login and the main screen under /app. Activities and fragments are
 * registered and opened by these strings, so each value has to match the path on the matching
 * route annotation. Two routes must not share a value.
 */
package com.norribex.cembasemodule.tools;

public class ARouterPath {

    /**
     * 注册页面
     */
    public static final String RegisterActivityPath = "/login/register_activity";

    /**
     * 输入手机和邮箱fragment
     */
    public static final String RegisterPhoneFragmentPath = "/login/register_phone_fragment";
    /**
     * Email counterpart of the phone input fragment path above, covered by the same comment.
     */
    public static final String RegisterEmailFragmentPath = "/login/register_email_fragment";

    /**
     * 登录页面
     */
    public static final String LoginActivityPath = "/login/login_activity";

    /**
     * 登录密码的fragment
     */
    public static final String LoginPwFragmentPath = "/login/pw_fragment";

    /**
     * 登录选择注册方式
     */

    public static final String SelectRegisterTypeFragmentPath = "/login/select_type_fragment";


    /**
     * 填写个人信息
     */
    public static final String LoginUpdateAccountActivityPath = "/login/update_account_activity";

    /**
     * 登录验证码fragment
     */

    public static final String LoginCodeFragmentPath = "/login/code_fragment";


    /**
     * 密码修改 核实账号
     */

    public static final String LoginPasswordActivityPath = "/login/password_activity";


    /**
     * 验证码
     */
    public static final String VerifyCodeActivityPath = "/login/verifyCode_activity";


    /**
     * 选择国家
     */
    public static final String SelectCountryActivityPath = "/login/select_country_activity";


    /**
     * 主页面
     */

    public static final String HomeActivityPath = "/app/home_activity";


    /**
     * 登录网页页面
     */
    public static final String LoginWebActivityPath = "/login/web_activity";

}
