/*
 * Plain holder of a user id and flags for which verification methods the user has completed.
 */
package com.garvifen.model;

public class UserAuthenticate {
	public String userId;
	public boolean idauthenticated;    //用户是否认证
	public boolean emailAuthenticated; //用户是否邮箱认证
	public boolean mobileAuthenticated;//用户是否手机认证
    public boolean weiboAuthenticated;
    public boolean wechatAuthenticated;
}
