package com.garvifen.model;

import java.io.Serializable;

/**
 * Serializable account record holding the registration date and account name as strings, a user
 * id, a creation time as a long, and an account id.
 */
public class UmpAccount implements Serializable{

    public static final long serialVersionUID = -5212940743125866430L;

    // 用户注册时间
    public String  regDate;

    // 账户名
    public String   accountName;

    // 用户ID
    public String userId;

    // 创建时间
    public long timeCreate;

    // 账户id
    public String  accountId;

}
