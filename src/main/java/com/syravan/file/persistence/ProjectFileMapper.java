/*
 * Mapper over ProjectFileModel records, named in the controller's sqlid strings.
 */
package com.syravan.file.persistence;

import com.github.abel533.mapper.Mapper;
import com.syravan.file.domain.ProjectFileModel;

public interface ProjectFileMapper extends Mapper<ProjectFileModel>{
}
