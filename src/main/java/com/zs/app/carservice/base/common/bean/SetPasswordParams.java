/*
 * Request body for setting a password: a mutable bean in which each private field is read and
 * written through a matching getter and setter.
 */
package com.zs.app.carservice.base.common.bean;

//设置密码的请求参数
public class SetPasswordParams {

    //1=首次登录 2=忘记密码
    private int type;
    private String phone;
    //短信验证码
    private String verificationCode;
    //已加密的密码
    private String password;
    //账号类型
    private int accountType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value unchanged, so callers pass the password already encrypted, as the field
     * note requires.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
