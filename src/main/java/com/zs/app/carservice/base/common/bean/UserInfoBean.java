/*
 * Holds a user's account profile. Account type, role, sex and registration state arrive as
 * Dictionary objects rather than plain values, and the avatar comes as a FileObj.
 */
package com.zs.app.carservice.base.common.bean;

import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.FileObj;

//用户信息
public class UserInfoBean {

   public int id;

   //账户名
   public String accountName;

   //账户类型
   public Dictionary accountTypeObj;

   //角色
   public Dictionary roleObj;

   //用户名
   public String name;

   //手机号
   public String phone;

   //性别
   public Dictionary sexTypeObj;

   //是否为分公司的人员
   public boolean isBranch;

   //sql归属的公司id，是不参与编辑的！！
   public int enterpriseId;

   //注册状态
   public Dictionary stateObj;

   //头像图片对象
   public FileObj fileObj;
}
