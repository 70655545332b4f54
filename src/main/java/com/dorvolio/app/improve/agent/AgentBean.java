package com.dorvolio.app.improve.agent;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * 代理
 */
public class AgentBean implements Serializable {

	/**
	 * Fixed, so serialized data stays readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	@c_2(a = "id")
	private Long agentId;
	@c_2(a = "name")
	private String name;
	@c_2(a = "agentName")
	private String agentName;
	@c_2(a = "idCard")
	private String idCard;
	@c_2(a = "appUrl")
	private String appUrl;
	@c_2(a = "status")
	private String status;
	@c_2(a = "agentCode")
	private String agentCode;
	@c_2(a = "settAlipay")
	private String settAlipay;
	@c_2(a = "settWeixin")
	private String settWeixin;
	@c_2(a = "settType")
	private String settType;
	@c_2(a = "myResource")
	private String myResource;
	@c_2(a = "memberCount")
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
