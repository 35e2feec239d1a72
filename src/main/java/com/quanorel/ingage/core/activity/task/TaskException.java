/*
 * Checked exception thrown by ResultTask loads, whose message the runners log.
 */
package com.quanorel.ingage.core.activity.task;

/**
 * 异步请求通用异常处理
 */
public class TaskException extends Exception {

	private static final long serialVersionUID = -4177375425493153474L;

}
