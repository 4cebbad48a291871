package com.obrilor.driver.app;

import com.google.gson.Gson;
import com.obrilor.driver.bean.PublicDataBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.utils.SPUtils;

public class UserInfo {
    public static SPUtils spUtils;
    public static Gson gson;
    public static String userString = "DDUSER-BEAN";
    /**
     * Lazily creates the shared Gson and store. Every accessor either calls this or repeats the
     * same null checks before using either field.
     */
    private static void createGsonAndStore(){
        if (gson==null){
            gson=new Gson();
        }
        if (spUtils==null){
            spUtils=new SPUtils("UserEntity");
        }
    }
    /**
     * 设置用户信息
     */
    public static void setUser(UserBean user) {
        // A null bean is ignored, so the user saved earlier stays stored.
        if (user != null) {
            createGsonAndStore();
            String json=gson.toJson(user);
            spUtils.put(userString, json);
        }
    }
    public static void setPub(PublicDataBean pub) {
        if (pub != null) {
            if (gson==null){
                gson=new Gson();
            }
            if (spUtils==null){
                spUtils=new SPUtils("UserEntity");
            }
            String json=gson.toJson(pub);
            spUtils.put("PubEntity", json);
        }
    }
    public static PublicDataBean getPub() {
            if (gson==null){
                gson=new Gson();
            }
            if (spUtils==null){
                spUtils=new SPUtils("UserEntity");
            }
            String json= spUtils.getString("PubEntity");
            return gson.fromJson(json,PublicDataBean.class);
    }
    /**
     * 获取token
     */
    public static String getToken() {
        createGsonAndStore();
        String json= spUtils.getString(userString);
        UserBean user=gson.fromJson(json, UserBean.class);
        // The stored access token is returned with a "Bearer " prefix, ready to use as an
        // Authorization header value. Without a user there is none, and the header is left out.
        return user == null ? null : "Bearer " + user.getAccessToken();
    }
    public static  UserBean getUser(){
        createGsonAndStore();
        String json= spUtils.getString(userString);
        return gson.fromJson(json, UserBean.class);
    }
    /**
     * 删除用户信息
     */
    public static void delectUserInfo() {
        createGsonAndStore();
        // Removes only the user entry; the public data in the same store stays readable.
        spUtils.remove(userString);
    }
    /**
     * 获取自动登录的状态
     */
    public static int getAutoLogin() {
        // Always returns 0.
        return 0;
    }
}
