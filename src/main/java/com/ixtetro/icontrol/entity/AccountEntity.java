package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.JSON;
import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * A user account as the account server sends it. sex is a Gender name ("Male" or "Female").
 * password and new_password are set only to change the password.
 */
public class AccountEntity implements IJsonable {

	private String id;
	private String email;
	private String nickName;
	private String password;
	private String new_password;
	private String sex;
	private Date birthday;
	private String token;

	/**
	 * The id of the empty user that stands for nobody signed in.
	 */
	public static final String DEFAULT_ID = "-1";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNew_password() {
		return new_password;
	}

	public void setNew_password(String new_password) {
		this.new_password = new_password;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * A user with no account, used as author when nobody is signed in.
	 */
	public static AccountEntity getEmptyUser() {
		AccountEntity user = new AccountEntity();
		user.id = DEFAULT_ID;
		return user;
	}

	/**
	 * A copy to edit, so that this account stays as it is until the change is saved.
	 */
	@Override
	public AccountEntity clone() {
		return JSON.parseObject(JSON.toJSONString(this), AccountEntity.class);
	}
}
