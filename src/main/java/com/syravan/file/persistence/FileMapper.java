/*
 * Mapper over FileModel records, addressed by FileService through sqlid strings.
 */
package com.syravan.file.persistence;

import com.github.abel533.mapper.Mapper;
import com.syravan.file.domain.FileModel;

public interface FileMapper extends Mapper<FileModel>{

}
