/*
 * Names each kind of request the client issues, pairing it with a Chinese description string;
 * ConnectMsgObj carries one to say which call a result belongs to.
 */
package com.example.cem.temyunhttp.help;

public enum RequestEnum {

	CountryList("获取阿里云短信平台国家（或地区）码"),

	GetVerifyCode("获取验证码"),


	/*获取验证码请求type*/
	GetVerifyCodeEmail("通过邮箱获取验证码"),

	Login("用户登录"),

	SetPassword("用户首次设置密码"),

	ChangeMobile("更改用户手机号"),

	ChangeEmail("更改用户邮箱"),

	ChangePassword("用户更改密码"),

	ForgetPassword("忘记密码"),


	Email_ForgetPassword("邮箱账户忘记密码"),

	RegisterEmail("用户邮箱注册"),

	LoadFile("下载文件"),
	CheckVerifyCode("校验验证码是否正确"),
	TokenVerify("校验Token合法性"),
	RefreshToken("刷新Token"),
	RemoveAuthorization("注销用户"),
	Logout("退出登录"),




	BindEmail("邮箱绑定或更改"),
	RemoveMobile("邮箱用户解绑手机"),
	UpdateRegisterId("用户手机推送Id更新"),
	SubmitQuestion("1.20.意见反馈问题提交"),
	GetDeviceList("获取设备列表"),
	AddDevice("添加设备"),
	RemoveDevice("移除设备"),

	GetDeviceLatest("获取电能质量分析各个类别的最新一次记录信息"),
	GetTypeRecords("获取电能质量分析各个类别的记录列表"),
	getDataDetail("获取电能质量分析各个类别的详细数据"),
	DeviceSet("修改设备设置"),

	GetDataStatistics("获取电能质量分析各个类别的聚合数据"),
	BindPhone("手机号绑定或更改");

	

	

	/**
	 * Stored by the constructor; the enum exposes no getter for it, so code outside the enum sees
	 * only the constant itself.
	 */
	private String requestType;

	private RequestEnum(String requestType){
		this.requestType = requestType;
	}
}
