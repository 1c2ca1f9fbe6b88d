/*
 * Mutable holder for one user's login details and client settings, with one getter and setter per
 * field. Every field starts as an empty string or zero, so a fresh instance returns no nulls until
 * a setter is given null. Setters store what they receive with no checks or conversion.
 */
package com.galretix.educate.bean;

public class User {
	private String login_name = "";
	private String person_name = "";
	private String password = "";
	private float warp = 0.0f;
	private int near = 0;
	private int person_type = 0;
	
	/**
	 * Kept as an int rather than a boolean, so the class itself places no limit on the stored
	 * value.
	 */
	private int isAutoLogin = 0;
	private int isSavePwd = 0;
	
	private String IMEI = ""; //IMEI号
	private String HumanID = ""; //人员ID
	
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public String getPerson_name() {
		return person_name;
	}
	public void setPerson_name(String person_name) {
		this.person_name = person_name;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public float getWarp() {
		return warp;
	}
	public void setWarp(float warp) {
		this.warp = warp;
	}
	public int getNear() {
		return near;
	}
	public void setNear(int near) {
		this.near = near;
	}
	public int getPerson_type() {
		return person_type;
	}
	public void setPerson_type(int person_type) {
		this.person_type = person_type;
	}
	public int getIsAutoLogin() {
		return isAutoLogin;
	}
	public void setIsAutoLogin(int isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}
	public int getIsSavePwd() {
		return isSavePwd;
	}
	public void setIsSavePwd(int isSavePwd) {
		this.isSavePwd = isSavePwd;
	}
	public String getIMEI() {
		return IMEI;
	}
	/**
	 * The parameter differs from the field only by case, so the plain assignment writes the field
	 * without needing this.
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}
	public String getHumanID() {
		return HumanID;
	}
	public void setHumanID(String humanID) {
		HumanID = humanID;
	}
}
