/*
 * Holds one action's path, handler type and method name, plus its forwards keyed by name, so a
 * forward name returned by the action can be turned into its ForwardConfig.
 */
package com.talletia.mvc.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个action元素的配置信息
 */
public class ActionConfig {

	private String path;

	private String type;

	private String method;

	/**
	 * 以name为键保存这个action的所有转向
	 */
	private Map<String, ForwardConfig> forwardConfigs = new HashMap<String, ForwardConfig>();

	/**
	 * 添加一个转向，由rule.xml的set-next规则调用
	 */
	public void addForwardConfig(ForwardConfig forwardConfig) {
		// A forward with a name already present replaces the earlier one.
		forwardConfigs.put(forwardConfig.getName(), forwardConfig);
	}

	/**
	 * 根据name查找转向
	 */
	public ForwardConfig findForwardConfig(String name) {
		// Returns null when no forward has that name.
		return forwardConfigs.get(name);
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

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
