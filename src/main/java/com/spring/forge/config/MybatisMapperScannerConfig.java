/*
 * Registers a tk.mybatis MapperScannerConfigurer. It picks up mapper interfaces under the
 * configured base package plus ".mapper" and binds them to the bean named sqlSessionFactoryBean.
 */
package com.spring.forge.config;

import com.spring.forge.mapper.BaseMapper;

import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

import tk.mybatis.spring.mapper.MapperScannerConfigurer;

/**
 * MyBatis Mapper 扫描配置 —— 业务应用场景。
 * 自行注册 MapperScannerConfigurer（tk.mybatis 版本），扫描 {basePackage}.mapper。
 */
@Configuration
public class MybatisMapperScannerConfig {

    private static final String BASE_PACKAGE_KEY = "forge.codegen.base-package";
    private static final String DEFAULT_BASE_PACKAGE = "com.spring.forge";
    private static final String MAPPER_INTERFACE_REF = BaseMapper.class.getName();

    @Bean
    public static MapperScannerConfigurer mapperScannerConfigurer(Environment env) {
        MapperScannerConfigurer scannerConfigurer = new MapperScannerConfigurer();
        // Giving the factory by bean name defers its lookup until the mappers are created.
        scannerConfigurer.setSqlSessionFactoryBeanName("sqlSessionFactoryBean");
        // With the property unset, the scan covers com.spring.forge.mapper.
        String basePackage = env.getProperty(BASE_PACKAGE_KEY, DEFAULT_BASE_PACKAGE);
        scannerConfigurer.setBasePackage(basePackage + ".mapper");
        // Only interfaces extending BaseMapper are mappers; the marker itself is left out.
        scannerConfigurer.setMarkerInterface(BaseMapper.class);
        Properties properties = new Properties();
        // tk.mybatis gives scanned mappers the generic methods of the interface named here.
        properties.setProperty("mappers", MAPPER_INTERFACE_REF);
        properties.setProperty("notEmpty", "false");
        properties.setProperty("IDENTITY", "MYSQL");
        scannerConfigurer.setProperties(properties);
        return scannerConfigurer;
    }
}
