/*
 * Boots the Spring application, registers the mapper interfaces in the persistence package, and
 * adds a MyBatis interceptor that gives those mappers generic single-table statements.
 */
package com.syravan;

import com.github.abel533.mapperhelper.MapperInterceptor;

import java.util.Properties;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
@MapperScan("com.syravan.file.persistence")
public class Application {

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}

	/**
	 * 通用Mapper拦截器
	 */
	@Bean
	public MapperInterceptor mapperInterceptor() {
		MapperInterceptor interceptor = new MapperInterceptor();
		Properties properties = new Properties();
		// Mapper interfaces that extend this generic interface get its ready-made insert, update,
		// select and delete statements.
		properties.setProperty("mappers", "com.github.abel533.mapper.Mapper");
		interceptor.setProperties(properties);
		return interceptor;
	}
}
