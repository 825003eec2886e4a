/*
 * Maps action paths to their ActionConfig, so a request path can be resolved to the action
 * configured for it.
 */
package com.talletia.mvc.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个模块的配置信息，等同于一个struts.xml文件
 */
public class ModuleConfig {

	/**
	 * 以path为键保存所有的ActionConfig
	 */
	private Map<String, ActionConfig> actionConfigs = new HashMap<String, ActionConfig>();

	/**
	 * 添加一个action，由rule.xml的set-next规则调用
	 */
	public void addActionConfig(ActionConfig actionConfig) {
		// The path must be set before adding, because it is read here as the key; a repeated path
		// overwrites the earlier action.
		actionConfigs.put(actionConfig.getPath(), actionConfig);
	}

	/**
	 * 根据path查找action
	 */
	public ActionConfig findActionConfig(String path) {
		// Returns null when no action has that path.
		return actionConfigs.get(path);
	}
}
