/*
 * Mutable holder for one user's account, contact and profile fields, with no logic of its own;
 * each field defaults to 0, false or null, so an instance can be built without arguments and
 * filled in piecemeal.
 */
package com.dq.xqax.bena

/**
 * As a data class, equals, hashCode and copy cover all twenty fields; times and birthday are plain
 * strings, so no date format is checked.
 */
data class UserInfo(
    /**
     * 其他用户id
     */
    var otherUserId: Int = 0,
    /**
     * 登录帐号
     */
    var account: String? = null,
    /**
     * 用户名称
     */
    var name: String? = null,

    /**
     * 密码
     */
    var password: String? = null,

    /**
     * 联系人
     */
    var contactUser: String? = null,

    /**
     * 联系手机
     */
    var contactTel: String? = null,

    /**
     * 用户类型
     */
    var userType: Int = 0,

    /**
     * 保险公司id
     */
    var guaranteeCompanyId: Int = 0,

    /**
     * 是否有效
     */
    var isValid: Boolean = false,

    /**
     * 创建时间
     */
    var createTime: String? = null,

    /**
     * 修改时间
     */
    var updateTime: String? = null,

    /**
     * 头像
     */
    var headPortrait: String? = null,

    /**
     * 地址
     */
    var address: String? = null,

    /**
     * 生日
     */
    var birthday: String? = null,

    /**
     * 性别
     */
    var sex: String? = null,

    /**
     * 驾龄*/
    var drivingExperience: String? = null,

    /**
     * 关联微信
     */
    var weixinId: String? = null,

    /**
     * 关联微博
     */
    var weiboId: String? = null,

    /**
     * 简介
     */
    var profile: String? = null,

    var imei: String? = null
)
