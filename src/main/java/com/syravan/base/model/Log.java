/*
 * Method annotation that stays readable at runtime and carries an operation type and name for
 * operation logging; both default to empty.
 */
package com.syravan.base.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Log {

	String operationType() default "";

	String operationName() default "";
}
