/*
 * Holds one file's content text, with accessors generated by Lombok.
 */
package com.syravan.file.domain;

import lombok.Data;

@Data
public class FileModel {

	private String fileContent;
}
