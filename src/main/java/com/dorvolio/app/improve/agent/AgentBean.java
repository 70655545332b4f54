/*
 * Gson-mapped record of an agent, read from the agent-info response; each field takes the JSON key
 * named in its SerializedName annotation, and the type is Serializable.
 */
package com.dorvolio.app.improve.agent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 代理
 */
public class AgentBean implements Serializable {

	/**
	 * Pinned so Java serialization doesn't derive a new ID whenever members change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Only field whose JSON key differs from its name: the record's "id" lands here, and
	 * AgentHomeActivity builds the agent-specific share URL from it.
	 */
	@SerializedName(value = "id")
	private Long agentId;
	@SerializedName(value = "name")
	private String name;
	@SerializedName(value = "agentName")
	private String agentName;
	@SerializedName(value = "idCard")
	private String idCard;
	@SerializedName(value = "appUrl")
	private String appUrl;
	/**
	 * AgentHomeActivity switches on this value for WAITING, AGREE and PUBLISH; any other value
	 * leaves its views unchanged, and a missing key leaves it null.
	 */
	@SerializedName(value = "status")
	private String status;
	@SerializedName(value = "agentCode")
	private String agentCode;
	@SerializedName(value = "settAlipay")
	private String settAlipay;
	@SerializedName(value = "settWeixin")
	private String settWeixin;
	/**
	 * AgentInfoActivity submits ALIPAY or WEIXIN for the settlement type.
	 */
	@SerializedName(value = "settType")
	private String settType;
	@SerializedName(value = "myResource")
	private String myResource;
	/**
	 * Boxed, so an absent key stays null; the home screen then shows 0 as the registered count.
	 */
	@SerializedName(value = "memberCount")
	private Long memberCount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getSettAlipay() {
		return settAlipay;
	}

	public void setSettAlipay(String settAlipay) {
		this.settAlipay = settAlipay;
	}

	public String getSettWeixin() {
		return settWeixin;
	}

	public void setSettWeixin(String settWeixin) {
		this.settWeixin = settWeixin;
	}

	public String getSettType() {
		return settType;
	}

	public void setSettType(String settType) {
		this.settType = settType;
	}

	public String getMyResource() {
		return myResource;
	}

	public void setMyResource(String myResource) {
		this.myResource = myResource;
	}

	public Long getAgentId() {
		return agentId;
	}

	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}

	public Long getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(Long memberCount) {
		this.memberCount = memberCount;
	}
}
