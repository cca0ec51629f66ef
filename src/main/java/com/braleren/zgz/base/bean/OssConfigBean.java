/*
 * Plain holder for four strings: an access key id, its secret, a security token and an expiration.
 * Unlike the other beans it does not extend BaseSerializableData and has no toString.
 */
package com.braleren.zgz.base.bean;

public class OssConfigBean {

	private String AccessKeyId;
	private String AccessKeySecret;
	private String SecurityToken;
	/**
	 * Stored as text; nothing here parses or checks it as a time.
	 */
	private String Expiration;


	public String getAccessKeyId() {
		return AccessKeyId;
	}

	public void setAccessKeyId(String accessKeyId) {
		// The parameter differs from the field only in case, so assigning without this still sets
		// the field.
		AccessKeyId = accessKeyId;
	}

	public String getAccessKeySecret() {
		return AccessKeySecret;
	}

	public void setAccessKeySecret(String accessKeySecret) {
		AccessKeySecret = accessKeySecret;
	}

	public String getSecurityToken() {
		return SecurityToken;
	}

	public void setSecurityToken(String securityToken) {
		SecurityToken = securityToken;
	}

	public String getExpiration() {
		return Expiration;
	}

	public void setExpiration(String expiration) {
		Expiration = expiration;
	}

}
