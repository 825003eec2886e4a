/*
 * Runs ActionServlet against mocked request and response objects: each test stubs what its path
 * needs, calls request() to initialise and serve once, then checks the visible effect. The cases
 * cover a dispatcher forward, a body the action wrote itself, a redirect, and a path with no
 * action.
 */
package com.talletia.mvc.controller;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * 通过真实的init()、rule.xml和struts.xml测试每一种转向
 */
public class ActionServletTest {

	private HttpServletRequest req = mock(HttpServletRequest.class);

	private HttpServletResponse resp = mock(HttpServletResponse.class);

	/**
	 * 初始化Servlet，并以servletPath请求一次
	 */
	private void request(String servletPath) throws Exception {
		// Stubs are set before init() and service() run so the servlet sees them on its first
		// read.
		when(req.getServletPath()).thenReturn(servletPath);
		when(req.getParameter("name")).thenReturn("Ann");
		ActionServlet servlet = new ActionServlet();
		servlet.init();
		servlet.service(req, resp);
	}

	@Test
	public void helloForwardsToView() throws Exception {
		RequestDispatcher dispatcher = mock(RequestDispatcher.class);
		// Only this view path is stubbed, so the forward succeeds only if the configured path
		// resolves to /hello.jsp.
		when(req.getRequestDispatcher("/hello.jsp")).thenReturn(dispatcher);
		request("/hello.do");
		verify(req).setAttribute("name", "Ann");
		verify(dispatcher).forward(req, resp);
	}

	@Test
	public void jsonLeavesWrittenResponse() throws Exception {
		StringWriter out = new StringWriter();
		when(resp.getWriter()).thenReturn(new PrintWriter(out));
		request("/json.do");
		assertEquals("{\"name\":\"Ann\"}", out.toString());
		// No dispatcher lookup shows the body written by the action was left as the response.
		verify(req, never()).getRequestDispatcher(any());
	}

	@Test
	public void byeRedirectsUnderContextPath() throws Exception {
		when(req.getContextPath()).thenReturn("/app");
		request("/bye.do");
		// Context path /app joined with /hello.jsp gives /app/hello.jsp.
		verify(resp).sendRedirect("/app/hello.jsp");
	}

	@Test(expected = ServletException.class)
	public void unknownPathFails() throws Exception {
		// No action is mapped to /nope.do, so service() is expected to throw.
		request("/nope.do");
	}
}
