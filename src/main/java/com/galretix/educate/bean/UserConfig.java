/*
 * Plain holder for a person's profile strings, each starting as an empty string and read or
 * written through a matching getter and setter with no validation.
 */
package com.galretix.educate.bean;

public class UserConfig {
	private String HumanName = "";
	/**
	 * Nothing here links this field to User's HumanID; the two are set independently.
	 */
	private String HumanID = "";
	private String WorkID = "";
	private String Title = "";
	private String DptID = "";
	private String DptName = "";
	private String SysID = "";
	/**
	 * Stored as text, so callers compare status values as strings, not numbers.
	 */
	private String Status = "";
	
	public String getHumanName() {
		return HumanName;
	}
	public void setHumanName(String humanName) {
		HumanName = humanName;
	}
	public String getHumanID() {
		return HumanID;
	}
	public void setHumanID(String humanID) {
		HumanID = humanID;
	}
	public String getWorkID() {
		return WorkID;
	}
	public void setWorkID(String workID) {
		WorkID = workID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getDptID() {
		return DptID;
	}
	public void setDptID(String dptID) {
		DptID = dptID;
	}
	public String getDptName() {
		return DptName;
	}
	public void setDptName(String dptName) {
		DptName = dptName;
	}
	public String getSysID() {
		return SysID;
	}
	public void setSysID(String sysID) {
		SysID = sysID;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	
}
