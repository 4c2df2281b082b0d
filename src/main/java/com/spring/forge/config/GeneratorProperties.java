/*
 * Binds the forge.codegen.* settings into an immutable record and derives from basePackage the
 * packages for the pojo, mapper, service, service.impl and controller code, plus the directory
 * form of any package. Table names, author and JDBC settings pass through unchanged. Only
 * basePackage has a default, so it is com.spring.forge when unset.
 */
package com.spring.forge.config;

import com.spring.forge.mapper.BaseMapper;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.bind.DefaultValue;

/**
 * 代码生成器配置 —— 绑定 forge.codegen.* 配置项。
 *
 * <p>各层包名均由 basePackage 推导，与 MybatisMapperScannerConfig 扫描的 {basePackage}.mapper 一致。</p>
 */
@ConfigurationProperties(prefix = "forge.codegen")
public record GeneratorProperties(
        List<String> tableNames,
        @DefaultValue("com.spring.forge") String basePackage,
        String author,
        String jdbcUrl,
        String jdbcUsername,
        String jdbcPassword,
        String driverClassName) {

    /**
     * The interface every generated mapper extends; the same name MybatisMapperScannerConfig
     * registers.
     */
    public String mapperInterfaceReference() {
        // Comes from the BaseMapper class itself, so it stays com.spring.forge.mapper.BaseMapper
        // even when basePackage is changed.
        return BaseMapper.class.getName();
    }

    public String pojoPackage() {
        return basePackage + ".pojo";
    }

    public String mapperPackage() {
        return basePackage + ".mapper";
    }

    public String servicePackage() {
        return basePackage + ".service";
    }

    public String serviceImplPackage() {
        return basePackage + ".service.impl";
    }

    public String controllerPackage() {
        return basePackage + ".controller";
    }

    /**
     * 包名转目录路径，以 / 结尾，例如 com.spring.forge.service → com/spring/forge/service/。
     */
    public String packageAsPath(String packageName) {
        // A null name throws NullPointerException, and an empty name gives just "/".
        return packageName.replace('.', '/') + "/";
    }
}
