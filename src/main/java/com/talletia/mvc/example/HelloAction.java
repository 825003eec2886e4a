/*
 * Sample handler whose methods each take the request and response and return a forward name for
 * the caller to resolve.
 */
package com.talletia.mvc.example;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 示例Action，每个方法对应一种转向类型
 */
public class HelloAction {

	/**
	 * 把参数name放进request，转向success（dispatcher）
	 */
	public String hello(HttpServletRequest req, HttpServletResponse resp) {
		req.setAttribute("name", req.getParameter("name"));
		return "success";
	}

	/**
	 * 自己写出JSON，转向json
	 */
	public String json(HttpServletRequest req, HttpServletResponse resp)
			throws IOException {
		resp.setContentType("application/json");
		// The parameter is placed between the quotes unchanged, so a name of Ann gives
		// {"name":"Ann"}.
		resp.getWriter().write("{\"name\":\"" + req.getParameter("name") + "\"}");
		return "json";
	}

	/**
	 * 重定向到首页
	 */
	public String bye(HttpServletRequest req, HttpServletResponse resp) {
		// Does no work on the request; only the returned forward name decides what happens next.
		return "home";
	}
}
