/*
 * Paging query parameters; either may be null when the client leaves it out.
 */
package com.syravan.file.webmodel;

import lombok.Data;

@Data
public class QueryProjectModel {

	private Integer pageNum;

	private Integer pageSize;
}
