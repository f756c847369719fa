/*
 * Response wrapper with a status code and a payload; its factories set 200 for success or 500 for
 * errors.
 */
package com.syravan.base.model;

import lombok.Data;

@Data
public class ResponseModel {

	private int code;

	private Object data;

	public static ResponseModel Success(Object data) {
		ResponseModel model = new ResponseModel();
		model.setCode(200);
		model.setData(data);
		return model;
	}

	public static ResponseModel Error(Object data) {
		ResponseModel model = Success(data);
		model.setCode(500);
		return model;
	}
}
