/*
 * Plain holder for one forward's name, target path and type, stored by ActionConfig under its
 * name.
 */
package com.talletia.mvc.config;

/**
 * 一个forward元素的配置信息
 */
public class ForwardConfig {

	/**
	 * The key that ActionConfig uses to store and find this forward.
	 */
	private String name;

	private String path;

	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
