/*
 * Front controller that maps each request path to a configured action object, calls one of its
 * methods and acts on the forward name it returns. init must run before service, because it fills
 * moduleConfig by parsing struts.xml with the rules in rule.xml, both read from the classpath.
 * service strips the ".do" suffix, looks up the path's ActionConfig, reuses or creates one shared
 * action instance per path and invokes the configured method by reflection. Any failure is wrapped
 * in a ServletException.
 */
package com.talletia.mvc.controller;

import com.talletia.mvc.config.ActionConfig;
import com.talletia.mvc.config.ForwardConfig;
import com.talletia.mvc.config.ModuleConfig;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.apache.log4j.Logger;

public class ActionServlet extends HttpServlet {

	// ---------------------------------------------------Properties
	/**
	 * 一个模块的配置信息，等同于一个struts.xml文件
	 */
	private ModuleConfig moduleConfig;

	/**
	 * 将所有的Action（当作单例）保存在这个Map中
	 */
	private Map<String, Object> actions = new HashMap<String, Object>();

	// 日志
	private Logger logger = Logger.getLogger(this.getClass().getName());

	/**
	 * 初始化Servlet，获得整个struts.xml的各个元素
	 */
	public void init() throws ServletException {
		// 获取struts.xml解析的规则
		Digester digester = DigesterLoader.createDigester(ActionServlet.class
				.getClassLoader().getResource("rule.xml"));

		// 创建一个Module对象，用来存储struts.xml的所有元素
		moduleConfig = new ModuleConfig();

		// 把这个对象推到Digester的栈上。
		digester.push(moduleConfig);

		try {
			// 调用Digester的parse()来解析struts.xml文件
			digester.parse(ActionServlet.class.getClassLoader()
					.getResourceAsStream("struts.xml"));

		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException(e);
		}
	}

	/**
	 * Servlet的核心方法，控制器通过这个方法来获得请求。
	 */

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		try {
			String path = req.getServletPath();
			// 获得当前请求的路径（去掉.do后缀）
			path = path.substring(0, path.lastIndexOf(".do"));
			
			ActionConfig actionConfig = moduleConfig.findActionConfig(path);

			// 用来存储Action
			Object action;
			// Locking the map means concurrent first requests to one path create only one
			// instance; the method call itself runs outside the lock, so one instance may serve
			// several requests at once.
			synchronized (actions) {
				action = actions.get(path);

				// 如果请求是第一次访问，那么服务器就肯定没有存这个action.如果此次请求服务器之间有action,那么就直接调用
				if (action == null) {
					String actionType = actionConfig.getType();
					Class<?> actionClazz = Class.forName(actionType);
					action = actionClazz.newInstance();
					actions.put(path, action);
				}
			}

			// 使用反射来调用Action的具体方法
			String methodName = actionConfig.getMethod();
			Class<?> targetClass = action.getClass();
			Class<?>[] paramTypes = new Class[] { HttpServletRequest.class,
					HttpServletResponse.class };

			// 获得需要被调用的方法
			Method targetMethod = targetClass.getMethod(methodName, paramTypes);
			// 使用invoke()完成具体的调用
			String forwardName = (String) targetMethod.invoke(action, req, resp);

			// 调用完毕后，查找是否有这个转向，并取得转向的信息
			ForwardConfig forwardConfig = actionConfig
					.findForwardConfig(forwardName);
			String realPath = forwardConfig.getPath(); 
			String forwardType = forwardConfig.getType();

			// 如果没有配置type，或者配置了type的值为dispatcher,则进行dispatcher的转向
			if ("".equals(forwardType) || "dispatcher".equals(forwardType)
					|| forwardType == null) {
				req.getRequestDispatcher(realPath).forward(req, resp);

			}
			
			
			// A "json" type returns without forwarding, so the action must have written the
			// response itself.
			if("json".equals(forwardType)){
				
				return  ;

			}
			
			// 如果配置了type的值为redirect，则进行页面的重定向
			if ("redirect".equals(forwardType)) {

				// The context path is prefixed, e.g. "/app" + "/home.jsp"; any other type falls
				// through and nothing is sent.
				resp.sendRedirect(req.getContextPath() + realPath);
				
			}
		

		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException(e);
		}
	}
}
