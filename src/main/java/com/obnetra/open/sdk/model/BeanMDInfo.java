/*
 * Per-platform app settings read from server JSON. JsonBeanConverter sets the private fields by
 * reflection, and they are read only through the getters.
 */
package com.obnetra.open.sdk.model;

/**
 * 开放平台配置的应用各平台信息
 */
public class BeanMDInfo {

	public static class IosBean {
		private String bundleId;
		private String downloadUrl;
		private String scheme;

		public String getBundleId() {
			return bundleId;
		}

		public String getDownloadUrl() {
			return downloadUrl;
		}

		public String getScheme() {
			return scheme;
		}
	}

	public static class AndroidBean {
		/**
		 * Names must match the JSON keys exactly, because the converter maps by field name.
		 */
		private String packetName;
		private String downloadUrl;
		private String scheme;

		public String getPacketName() {
			return packetName;
		}

		public String getDownloadUrl() {
			return downloadUrl;
		}

		public String getScheme() {
			return scheme;
		}
	}
}
