/*
 * Logged-in user data kept in the session: a user name and a userAddvcd value.
 */
package com.syravan.base.domain;

import lombok.Data;

@Data
public class SysUsers {

	private String userName;

	private String userAddvcd;
}
