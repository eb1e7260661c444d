package com.elvaren.community.bean.user;

/**
 * Login answer: the session token, the IM token and the user.
 */
public class UserLoginBean {

    private String token;
    private String imToken;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public String getImToken() {
        return imToken;
    }

    public UserBean getUser() {
        return user;
    }
}
