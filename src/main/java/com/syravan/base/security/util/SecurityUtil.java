/*
 * Reads the user stored in the session attribute sessionUser of the request bound to the current
 * thread.
 */
package com.syravan.base.security.util;

import com.syravan.base.domain.SysUsers;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

public class SecurityUtil {

	/**
	 * 当前会话中登录时存入的用户
	 */
	public static SysUsers getSessionUser() {
		// Throws IllegalStateException if no request is bound to the thread, and returns null if
		// nothing was stored.
		return (SysUsers) RequestContextHolder.currentRequestAttributes().getAttribute("sessionUser", RequestAttributes.SCOPE_SESSION);
	}
}
