/*
 * Public mutable fields holding one user's login flag, names, mobile and token.
 */
package cn.pedant.SafeWebViewBridge.compat;

public class GarvifenUser {
	/**
	 * 是否有登陆
	 */
	public boolean isLogin;

	/**
	 * 登陆的用户名
	 */
	public String loginName;

	public String name;

	public String mobile;

	public String token;
}
